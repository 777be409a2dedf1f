/*
 * Downloads the certificate JSON with Volley and turns each element of the array under
 * Consts.DB_Certificate into a Certificate_Data. The results go into the static
 * certificate_dataArrayList and are mirrored into preferences through CertificatePref. Failures at
 * any stage only show a toast and nothing is reported to the caller, so readers must check the
 * static list or the stored copy later.
 */
package com.sellanor.nwayoorevo5.Certificate;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sellanor.nwayoorevo5.Consts.Consts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchCertificateData {

    /**
     * Replaced with a new empty list at the start of each fetch, before the response arrives.
     * Readers during a fetch therefore see an empty or partial list.
     */
    public static ArrayList<Certificate_Data> certificate_dataArrayList;
    // One queue serves every fetch, so its worker threads are started once.
    private static RequestQueue queue;

    public static void fetchCertificateDataWithoutCallBack(Context context) {
        certificate_dataArrayList = new ArrayList<>();

        String url = "https://appdata.example/files/NOR6/Certificate/certificate.json";

        // Volley delivers both the response and the error listener on the main thread, which is
        // why Toast can be shown directly from them.
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
            } catch (Exception e) {
                Toast.makeText(context, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A missing array key ends the parse with a toast. A bad item only toasts and is
                // skipped.
                JSONArray jsonArray = jsonObject.getJSONArray(Consts.DB_Certificate);
                // Example: three items where the second lacks "image" leave two entries in the
                // list and in preferences, and show one toast.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String mmtitle = jsonObject1.getString("mmtitle");
                        String engtitle = jsonObject1.getString("engtitle");
                        String pubDate = jsonObject1.getString("pubDate");
                        String mmcontent = jsonObject1.getString("mmcontent");
                        String engcontent = jsonObject1.getString("engcontent");
                        String image = jsonObject1.getString("image");

                        Certificate_Data certificate_data = new Certificate_Data(
                                "" + mmtitle,
                                "" + engtitle,
                                "" + pubDate,
                                "" + mmcontent,
                                "" + engcontent,
                                "" + image
                        );

                        certificate_dataArrayList.add(certificate_data);
                        // Writing after every item keeps the stored copy equal to the items parsed
                        // so far, even if a later item fails.
                        CertificatePref.writeCertificateListInPref(context, certificate_dataArrayList);

                    } catch (Exception e) {
                        Toast.makeText(context, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(context, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            Toast.makeText(context, "Fail To Fetch Data " + error.getMessage(), Toast.LENGTH_SHORT).show();
        });

        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        queue.add(request);

    }

}
