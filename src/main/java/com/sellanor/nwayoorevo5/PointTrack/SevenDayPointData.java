/*
 * Holds one seven-day row as three display-ready strings, taken by the constructor as date,
 * points, clicks; SevenDayPointAdapter shows them unchanged.
 */
package com.sellanor.nwayoorevo5.PointTrack;

public class SevenDayPointData
{
    String SevenDayDate,SevenDayPoint,SevenDayClick;

    public SevenDayPointData(String sevenDayDate, String sevenDayPoint, String sevenDayClick)
    {
        SevenDayDate = sevenDayDate;
        SevenDayPoint = sevenDayPoint;
        SevenDayClick = sevenDayClick;
    }

    public String getSevenDayDate() {
        return SevenDayDate;
    }

    public String getSevenDayPoint() {
        return SevenDayPoint;
    }

    public String getSevenDayClick() {
        return SevenDayClick;
    }
}
