package com.sellanor.nwayoorevo5.Music.Music;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellanor.nwayoorevo5.Consts.Consts;

import java.util.ArrayList;

/**
 * Stores the music list in default SharedPreferences as Gson JSON under Consts.MusicKey.
 */
public class MusicPref {
    public static void writeMusicListInPref(Context context, ArrayList<MusicModel> dataArrayList) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(Consts.MusicKey, new Gson().toJson(dataArrayList));
        // apply() writes in the background; a read later in the same process already sees the new
        // list.
        editor.apply();
    }

    /**
     * Gives an empty list, never null, when nothing is stored.
     */
    public static ArrayList<MusicModel> readMusicListFromPref(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(Consts.MusicKey, "[]");
        // The TypeToken carries the element type, so items come back as MusicModel and not as
        // maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<MusicModel>>() {}.getType());
    }
}
