package com.sellanor.nwayoorevo5.Music.Music;

import com.sellanor.nwayoorevo5.Music.AudioBook.AudioModel;

/**
 * A music track; it has the audiobook's fields, which Gson also writes as the stored keys.
 */
public class MusicModel extends AudioModel {
    /**
     * Arguments go to the parent in the order FetchMusicData reads them from each JSON item.
     */
    public MusicModel(String path, String engtitle, String mmtitle, String music_img) {
        super(path, engtitle, mmtitle, music_img);
    }
}
