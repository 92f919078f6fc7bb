/*
 * Stores and loads recording schedules in a Room database, and converts RecordingRecurrence values
 * to and from the strings kept in it. Each data method hands a helper (EntityLoader,
 * RecordingScheduleOperation or ScheduleListQuery) to DBUtil.performSuspending, reading read-only
 * and writing in a transaction. It returns what that call yields, including the suspended marker.
 */
package browse;

import app.brarevel.data.local.entity.RecordingScheduleEntity;
import app.brarevel.domain.model.RecordingRecurrence;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecordingScheduleRepository implements ScheduleDataSource {
    public final RoomDatabase database;
    public final MultiEntityInsertAdapter insertCallback;
    public final EntityUpdateAdapter updateCallback;

    public RecordingScheduleRepository(RoomDatabase database) {
        this.database = database;
        this.insertCallback = new MultiEntityInsertAdapter(6, this);
        this.updateCallback = new EntityUpdateAdapter(5, this);
    }

    /**
     * Accepts only the three exact, case-sensitive names, so "daily" throws
     * IllegalArgumentException, and a null value throws NullPointerException at hashCode.
     */
    public static RecordingRecurrence recurrenceFromString(String value) {
        // The hash only narrows the candidates and equals decides, so another string with a
        // matching hash still ends in the exception.
        int hashCode = value.hashCode();
        if (hashCode != -1738378111) {
            if (hashCode != 2402104) {
                if (hashCode == 64808441 && value.equals("DAILY")) {
                    return RecordingRecurrence.DAILY;
                }
            } else if (value.equals("NONE")) {
                return RecordingRecurrence.NONE;
            }
        } else if (value.equals("WEEKLY")) {
            return RecordingRecurrence.WEEKLY;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }

    /**
     * The repository argument is only null-checked by getClass(). This is the inverse of
     * recurrenceFromString, so a round trip returns the same constant, and a null recurrence makes
     * the switch throw NullPointerException.
     */
    public static final String recurrenceToString(RecordingScheduleRepository recordingScheduleRepository, RecordingRecurrence recordingRecurrence) {
        recordingScheduleRepository.getClass();
        switch (recordingRecurrence) {
            case NONE:
                return "NONE";
            case DAILY:
                return "DAILY";
            case WEEKLY:
                return "WEEKLY";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final Object deleteScheduleById(long id, Continuation<Object> continuation) {
        EntityLoader entityLoader = new EntityLoader(id, this, 2);
        // Reads the row with this id (or null) in a read-only query and returns the suspend result as is.
        return DBUtil.performSuspending(this.database, true, false, entityLoader, continuation);
    }

    public final Object saveSchedule(RecordingScheduleEntity recordingScheduleEntity, Continuation<Object> continuation) {
        // Kind 1 of RecordingScheduleOperation; updateSchedule uses kind 0 with the same kind of
        // entity.
        RecordingScheduleOperation recordingScheduleOperation = new RecordingScheduleOperation(this, recordingScheduleEntity, 1);
        // The result goes back unchanged, unlike the store classes, which map a finished result to
        // Unit.
        return DBUtil.performSuspending(this.database, false, true, recordingScheduleOperation, continuation);
    }

    @SuppressWarnings("unchecked")
    public final Object getScheduleById(long id, Continuation<? super RecordingScheduleEntity> continuation) {
        // The same read as deleteScheduleById: one row of recording_schedules, or null.
        return DBUtil.performSuspending(this.database, true, false, new EntityLoader(id, this, 2), (Continuation<Object>) (Continuation<?>) continuation);
    }

    @SuppressWarnings("unchecked")
    public final Object updateSchedule(RecordingScheduleEntity recordingScheduleEntity, Continuation<? super Unit> continuation) {
        // The double cast only widens the continuation's generic type for DBUtil; the caller's own
        // continuation is what gets passed.
        return DBUtil.performSuspending(this.database, false, true, new RecordingScheduleOperation(this, recordingScheduleEntity, 0), (Continuation<Object>) (Continuation<?>) continuation);
    }

    @SuppressWarnings("unchecked")
    public final Object getAllSchedules(Continuation<? super java.util.List<RecordingScheduleEntity>> continuation) {
        // A new ScheduleListQuery is built on each call and run read-only, and its result is the
        // list the continuation expects.
        return DBUtil.performSuspending(this.database, true, false, new ScheduleListQuery(), (Continuation<Object>) (Continuation<?>) continuation);
    }
}
