/*
 * Reads and writes movie category hydration rows through a Room database, running each operation
 * with DBUtil.performSuspending. getHydration runs a HydrationLookup for one provider and
 * category, and saveCategoryHydration inserts one entity through the adapter in a transaction.
 */
package browse;

import app.brarevel.data.local.entity.MovieCategoryHydrationEntity;
import adapter.EntityAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MovieCategoryHydrationStore implements PortalClient {
    public final RoomDatabase database;
    public final EntityAdapter hydrationCache;

    public MovieCategoryHydrationStore(RoomDatabase database) {
        this.database = database;
        this.hydrationCache = new EntityAdapter(16);
    }

    public final Object getHydration(long providerId, long categoryId, Continuation<Object> continuation) {
        // Reads the row of one provider category; the trailing flags ask for a read-only
        // connection, unlike the save path below.
        HydrationLookup hydrationLookup = new HydrationLookup(providerId, categoryId);
        return DBUtil.performSuspending(this.database, true, false, hydrationLookup, continuation);
    }

    public final Object saveCategoryHydration(MovieCategoryHydrationEntity movieCategoryHydrationEntity, Continuation<Object> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            this.hydrationCache.insert(connection, movieCategoryHydrationEntity);
            return Unit.INSTANCE;
        }, continuation);
        // If the call suspended, the COROUTINE_SUSPENDED marker is returned unchanged so the
        // caller suspends as well; any finished result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
