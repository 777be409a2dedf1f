/*
 * Holds one track's audio path, its engtitle and mmtitle titles, and its image address. AudioPref
 * stores lists of these through Gson, which maps JSON keys to field names, so renaming a field
 * leaves that field null when lists saved earlier are read back.
 */
package com.sellanor.nwayoorevo5.Music.AudioBook;

import java.io.Serializable;

public class AudioModel implements Serializable {
    String path;
    String engtitle;
    String mmtitle;
    String music_img;

    public AudioModel() {
    }

    public AudioModel(String path, String engtitle, String mmtitle, String music_img) {
        this.path = path;
        this.engtitle = engtitle;
        this.mmtitle = mmtitle;
        this.music_img = music_img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEngtitle() {
        return engtitle;
    }

    public void setEngtitle(String engtitle) {
        this.engtitle = engtitle;
    }

    public String getMmtitle() {
        return mmtitle;
    }

    public void setMmtitle(String mmtitle) {
        this.mmtitle = mmtitle;
    }

    public String getMusic_img() {
        return music_img;
    }

    public void setMusic_img(String music_img) {
        this.music_img = music_img;
    }
}
