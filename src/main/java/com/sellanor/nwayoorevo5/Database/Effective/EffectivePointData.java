package com.sellanor.nwayoorevo5.Database.Effective;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ad click: the points it gave, its source and when it happened. The date is stored as
 * DateConfig.getCurrentDate writes it, and day, month and year are taken from that date.
 */
@Entity
public class EffectivePointData {
    /**
     * Left at zero on a new row so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long timestamp;
    public int localPoint;
    public int clickData;
    public String clickSource;
    public String date;
    public int day;
    public String month;
    public int year;
}
