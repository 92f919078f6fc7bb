package u4;

import app.brarevel.data.local.StreamVaultDatabase_Impl;

import browse.AlertStore;
import browse.CategoryStore;
import browse.ChannelDao2;
import browse.ChannelListStore;
import browse.ContentRepository;
import browse.DownloadDaoImpl;
import browse.EntryStore;
import browse.EpgMappingQueryDao;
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
import browse.SearchHistoryDao;
import browse.SlotStore;
import browse.TableStore;
import browse.TmdbIdentityConverterHolder;
import browse.VirtualGroupConverterHolder;

/**
 * Provider that builds a fresh DAO for the chosen index on each call.
 */
public final class StreamVaultDaoFactory implements kotlin.jvm.functions.Function0 {
    public final StreamVaultDatabase_Impl database;
    /**
     * Selects which DAO b() builds. The numbering is fixed, so every creator must use the same
     * mapping.
     */
    public final int index;

    public StreamVaultDaoFactory(StreamVaultDatabase_Impl database, int i) {
        this.index = i;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // Each call constructs a new instance. Callers that want sharing must cache the result
        // themselves.
        switch (this.index) {
            case 0:
                return new ProviderConverterHolder(this.database);
            case 1:
                return new RecordingTimeStore(this.database);
            case 2:
                return new ChannelDao2(this.database);
            case 3:
                return new ProviderStore(this.database);
            case 4:
                return new EntryStore(this.database);
            case 5:
                return new EpgMappingQueryDao(this.database);
            case 6:
                return new ItemStore(this.database);
            case 7:
                return new RowStore(this.database);
            case 8:
                return new RecordingScheduleRepository(this.database);
            case 9:
                return new RecordingStore(this.database);
            case 10:
                return new ReminderStore(this.database);
            case 11:
                return new VirtualGroupConverterHolder(this.database);
            case 12:
                return new RecordingStorageStore(this.database);
            case 13:
                return new TableStore(this.database);
            case 14:
                return new ContentRepository(this.database);
            case 15:
                return new RecordingSessionStore(this.database);
            case 16:
                return new ProgramStore(this.database);
            case 17:
                return new AlertStore(this.database);
            case 18:
                return new DownloadDaoImpl(this.database);
            case 19:
                return new MovieEntityDao(this.database);
            case 20:
                return new LibraryCollection(this.database);
            case 21:
                return new SlotStore(this.database);
            case 22:
                return new PlaybackHistoryStore(this.database);
            case 23:
                return new CategoryStore(this.database);
            case 24:
                return new ChannelListStore(this.database);
            case 25:
                return new QueryStore(this.database);
            case 26:
                return new FavoriteConverterHolder(this.database);
            case 27:
                return new TmdbIdentityConverterHolder(this.database);
            case 28:
                return new SearchHistoryDao(this.database);
            // Every index outside 0 to 28 falls through to the search flow instead of failing, so
            // a wrong index yields a valid object of the wrong type.
            default:
                return new FtsSearchFlow(this.database);
        }
    }
}
