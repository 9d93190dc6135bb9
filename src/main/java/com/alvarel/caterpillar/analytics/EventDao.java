package com.alvarel.caterpillar.analytics;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Room DAO for the batched_events table. Timestamps are wall-clock milliseconds, as DefaultImpls
 * supplies them.
 */
@Dao
public interface EventDao {

    @Insert
    @Nullable
    Object insertEvent(@NotNull BatchedEventRecord batchedEvents, @NotNull EventInsertContinuation $completion);

    @Delete
    @Nullable
    Object deleteEvent(@NotNull BatchedEventRecord event, @NotNull EventProcessingContinuation $completion);

    /**
     * Removes only status 3 rows updated strictly before the cutoff. A row updated exactly at
     * updatedBefore stays.
     */
    @Query("DELETE FROM batched_events WHERE updated_at < :updatedBefore AND status == 3")
    @Nullable
    Object deleteOldEvents(long updatedBefore, @NotNull Continuation $completion);

    /**
     * Returns the oldest row first. A status 2 row qualifies only after more than 5000 ms since
     * updated_at. With now 20000, updated_at 14000 qualifies (6000) but 16000 does not (4000).
     * Returns null when nothing qualifies.
     */
    @Query("SELECT * from batched_events where ( status != 2 or (status == 2 AND (:now - updated_at)>5000))" + " order by created_at ASC LIMIT 1")
    @Nullable
    Object getNextPendingEvent(long now, @NotNull Continuation<? super BatchedEventRecord> $completion);

    /**
     * Despite the name, only retry_count and updated_at change here.
     */
    @Query("UPDATE batched_events set retry_count = retry_count + 1,updated_at = :now WHERE id = :id")
    @Nullable
    Object updateEventStatus(int id, long now, @NotNull EventProcessingContinuation $completion);

    /**
     * Matches only rows already at status 2, so in effect it refreshes updated_at and restarts the
     * 5000 ms wait.
     */
    @Query("UPDATE batched_events set status = 2,updated_at = :now where id = :id and status == 2")
    @Nullable
    Object markEventStatusWithTimestamp(int id, long now, @NotNull StatusUpdateContinuation $completion);


    // Overloads that pass the current time as the timestamp argument.
    final class DefaultImpls {
        public static Object updateEventStatus(EventDao eventDao, int id, EventProcessingContinuation
                $continuation) {
            return eventDao.updateEventStatus(id, System.currentTimeMillis(), $continuation);
        }

        public static Object markEventStatusWithTimestamp(EventDao eventDao, int id, StatusUpdateContinuation $continuation) {
            return eventDao.markEventStatusWithTimestamp(id, System.currentTimeMillis(), $continuation);
        }

        public static Object getNextPendingEvent(EventDao eventDao, Continuation $continuation) {
            return eventDao.getNextPendingEvent(System.currentTimeMillis(), $continuation);
        }


    }
}
