/*
 * Creates the store object selected by index, each wrapping the same StreamVaultDatabase_Impl.
 * Every invoke builds a fresh instance: index 0 to 2 pick specific classes, and any other value
 * yields ScheduleStore.
 */
package u4;

import app.brarevel.data.local.StreamVaultDatabase_Impl;

import browse.IndexStore;
import browse.MetadataDatabaseImpl;
import browse.MovieCategoryHydrationStore;
import browse.ScheduleStore;

public final class StreamVaultEntityFactory<T> implements kotlin.jvm.functions.Function0<T> {
    public final StreamVaultDatabase_Impl database;
    public final int index;

    public StreamVaultEntityFactory(StreamVaultDatabase_Impl database, int i) {
        this.index = i;
        this.database = database;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.index) {
            case 0:
                return (T) new MetadataDatabaseImpl(this.database);
            case 1:
                return (T) new MovieCategoryHydrationStore(this.database);
            case 2:
                return (T) new IndexStore(this.database);
            default:
                return (T) new ScheduleStore(this.database);
        }
    }
}
