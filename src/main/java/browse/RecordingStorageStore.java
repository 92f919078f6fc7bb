/*
 * Saves recording storage rows into a Room database. saveStorage inserts one entity through its
 * adapter inside a transaction and returns Unit when done, or the suspended marker if the call
 * suspended.
 */
package browse;

import app.brarevel.data.local.entity.RecordingStorageEntity;
import adapter.EntityAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RecordingStorageStore implements RecordingStorageSource {
    public final RoomDatabase database;
    public final EntityAdapter storageCache;

    public RecordingStorageStore(RoomDatabase database) {
        this.database = database;
        // Kind 21 of the adapter writes recording_storage rows.
        this.storageCache = new EntityAdapter(21);
    }

    public final Object saveStorage(RecordingStorageEntity recordingStorageEntity, Continuation<Object> continuation) {
        // false and true ask for a writable connection inside a transaction, the reverse of the
        // lookups elsewhere.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            this.storageCache.insert(connection, recordingStorageEntity);
            return Unit.INSTANCE;
        }, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
