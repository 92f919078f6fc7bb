/*
 * Builds one of thirty store or DAO classes around a single generated database object, choosing
 * the class by an integer index and handing it out through the Kotlin Function0 interface so
 * construction can be deferred until a caller asks. The database and index are set once in the
 * constructor. invoke switches on the index and casts the new object to T without checking it.
 */
package u4;

import app.brarevel.data.local.StreamVaultDatabase_Impl;

import browse.AlertStore;
import browse.CategoryStore;
import browse.ChannelDao2;
import browse.ChannelListStore;
import browse.ContentRepository;
import browse.DownloadDaoImpl;
import browse.EntryStore;
import browse.EpgMappingQueryDao_Impl;
import browse.FavoriteConverterHolder;
import browse.FtsSearchFlow;
import browse.ItemStore;
import browse.LibraryCollection;
import browse.MovieEntityDao;
import browse.PlaybackHistoryStore;
import browse.ProgramStore;
import browse.ProviderConverterHolder;
import browse.ProviderStore;
import browse.QueryStore;
import browse.RecordingScheduleRepository;
import browse.RecordingSessionStore;
import browse.RecordingStorageStore;
import browse.RecordingStore;
import browse.RecordingTimeStore;
import browse.ReminderStore;
import browse.RowStore;
import browse.SearchHistoryStore;
import browse.SlotStore;
import browse.TableStore;
import browse.TmdbIdentityConverterHolder;
import browse.VirtualGroupConverterHolder;

/**
 * Provider that builds a fresh DAO for the chosen index on each call.
 */
public final class StreamVaultDaoFactory<T> implements kotlin.jvm.functions.Function0<T> {
    /**
     * Every object built by this factory receives this same database reference, so all stores it
     * produces work against one database instance.
     */
    public final StreamVaultDatabase_Impl database;
    /**
     * Selects which DAO invoke() builds. The numbering is fixed, so every creator must use the same
     * mapping.
     */
    public final int index;

    /**
     * The index is not validated here. Any int is accepted, and its effect only shows when invoke
     * runs.
     */
    public StreamVaultDaoFactory(StreamVaultDatabase_Impl database, int i) {
        this.index = i;
        this.database = database;
    }

    /**
     * Because of type erasure, the (T) casts are not checked inside this method. If T does not
     * match the class for the index, a ClassCastException appears only where the caller first uses
     * the result as T. For example, a factory built with index 5 and T declared as ProviderStore
     * returns an EpgMappingQueryDao_Impl, which fails at the caller's assignment rather than here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // Each call constructs a new instance. Callers that want sharing must cache the result
        // themselves.
        switch (this.index) {
            // The case labels run from 0 to 28 in order with no gaps, one distinct class per
            // label. Reordering or inserting a case shifts which class every later index produces.
            case 0:
                return (T) new ProviderConverterHolder(this.database);
            case 1:
                return (T) new RecordingTimeStore(this.database);
            case 2:
                return (T) new ChannelDao2(this.database);
            case 3:
                return (T) new ProviderStore(this.database);
            case 4:
                return (T) new EntryStore(this.database);
            case 5:
                return (T) new EpgMappingQueryDao_Impl(this.database);
            case 6:
                return (T) new ItemStore(this.database);
            case 7:
                return (T) new RowStore(this.database);
            case 8:
                return (T) new RecordingScheduleRepository(this.database);
            case 9:
                return (T) new RecordingStore(this.database);
            case 10:
                return (T) new ReminderStore(this.database);
            case 11:
                return (T) new VirtualGroupConverterHolder(this.database);
            case 12:
                return (T) new RecordingStorageStore(this.database);
            case 13:
                return (T) new TableStore(this.database);
            case 14:
                return (T) new ContentRepository(this.database);
            case 15:
                return (T) new RecordingSessionStore(this.database);
            case 16:
                return (T) new ProgramStore(this.database);
            case 17:
                return (T) new AlertStore(this.database);
            case 18:
                return (T) new DownloadDaoImpl(this.database);
            case 19:
                return (T) new MovieEntityDao(this.database);
            case 20:
                return (T) new LibraryCollection(this.database);
            case 21:
                return (T) new SlotStore(this.database);
            case 22:
                return (T) new PlaybackHistoryStore(this.database);
            case 23:
                return (T) new CategoryStore(this.database);
            case 24:
                return (T) new ChannelListStore(this.database);
            case 25:
                return (T) new QueryStore(this.database);
            case 26:
                return (T) new FavoriteConverterHolder(this.database);
            case 27:
                return (T) new TmdbIdentityConverterHolder(this.database);
            case 28:
                // 28 is the highest explicit label, so 29 is the lowest value that reaches the
                // default, as is any negative index.
                return (T) new SearchHistoryStore(this.database);
            // Every index outside 0 to 28 falls through to the search flow instead of failing, so
            // a wrong index yields a valid object of the wrong type.
            default:
                return (T) new FtsSearchFlow(this.database);
        }
    }
}
