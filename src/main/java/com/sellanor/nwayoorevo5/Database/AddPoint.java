package com.sellanor.nwayoorevo5.Database;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sellanor.nwayoorevo5.CallBack.DataCallBack;

public class AddPoint {

    /**
     * The millisecond timestamp is kept whole, as a long under its own key, since the int that
     * earlier versions wrote under "timestamp" had wrapped around. commit writes synchronously,
     * so the value is stored on return.
     */
    public static void SetLocalPoint(Context context, int LocalPoint, long TimeStamp,String uid){
        SharedPreferences myPref = context.getSharedPreferences("mypoint", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = myPref.edit();
        myEdit.putInt("point", LocalPoint);
        myEdit.putLong("timestampmillis", TimeStamp);
        myEdit.putString("uid", uid);
        myEdit.commit();
    }

    public static void GetLocalPoint(Activity context, DataCallBack.point point) {
        long time= System.currentTimeMillis();
        SharedPreferences myPrefs = context.getSharedPreferences("mypoint",
                Context.MODE_PRIVATE);
        // Defaults when nothing is stored are point 0, the current time, and the uid
        // "firsttimeuser".
        point.getLocalPoint(myPrefs.getInt("point", 0),myPrefs.getLong("timestampmillis", time),myPrefs.getString("uid","firsttimeuser"));
    }

    public static void SetCloudPoint(Context context, int CloudPoint,String uid){
        SharedPreferences myPref = context.getSharedPreferences("cloudpoint", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = myPref.edit();
        myEdit.putInt("Cpoint", CloudPoint);
        myEdit.putString("uid", uid);
        myEdit.commit();
    }

    /**
     * Reads from a separate preferences file from the local point. Missing values give 0 and
     * "firsttimeuser".
     */
    public static void GetCloudPoint(Context context, DataCallBack.Cloud  cloud) {

        SharedPreferences myPrefs = context.getSharedPreferences("cloudpoint",
                Context.MODE_PRIVATE);
        cloud.getCloudPoint(myPrefs.getInt("Cpoint", 0),myPrefs.getString("uid","firsttimeuser"));
    }
}
