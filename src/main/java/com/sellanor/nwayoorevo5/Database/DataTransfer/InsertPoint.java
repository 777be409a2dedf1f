/*
 * Records one reward event as an EffectivePointData row in the Room database. Insert stamps the
 * row with the current time and date and splits the date into day, month and year through
 * DateConfig. It then starts Inserting, which writes the row on a worker thread and shows a toast
 * on the main thread when done.
 */
package com.sellanor.nwayoorevo5.Database.DataTransfer;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointDatabase;
import com.sellanor.nwayoorevo5.Methods.DateConfig;

public class InsertPoint {
    public static class Inserting extends AsyncTask<Void, Void, Void> {
        EffectivePointData effectivePointData;
        Activity activity;

        public Inserting(Activity activity, EffectivePointData effectivePointData) {
            this.activity = activity;
            this.effectivePointData = effectivePointData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread because Room rejects main-thread writes by default.
            EffectivePointDatabase.getDatabase(activity).pointDAO().InsertPoint(effectivePointData);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Toast.makeText(activity, "Insert Success", Toast.LENGTH_SHORT).show();
        }
    }

    public static void Insert(Activity activity,int RewardPoint,int ClickData) {
        long timeStamp = System.currentTimeMillis();
        String date = DateConfig.getCurrentDate();

        EffectivePointData effectivePointData = new EffectivePointData();
        effectivePointData.timestamp = timeStamp;
        effectivePointData.localPoint = RewardPoint;
        effectivePointData.clickData = ClickData;
        effectivePointData.date = date;
        // Integer.parseInt throws if the DateConfig text is not a plain integer. In that case no
        // task starts and nothing is written.
        effectivePointData.day = Integer.parseInt(DateConfig.Day_To_Save(date));
        effectivePointData.month = DateConfig.Month_To_Save(date);
        effectivePointData.year = Integer.parseInt(DateConfig.Year_To_Save(date));
        // A new Inserting is built for each call because an AsyncTask can run only once.
        new Inserting(activity, effectivePointData).execute();
    }

}
