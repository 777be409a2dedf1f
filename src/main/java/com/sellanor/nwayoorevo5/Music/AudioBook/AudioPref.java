/*
 * Saves and restores the audiobook track list as one JSON string in the app's default
 * SharedPreferences under Consts.AudioKey. FetchAudioData writes the list and AudioPlayerActivity
 * reads it.
 */
package com.sellanor.nwayoorevo5.Music.AudioBook;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellanor.nwayoorevo5.Consts.Consts;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AudioPref {
    public static void writeAudioListInPref(Context context, ArrayList<AudioModel> dataArrayList) {
        Gson gson= new Gson();
        String Json= gson.toJson(dataArrayList);
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor= pref.edit();
        editor.putString(Consts.AudioKey,Json);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read straight after this sees the new list.
        editor.apply();
    }

    public static ArrayList<AudioModel> readAudioListFromPref(Context context) {
        SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(context);
        String json=pref.getString(Consts.AudioKey,"");
        Gson gson= new Gson();
        // The TypeToken carries the element type, which erasure would otherwise drop, so Gson
        // rebuilds AudioModel objects rather than maps.
        Type type= new TypeToken<ArrayList<AudioModel>>(){}.getType();
        return  gson.fromJson(json,type);
    }
}
