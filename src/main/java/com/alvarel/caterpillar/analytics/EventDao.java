package com.alvarel.caterpillar.analytics;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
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
    Object insertEvent(@NotNull BatchedEventRecord batchedEventRecord, @NotNull Continuation<? super Unit> $completion);

    @Delete
    @Nullable
    Object deleteEvent(@NotNull BatchedEventRecord event, @NotNull Continuation<? super Unit> $completion);

    /**
     * As CleanupStatement's SQL: removes only rows retried 10 times or more and updated strictly
     * before the cutoff. A row updated exactly at
     * updatedBefore stays.
     */
    @Query("DELETE FROM batched_events WHERE updated_at < :updatedBefore AND retry_count >= 10")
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
    Object updateEventStatus(int id, long now, @NotNull Continuation $completion);

    /**
     * As MarkStatusStatement's SQL: claims the row whatever its status, with status 2 and a
     * fresh updated_at, which starts the
     * 5000 ms wait.
     */
    @Query("UPDATE batched_events set status = 2,updated_at = :now where id = :id")
    @Nullable
    Object markEventStatusWithTimestamp(int id, long now, @NotNull Continuation $completion);


    // Overloads that pass the current time as the timestamp argument.
    final class DefaultImpls {
        public static Object updateEventStatus(EventDao eventDao, int id, Continuation
                $continuation) {
            return eventDao.updateEventStatus(id, System.currentTimeMillis(), $continuation);
        }

        public static Object markEventStatusWithTimestamp(EventDao eventDao, int id, Continuation $continuation) {
            return eventDao.markEventStatusWithTimestamp(id, System.currentTimeMillis(), $continuation);
        }

        public static Object getNextPendingEvent(EventDao eventDao, Continuation $continuation) {
            return eventDao.getNextPendingEvent(System.currentTimeMillis(), $continuation);
        }


    }
}
