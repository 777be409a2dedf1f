/*
 * Single-method callback interfaces through which asynchronous work, such as Room queries run in
 * AsyncTasks and the reward ad dialog, hands results back to the caller. Totals are passed as
 * decimal strings, not numbers.
 */
package com.sellanor.nwayoorevo5.CallBack;

import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Post.Post_Data;

import java.util.ArrayList;
import java.util.List;

public interface DataCallBack {

    interface point{
        /**
         * DataUploadTime is the millisecond timestamp of the last save.
         */
        void getLocalPoint(int LocalPoint, long DataUploadTime, String uid);
    }

    interface Cloud{
        void getCloudPoint(int CloudPoint, String uid);
    }

    interface adsfinish{
        /**
         * Certificate_Adapter implements this to open the certificate screen.
         */
        void getAdsFinish(boolean isFinish);
    }

    interface  PostDataCallBack {
        void getPostData(ArrayList<Post_Data> PostData);
    }

    interface AppDataCallBack {
        void appdata(String appversion, String appmessage);
    }

    interface GetPointByDate {
        void getPointByDate(List<EffectivePointData> PointList);
    }

    interface GetTotalPointByDate{
        void getTotalPointByDate(String totalPoint);
    }

    interface GetTotalPointAndClickByDate{
        void getTotalPointAndClickByDate(String totalPoint,String totalClick);
    }

    interface Get7DayPointByDate{
        /**
         * The formatted date of the last summed row comes between the two totals, so the second
         * argument is not a count.
         */
        void get7PointByDate(String total7Point,String latestUpdate,String total7Click);
    }
}
