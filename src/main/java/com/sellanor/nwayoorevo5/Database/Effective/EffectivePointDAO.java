/*
 * Room access to the click rows: one insert, and a lookup of every row whose date text matches
 * exactly.
 */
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
}
