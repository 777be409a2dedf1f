/*
 * Stores the post list in the default SharedPreferences as one Gson JSON string under
 * Consts.PostKey and reads it back.
 */
package com.sellanor.nwayoorevo5.Post;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellanor.nwayoorevo5.Consts.Consts;

import java.util.ArrayList;

public class PostPref {
    public static void writePostListInPref(Context context, ArrayList<Post_Data> dataArrayList)
    {
        Gson gson = new Gson();
        // The whole list is serialized, so each write replaces the stored list rather than adding
        // to it.
        String jsonString = gson.toJson(dataArrayList);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(Consts.PostKey, jsonString);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static ArrayList<Post_Data> readPostListFromPref(Context context)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // If nothing was written yet, the default value is what Gson parses below.
        String prefValue = pref.getString(Consts.PostKey, "");

        // Create Gson to parse JSON
        Gson gson = new Gson();

        // Convert JSON to a list of Post_Data objects
        ArrayList<Post_Data> postDataList = gson.fromJson(prefValue, new TypeToken<ArrayList<Post_Data>>() {}.getType());

        return postDataList;
    }
}
