package com.sellanor.nwayoorevo5.Database.Effective;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface EffectivePointDAO {
    @Insert
    void InsertPoint(EffectivePointData effectivePointData);

    @Query("SELECT * FROM EffectivePointData WHERE date = :date")
    EffectivePointData[] getPointDatabyDate(String date);

    /**
     * The day of month, whatever the month and year.
     */
    @Query("SELECT * FROM EffectivePointData WHERE day = :day")
    EffectivePointData[] getPointDatabyDay(String day);
}
