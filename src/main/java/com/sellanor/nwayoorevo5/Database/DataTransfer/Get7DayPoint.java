/*
 * Loads the saved point rows for one date from the Room database and reduces them to total points,
 * total clicks and the date of the last row. These are handed back through
 * DataCallBack.Get7DayPointByDate. Get7PointByDate runs the query and then calls AddingPoint,
 * which can also be called directly with a list loaded elsewhere.
 */
package com.sellanor.nwayoorevo5.Database.DataTransfer;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointDatabase;
import com.sellanor.nwayoorevo5.Methods.DateConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Get7DayPoint {

    /**
     * Loads the rows of one date off the main thread, then totals them on the main thread.
     */
    public static class Get7PointByDate extends AsyncTask<Void, Void, Void> {
        Context context;
        /**
         * Starts empty, and doInBackground replaces it with a fixed-size list wrapping the array
         * the DAO returns.
         */
        List<EffectivePointData> effectivePointDataList = new ArrayList<>();
        String dateString = "";
        DataCallBack.Get7DayPointByDate get7DayPointByDate;

        public Get7PointByDate(Context context, String dateString, DataCallBack.Get7DayPointByDate get7DayPointByDate) {
            this.context = context;
            this.dateString = dateString;
            this.get7DayPointByDate = get7DayPointByDate;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The query runs off the main thread because Room rejects main-thread queries by
            // default.
            effectivePointDataList = Arrays.asList(EffectivePointDatabase.getDatabase(context).pointDAO().
                    getPointDatabyDate(dateString));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            AddingPoint(effectivePointDataList, get7DayPointByDate, dateString);
        }
    }

    /**
     * Sums points and clicks across all rows, keeping the last row's date as latestUpdate. An
     * empty list gives "0" totals and the queried date.
     */
    public static void AddingPoint(@NonNull List<EffectivePointData> pointList,
                                   DataCallBack.Get7DayPointByDate get7DayPointByDate,String date) {

        long totalPoint = 0;
        long totalClickData = 0;
        // Seeded with the queried date so that an empty list still yields a date to format.
        String latestUpdate=date;
        for (EffectivePointData mypoint : pointList) {
            // Each row overwrites this, so the row order from the query decides which date is
            // reported.
            latestUpdate=mypoint.date;
            totalPoint += mypoint.localPoint;
            totalClickData+=mypoint.clickData;
        }
        // Example: rows with (5 points, 2 clicks) and (3 points, 1 click) give "8", the last row's
        // formatted date, and "3".
        get7DayPointByDate.get7PointByDate(String.valueOf(totalPoint),DateConfig.formatDate(latestUpdate),String.valueOf(totalClickData));
    }
}
