/*
 * Stores the certificate list in the app's default SharedPreferences as one Gson JSON string under
 * Consts.CertificateKey, and reads it back. FetchCertificateData calls the writer after each
 * parsed item, so the stored value is replaced whole every time.
 */
package com.sellanor.nwayoorevo5.Certificate;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellanor.nwayoorevo5.Consts.Consts;

import java.util.ArrayList;

public class CertificatePref {
    public static void writeCertificateListInPref(Context context, ArrayList<Certificate_Data> datum) {

        Gson gson = new Gson();
        String jsonString = gson.toJson(datum);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(Consts.CertificateKey, jsonString);
        editor.apply();
    }

    public static ArrayList<Certificate_Data> readCertificateListFromPref(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = pref.getString(Consts.CertificateKey,"");
        Gson gson = new Gson();

        // The anonymous TypeToken subclass carries the full generic type, so Gson builds
        // Certificate_Data objects instead of generic maps.
        return gson.fromJson(jsonString, new TypeToken<ArrayList<Certificate_Data>>(){}.getType());

    }
}
