/*
 * Fetches a remote JSON feed describing the app's current version and update text, and offers
 * dialogs that send the user to the app's store page. fetchAppData sends one GET through a new
 * Volley queue. Volley delivers the response on the main thread, where each entry of the
 * "DB_AppData" array goes to the caller's callback as a version string and a message. The caller
 * decides whether to show ShowAlertDialog or ShowTestPoint with those values, and both dialogs
 * lead to UpdateMyApp from their positive button.
 */
package com.sellanor.nwayoorevo5.Methods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchAppData {
    /**
     * Tag used by every log line in this class.
     */
    public static String TAG = "Update CHECK";
    public static void fetchAppData(Context context, DataCallBack.AppDataCallBack appDataCallBack) {

        // Nothing is returned to the caller; results arrive only through appDataCallBack, and a
        // network or parse failure only logs, so in that case the callback never fires.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://appfeed.example/NOR6/App/appdetail.json",
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        try {
                            JSONArray jsonArray = object.getJSONArray("DB_AppData");
                            // The callback fires once per array entry, so a feed with two entries
                            // calls it twice; an entry missing either key is logged and skipped,
                            // and the loop goes on with the rest.
                            for (int i=0;i<jsonArray.length(); i++){
                                try{
                                    JSONObject DB_object   = jsonArray.getJSONObject(i);
                                    String appversion      = DB_object.getString("appversion");
                                    String updatemessage   = DB_object.getString("updatemessage");
                                    appDataCallBack.appdata(appversion,updatemessage);
                                }catch (Exception e){
                                    Log.e(TAG, "Error Object" + e.getMessage());
                                }
                            }
                        }catch (Exception e){
                            Log.e(TAG, "onResponse: Error Array" + e.getMessage() );
                        }
                    }catch (Exception e){
                        Log.e(TAG, "onResponse: "+ e.getMessage() );
                    }
                },
                error -> {
                    Log.e(TAG, "onErrorResponse: "+ error.getMessage() );
                });

        Volley.newRequestQueue(context).add(stringRequest);
    }
    public static void ShowAlertDialog(Context context, String updateversion, String updatemessage) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);
        // The version goes into the title, with a tab before the rest of the text.
        alert.setTitle("Version "+updateversion+ "\t is Avaliable");
        alert.setMessage(updatemessage);
        // Both buttons dismiss the dialog; only the positive one also opens the store page.
        alert.setPositiveButton(R.string.update, (dialogInterface, i) -> UpdateMyApp(context));
        alert.setNegativeButton(R.string.later, (dialogInterface, i) -> {
        });
        alert.create().show();
    }

    /**
     * Builds the same dialog as ShowAlertDialog, except that the title is the given text as it
     * stands.
     */
    public static void ShowTestPoint(Context context,String updateversion,String updatemessage) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);
        alert.setTitle(updateversion);
        alert.setMessage(updatemessage);
        alert.setPositiveButton(R.string.update, (dialogInterface, i) -> UpdateMyApp(context));
        alert.setNegativeButton(R.string.later, (dialogInterface, i) -> {
        });
        alert.create().show();
    }

    public static void UpdateMyApp(Context context){
        String appPackage = context.getPackageName();
        try{
            // The market scheme opens the installed store app; when no activity handles it, the
            // HTTPS store page for the same package is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        }catch (android.content.ActivityNotFoundException anfe){
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
