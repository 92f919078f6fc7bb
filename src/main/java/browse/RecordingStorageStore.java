package browse;

import app.brarevel.data.local.entity.RecordingStorageEntity;
import M3.RoomDatabase;
import M7.Unit;
import p4.LruCache2;
import R7.CoroutineSingletons;
import S7.ContinuationImpl;

public final class RecordingStorageStore implements RecordingStorageSource {
    public final RoomDatabase database;
    public final LruCache2 storageCache;

    public RecordingStorageStore(RoomDatabase database) {
        this.database = database;
        // The cache size is fixed at construction and never changed here.
        this.storageCache = new LruCache2(21);
    }

    public final Object saveStorage(RecordingStorageEntity recordingStorageEntity, ContinuationImpl continuation) {
        RoomDaoTask roomDaoTask = new RoomDaoTask(19, this, recordingStorageEntity);
        // A suspended result is passed on unchanged so the caller resumes later; otherwise the
        // save has finished and Unit is returned.
        Object result = R3.q_2.o(this.database, continuation, roomDaoTask, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
