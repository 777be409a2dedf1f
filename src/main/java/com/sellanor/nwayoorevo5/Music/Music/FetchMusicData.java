/*
 * Each call replaces the shared list with a new empty one and queues a GET for Consts.MusicURL.
 * Volley delivers the answer on the main thread, where the array under Consts.DB_Music is parsed
 * item by item into MusicModel entries that are saved through MusicPref. Text that is not JSON, or
 * an answer without that array, ends with an error toast and nothing saved, and a network failure
 * shows "Fail To Fetch Data".
 */
package com.sellanor.nwayoorevo5.Music.Music;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sellanor.nwayoorevo5.Consts.Consts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Downloads the music catalogue, as FetchAudioData does the audiobooks, and saves it to
 * preferences.
 */
public class FetchMusicData {
    public static ArrayList<MusicModel> musicModelArrayList;
    // One queue serves every fetch, so its worker threads are started once.
    private static RequestQueue queue;

    public static void FetchMusicData(Context musicContext) {
        // The list is replaced before the request goes out, so readers see it empty until the
        // answer arrives.
        musicModelArrayList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Consts.MusicURL, response -> {
            JSONObject mainObject;
            try {
                mainObject = new JSONObject(response);
            } catch (Exception e) {
                Toast.makeText(musicContext, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray mainArray = mainObject.getJSONArray(Consts.DB_Music);
                for (int p = 0; p < mainArray.length(); p++) {
                    // A bad item is skipped with a toast; the list stored holds every item parsed.
                    try {
                        JSONObject item = mainArray.getJSONObject(p);
                        musicModelArrayList.add(new MusicModel(item.getString("path"), item.getString("engtitle"),
                                item.getString("mmtitle"), item.getString("music_img")));
                        // The stored list is rewritten after each parsed item, so what is stored
                        // matches the items kept so far.
                        MusicPref.writeMusicListInPref(musicContext, musicModelArrayList);
                    } catch (Exception e) {
                        Toast.makeText(musicContext, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(musicContext, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(musicContext, "Fail To Fetch Data " + error.getMessage(), Toast.LENGTH_SHORT).show());
        // The queue is made with the first context passed in and reused by later calls.
        if (queue == null) {
            queue = Volley.newRequestQueue(musicContext);
        }
        queue.add(stringRequest);
    }
}
