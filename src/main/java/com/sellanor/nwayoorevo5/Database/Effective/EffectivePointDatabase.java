/*
 * Room database holding the click rows, built once per process under Consts.DB_NAME and handed out
 * through a synchronized accessor that builds it from the application context.
 */
package com.sellanor.nwayoorevo5.Database.Effective;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sellanor.nwayoorevo5.Consts.Consts;

@Database(entities = {EffectivePointData.class}, version = 1, exportSchema = false)
public abstract class EffectivePointDatabase extends RoomDatabase {
    // Null until the first getDatabase call; the tests reset it by reflection between cases.
    private static EffectivePointDatabase INSTANCE;

    public abstract EffectivePointDAO pointDAO();

    public static synchronized EffectivePointDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), EffectivePointDatabase.class, Consts.DB_NAME).build();
        }
        return INSTANCE;
    }
}
