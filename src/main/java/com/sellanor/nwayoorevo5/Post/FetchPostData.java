/*
 * Downloads the post feed as JSON with Volley and turns each entry of its Post_DB array into a
 * Post_Data. Both fetch methods rebuild the shared static post_dataArrayList and queue the same
 * GET request. They differ only in where parsed posts go: fetchPostData hands the list to a
 * callback, and fetchPostDataWithoutCallBack saves it with PostPref. Parsing happens in the
 * response listener, after the method has returned, and failures are reported with a Toast rather
 * than thrown.
 */
package com.sellanor.nwayoorevo5.Post;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchPostData {
    /**
     * Public static list shared by both methods; each call replaces it with a new empty list
     * before the request is queued, so until the response arrives readers see it empty.
     */
    public static ArrayList<Post_Data> post_dataArrayList = null;
    // One queue serves every fetch, so its worker threads are started once.
    private static RequestQueue queue;
    /**
     * Returns at once; the callback runs later from the response listener, and not at all if the
     * request fails or the top-level parse fails.
     */
    public static void fetchPostData(Context context, DataCallBack.PostDataCallBack postDataCallBack)
    {
        post_dataArrayList = new ArrayList<Post_Data>();

        String url = "https://feed.example/app/NOR6/Post/post.json";

        StringRequest request=new StringRequest(Request.Method.GET, url,
                response -> {
                    JSONObject object;
                    try {
                        // A body that is not a JSON object ends the handling here, with nothing
                        // added and no callback.
                        object = new JSONObject(response);

                    } catch (Exception e) {
                        Toast.makeText(context,"Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try
                    {
                        // The feed must have a top-level "Post_DB" array; if it is missing, the
                        // outer catch shows the error.
                        JSONArray array = object.getJSONArray("Post_DB");
                        for (int i=0; i<array.length(); i++)
                        {
                            // Each entry has its own catch, so an entry missing any of the six
                            // keys is skipped with a Toast and the loop goes on.
                            try {
                                JSONObject data= array.getJSONObject(i);
                                String mmtitle=data.getString("mmtitle");
                                String engtitle=data.getString("engtitle");
                                String pubDate=data.getString("pubDate");
                                String mmcontent=data.getString("mmcontent");
                                String engcontent=data.getString("engcontent");
                                String image=data.getString("image");

                                Post_Data post_data= new Post_Data(""+mmtitle, ""+engtitle,""+pubDate, ""+mmcontent
                                        ,""+engcontent,""+image);

                                post_dataArrayList.add(post_data);

                                // A failure inside the callback is caught here, so later entries
                                // are still parsed.
                                try {
                                    // Called after every added entry with the same growing list,
                                    // so a feed of three posts gives three calls holding one, two
                                    // and then three posts.
                                    postDataCallBack.getPostData(post_dataArrayList);
                                }catch (Exception e)
                                {
                                    Toast.makeText(context, "Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(context, "Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Network or HTTP failures arrive here; the list stays empty and no callback
                    // is made.
                    Toast.makeText(context, "Fail To Fetch Data "+error.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                });
        // The response is delivered on the main thread, so Toast is allowed there.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        queue.add(request);
    }

    /**
     * Same request and parsing as fetchPostData, but results go to preferences instead of a
     * callback.
     */
    public static void fetchPostDataWithoutCallBack(Context context)
    {
        post_dataArrayList = new ArrayList<Post_Data>();

        String url = "https://feed.example/app/NOR6/Post/post.json";

        StringRequest request=new StringRequest(Request.Method.GET, url,
                response -> {
                    JSONObject object;
                    try {
                        object = new JSONObject(response);
                    } catch (Exception e) {
                        Toast.makeText(context,"Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JSONArray array = object.getJSONArray("Post_DB");
                        for (int i=0; i<array.length(); i++)
                        {
                            try
                            {
                                JSONObject data= array.getJSONObject(i);
                                String mmtitle=data.getString("mmtitle");
                                String engtitle=data.getString("engtitle");
                                String pubDate=data.getString("pubDate");
                                String mmcontent=data.getString("mmcontent");
                                String engcontent=data.getString("engcontent");
                                String image=data.getString("image");

                                Post_Data post_data= new Post_Data(""+mmtitle, ""+engtitle,""+pubDate, ""+mmcontent
                                            ,""+engcontent,""+image);

                                post_dataArrayList.add(post_data);
                                // Writes the whole list so far after each entry, replacing the
                                // previous value, so once the loop ends the stored list holds
                                // every entry that parsed.
                                PostPref.writePostListInPref(context, post_dataArrayList);

                            } catch (Exception e) {
                                Toast.makeText(context, "Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Toast.makeText(context, "Fail To Fetch Data "+error.getMessage(), Toast.LENGTH_SHORT).show();
                });
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        queue.add(request);
    }
}
