package com.sellanor.nwayoorevo5.Music.AudioBook;

import android.media.MediaPlayer;

/**
 * The app's one MediaPlayer, shared by the audiobook player and the music list, with the index of
 * the audiobook being played.
 */
public class AudioMyMediaPlayer {
    static MediaPlayer instance;
    public static int currentIndex = 0;
    public static boolean playicon = false;

    /**
     * Made on first use and kept for the app's life. Callers reset it before loading a new source,
     * as MusicListAdapter does.
     */
    public static MediaPlayer getInstance() {
        if (instance == null) {
            instance = new MediaPlayer();
        }
        return instance;
    }
}
