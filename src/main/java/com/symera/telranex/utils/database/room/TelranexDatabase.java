package com.symera.telranex.utils.database.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.TelranexDao;

/**
 * Room database implementation for managing all telranexDao
 *
 * */
public abstract class TelranexDatabase extends RoomDatabase {

    /**
     * Returns this database's DAO.
     */
    public abstract TelranexDao getDao();

    private static volatile TelranexDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    /**
     * Null until getDatabase or setInstance has run.
     */
    public static final TelranexDatabase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(TelranexDatabase instance) {
        INSTANCE = instance;
    }

    /**
     * Same as Companion.getDatabase, for Kotlin callers.
     */
    public static TelranexDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared database instance, building it on first use.
         */
        public final TelranexDatabase getDatabase(Context context) {
            if (TelranexDatabase.getInstance() == null) {
                synchronized (TelranexDatabase.class) {
                    // another thread may have built it while this one waited for the lock
                    if (TelranexDatabase.getInstance() == null) {
                        // The application context is used so the cached instance outlives and
                        // never holds the activity that first asked for it.
                        TelranexDatabase.setInstance(Room.databaseBuilder(context.getApplicationContext(),
                                TelranexDatabase.class, "inno_db.db").allowMainThreadQueries().fallbackToDestructiveMigration().build());
                    }
                }
            }

            return TelranexDatabase.getInstance();
        }
    }
}
