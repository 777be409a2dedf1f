/*
 * Three AsyncTask variants run the same one-date Room query and differ only in what they hand
 * back: the raw list, the sum of localPoint, or the sums of localPoint and clickData. Each task
 * queries in doInBackground and reports in onPostExecute on the main thread, so callbacks can
 * touch views. An AsyncTask instance can be executed only once, so callers need a new task for
 * each query.
 */
package com.sellanor.nwayoorevo5.Database.DataTransfer;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetPoint {
    // Get Point
    public static class GetPointByDate extends AsyncTask<Void, Void, Void> {
        Context context;
        /**
         * Replaced by a fixed-size list over the DAO's array, so callbacks cannot add to it or
         * remove from it.
         */
        List<EffectivePointData> effectivePointDataList = new ArrayList<>();
        String dateString = "";
        DataCallBack.GetPointByDate getPointByDate;

        public GetPointByDate(Context context, String dateString, DataCallBack.GetPointByDate getPointByDate) {
            this.context = context;
            this.dateString = dateString;
            this.getPointByDate = getPointByDate;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Room rejects main-thread queries by default, which is why the load sits in
            // doInBackground.
            effectivePointDataList = Arrays.asList(EffectivePointDatabase.getDatabase(context).pointDAO().
                    getPointDatabyDate(dateString));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The list reaches the callback unchanged, in the order the query returned it.
            getPointByDate.getPointByDate(effectivePointDataList);
        }
    }

    // Get All Point
    public static class GetTotalPointByDate extends AsyncTask<Void, Void, Void> {
        Context context;
        List<EffectivePointData> effectivePointDataList = new ArrayList<>();
        String dateString = "";
        DataCallBack.GetTotalPointByDate getTotalPointByDate;

        public GetTotalPointByDate(Context context, String dateString, DataCallBack.GetTotalPointByDate getTotalPointByDate) {
            this.context = context;
            this.dateString = dateString;
            this.getTotalPointByDate = getTotalPointByDate;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            effectivePointDataList = Arrays.asList(EffectivePointDatabase.getDatabase(context).pointDAO().
                    getPointDatabyDate(dateString));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The sum is computed here on the main thread, after the worker has finished with the
            // list.
            AddingPoint(effectivePointDataList, getTotalPointByDate);
        }
    }
    /**
     * Adds each row's localPoint in a long, so large sums do not overflow. An empty list reports
     * "0".
     */
    public static void AddingPoint(@NonNull List<EffectivePointData> pointList,
                                   DataCallBack.GetTotalPointByDate getTotalPointByDate) {

        // Example: rows with localPoint 10, 20 and 5 give "35".
        long totalPoint = 0;
        for (EffectivePointData mypoint : pointList) {
            totalPoint += mypoint.localPoint;
        }

        getTotalPointByDate.getTotalPointByDate(String.valueOf(totalPoint));
    }

    /**
     * Same query as the other tasks, reported as two totals instead of one.
     */
    public static class GetTotalPointAndTotalClickByDate extends AsyncTask<Void, Void, Void> {
        Context context;
        List<EffectivePointData> effectivePointDataList = new ArrayList<>();
        String dateString = "";
        DataCallBack.GetTotalPointAndClickByDate getTotalPointAndClickByDate;

        public GetTotalPointAndTotalClickByDate(Context context, String dateString, DataCallBack.GetTotalPointAndClickByDate getTotalPointAndClickByDate) {
            this.context = context;
            this.dateString = dateString;
            this.getTotalPointAndClickByDate = getTotalPointAndClickByDate;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            effectivePointDataList = Arrays.asList(EffectivePointDatabase.getDatabase(context).pointDAO().
                    getPointDatabyDate(dateString));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            AddingPointAndTotalClick(effectivePointDataList, getTotalPointAndClickByDate);
        }
    }

    /**
     * Sums localPoint and clickData in longs in one pass. Example: rows (10 points, 1 click) and
     * (20 points, 2 clicks) give "30" and "3". An empty list gives "0" and "0".
     */
    public static void AddingPointAndTotalClick(@NonNull List<EffectivePointData> pointList,
                                   DataCallBack.GetTotalPointAndClickByDate getTotalPointAndClickByDate) {

        long totalPoint = 0;
        long totalClickData = 0;
        for (EffectivePointData mypoint : pointList) {
            totalPoint += mypoint.localPoint;
            totalClickData+=mypoint.clickData;
        }

        getTotalPointAndClickByDate.getTotalPointAndClickByDate(String.valueOf(totalPoint),String.valueOf(totalClickData));
    }
}
