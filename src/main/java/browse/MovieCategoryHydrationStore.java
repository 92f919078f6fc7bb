package browse;

import app.brarevel.data.local.entity.MovieCategoryHydrationEntity;
import M3.RoomDatabase;
import M7.Unit;
import p4.LruCache2;
import R7.CoroutineSingletons;
import S7.ContinuationImpl;

public final class MovieCategoryHydrationStore implements PortalClient {
    public final RoomDatabase database;
    public final LruCache2 hydrationCache;

    public MovieCategoryHydrationStore(RoomDatabase database) {
        this.database = database;
        this.hydrationCache = new LruCache2(16);
    }

    public final Object deleteRange(long startIndex, long count, ContinuationImpl continuation) {
        // Deletes a block of rows starting at startIndex; the trailing flags open a write
        // transaction, unlike the save path below.
        DatabaseOperation databaseOperation = new DatabaseOperation(23, startIndex, count);
        return R3.q_2.o(this.database, continuation, databaseOperation, true, false);
    }

    public final Object saveCategoryHydration(MovieCategoryHydrationEntity movieCategoryHydrationEntity, ContinuationImpl continuation) {
        RoomDaoTask roomDaoTask = new RoomDaoTask(11, this, movieCategoryHydrationEntity);
        // The save runs in a transaction; a suspended result is passed up unchanged so the caller
        // resumes later, otherwise Unit is returned.
        Object result = R3.q_2.o(this.database, continuation, roomDaoTask, false, true);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
