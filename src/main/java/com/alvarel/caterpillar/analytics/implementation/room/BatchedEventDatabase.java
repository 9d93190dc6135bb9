/*
 * Opens the single batched_events table through Room's open-helper machinery and hands out its
 * DAO. createOpenHelper sets up table creation and the open hook, the invalidation tracker watches
 * that one table, and eventDao builds BatchedEventDaoImpl on first use and reuses it after.
 */
package com.alvarel.caterpillar.analytics.implementation.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvarel.caterpillar.analytics.BatchedEventDaoImpl;
import com.alvarel.caterpillar.analytics.EventDao;

import java.util.HashMap;

/**
 * Room database of the batched_events table, written as Room generates one. RoomOpenHelper keeps
 * the identity hash in room_master_table.
 */
public final class BatchedEventDatabase extends RoomDatabase {
    /**
     * Written once under the lock in eventDao; volatile so the unlocked first check sees a fully
     * built DAO.
     */
    private volatile EventDao _eventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the same hash string is given as identity hash and as legacy hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // With AUTOINCREMENT, ids of deleted rows are not handed out again; app_key is the
                // only column that may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `batched_events` (`app_key` TEXT, `payload` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `batched_events`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before the invalidation tracker is set up on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }
        }, "b4f1e7a0c2d35e6f8091a2b3c4d5e6f7", "b4f1e7a0c2d35e6f8091a2b3c4d5e6f7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so the tracker watches batched_events alone.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "batched_events");
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when called on the main thread, so clearing must run in the
        // background.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete commits only if setTransactionSuccessful is reached; endTransaction in
            // finally rolls it back otherwise.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `batched_events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    public EventDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        }
        synchronized (this) {
            if (_eventDao == null) {
                _eventDao = new BatchedEventDaoImpl(this);
            }
            return _eventDao;
        }
    }
}
