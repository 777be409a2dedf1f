/*
 * Downloads the audiobook catalogue as JSON and turns each entry of its "AudioBook_DB" array into
 * an AudioModel. Parsed tracks collect in the static audioModelArrayList, which each call empties
 * first. They are also saved through AudioPref so that other screens can read them from
 * preferences. Every failure is reported with a toast.
 */
package com.sellanor.nwayoorevo5.Music.AudioBook;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchAudioData {
    /**
     * Filled by the response listener after FetchAudioData has returned, so it stays empty until
     * the response arrives.
     */
    public static ArrayList<AudioModel> audioModelArrayList;
    // One queue serves every fetch, so its worker threads are started once.
    private static RequestQueue queue;
    /**
     * Declared void, so this is a static method that shares the class name, not a constructor;
     * callers invoke it as FetchAudioData.FetchAudioData(context).
     */
    public static void FetchAudioData(Context audioContext){
        audioModelArrayList=new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://appfeed.example/NOR6/AudioBook/audiobook.json"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject mainObject;
                try {
                    mainObject= new JSONObject(response);
                }catch (Exception e){
                    Toast.makeText(audioContext, "Error"+ e.getMessage(),Toast.LENGTH_SHORT).show();
                    // Without a parsable top-level object there is nothing to read, so the
                    // listener stops here.
                    return;
                }
                try{
                    JSONArray mainArray= mainObject.getJSONArray("AudioBook_DB");
                    for (int p = 0; p< mainArray.length(); p++){
                        try{
                            JSONObject item= mainArray.getJSONObject(p);
                            String engtitle       =item.getString("engtitle");
                            String mmtitle        =item.getString("mmtitle");
                            String path           =item.getString("path");
                            String music_img      =item.getString("music_img");
                            AudioModel model= new AudioModel(""+path,""+engtitle,""+mmtitle,""+music_img);
                            audioModelArrayList.add(model);
                            // The whole list so far is saved after each track, so the stored data
                            // grows one item at a time. With three entries, the last save holds
                            // all three, and an entry that fails below is left out while the rest
                            // are kept.
                            AudioPref.writeAudioListInPref(audioContext,audioModelArrayList);
                        }catch (Exception e){
                            Toast.makeText(audioContext, "Error"+ e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                }catch (Exception e){
                    Toast.makeText(audioContext, "Error"+ e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(audioContext, "Fail To Fetch Data "+error.getMessage(),Toast.LENGTH_SHORT).show();

                    }
                });
        // The queue is built from the context passed on the first call and reused on every call
        // after.
        if (queue == null) {
            queue = Volley.newRequestQueue(audioContext);
        }
        queue.add(stringRequest);
    }
}
