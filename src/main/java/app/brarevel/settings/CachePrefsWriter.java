package app.brarevel.settings;

// Stores every field of the maintenance snapshot, or removes all of its keys when there is none
public final class CachePrefsWriter extends S7.i implements b8.e_2 {
    public Object result;
    public final DatabaseMaintenanceSnapshot $settings;

    public CachePrefsWriter(DatabaseMaintenanceSnapshot databaseMaintenanceSnapshot, Q7.c_2 continuation) {
        super(2, continuation);
        this.$settings = databaseMaintenanceSnapshot;
    }

    @Override
    public final Object g(Object obj, Object continuation) {
        P1.a_2 mutablePreferences = (P1.a_2) obj;
        CachePrefsWriter cachePrefsWriter = (CachePrefsWriter) q((Q7.c_2) continuation, mutablePreferences);
        M7.A_2 unit = M7.A_2.a;
        cachePrefsWriter.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        CachePrefsWriter cachePrefsWriter = new CachePrefsWriter(this.$settings, continuation);
        cachePrefsWriter.result = obj;
        return cachePrefsWriter;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 mutablePreferences = (P1.a_2) this.result;
        Object coroutine_suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        DatabaseMaintenanceSnapshot databaseMaintenanceSnapshot = this.$settings;
        // A null snapshot clears every maintenance key, so readers never see a mix of old and new
        // fields. Any key added to the else branch must also be removed here.
        if (databaseMaintenanceSnapshot == null) {
            P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_RAN_AT);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_DELETED_PROGRAMS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_DELETED_EXTERNAL_PROGRAMMES);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_DELETED_ORPHAN_EPISODES);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_DELETED_STALE_FAVORITES);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_VACUUM_RAN);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_MAIN_DB_BYTES);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_WAL_BYTES);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_RECLAIMABLE_BYTES);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_CHANNEL_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_MOVIE_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_SERIES_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_EPISODE_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_PROGRAM_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_EPG_PROGRAMME_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_PLAYBACK_HISTORY_ROWS);
            mutablePreferences.d(PreferenceKeys.MAINTENANCE_FAVORITE_ROWS);
        } else {
            P1.c_2 channelIdKey = PreferenceKeys.CHANNEL_ID;
            P1.c_2 preferenceKey = PreferenceKeys.MAINTENANCE_RAN_AT;
            // Each field is boxed to its own type: the time, sizes and row counts as Long, the
            // deletion counts as Integer. A reader must use a key of the same type.
            Long l = new Long(databaseMaintenanceSnapshot.ranAt);
            mutablePreferences.e(preferenceKey, l);
            P1.c_2 preferenceKey2 = PreferenceKeys.MAINTENANCE_DELETED_PROGRAMS;
            Integer num = new Integer(databaseMaintenanceSnapshot.deletedPrograms);
            mutablePreferences.e(preferenceKey2, num);
            P1.c_2 preferenceKey3 = PreferenceKeys.MAINTENANCE_DELETED_EXTERNAL_PROGRAMMES;
            Integer num2 = new Integer(databaseMaintenanceSnapshot.deletedExternalProgrammes);
            mutablePreferences.e(preferenceKey3, num2);
            P1.c_2 preferenceKey4 = PreferenceKeys.MAINTENANCE_DELETED_ORPHAN_EPISODES;
            Integer num3 = new Integer(databaseMaintenanceSnapshot.deletedOrphanEpisodes);
            mutablePreferences.e(preferenceKey4, num3);
            P1.c_2 preferenceKey5 = PreferenceKeys.MAINTENANCE_DELETED_STALE_FAVORITES;
            Integer num4 = new Integer(databaseMaintenanceSnapshot.deletedStaleFavorites);
            mutablePreferences.e(preferenceKey5, num4);
            // vacuumRan is written as-is, without wrapping.
            mutablePreferences.e(PreferenceKeys.MAINTENANCE_VACUUM_RAN, databaseMaintenanceSnapshot.vacuumRan);
            P1.c_2 preferenceKey7 = PreferenceKeys.MAINTENANCE_MAIN_DB_BYTES;
            Long l2 = new Long(databaseMaintenanceSnapshot.mainDbBytes);
            mutablePreferences.e(preferenceKey7, l2);
            P1.c_2 preferenceKey8 = PreferenceKeys.MAINTENANCE_WAL_BYTES;
            Long l3 = new Long(databaseMaintenanceSnapshot.walBytes);
            mutablePreferences.e(preferenceKey8, l3);
            P1.c_2 preferenceKey9 = PreferenceKeys.MAINTENANCE_RECLAIMABLE_BYTES;
            Long l4 = new Long(databaseMaintenanceSnapshot.reclaimableBytes);
            mutablePreferences.e(preferenceKey9, l4);
            P1.c_2 preferenceKey10 = PreferenceKeys.MAINTENANCE_CHANNEL_ROWS;
            Long l5 = new Long(databaseMaintenanceSnapshot.channelRows);
            mutablePreferences.e(preferenceKey10, l5);
            P1.c_2 preferenceKey11 = PreferenceKeys.MAINTENANCE_MOVIE_ROWS;
            Long l6 = new Long(databaseMaintenanceSnapshot.movieRows);
            mutablePreferences.e(preferenceKey11, l6);
            P1.c_2 preferenceKey12 = PreferenceKeys.MAINTENANCE_SERIES_ROWS;
            Long l7 = new Long(databaseMaintenanceSnapshot.seriesRows);
            mutablePreferences.e(preferenceKey12, l7);
            P1.c_2 preferenceKey13 = PreferenceKeys.MAINTENANCE_EPISODE_ROWS;
            Long l8 = new Long(databaseMaintenanceSnapshot.episodeRows);
            mutablePreferences.e(preferenceKey13, l8);
            P1.c_2 preferenceKey14 = PreferenceKeys.MAINTENANCE_PROGRAM_ROWS;
            Long l9 = new Long(databaseMaintenanceSnapshot.programRows);
            mutablePreferences.e(preferenceKey14, l9);
            P1.c_2 preferenceKey15 = PreferenceKeys.MAINTENANCE_EPG_PROGRAMME_ROWS;
            Long l10 = new Long(databaseMaintenanceSnapshot.epgProgrammeRows);
            mutablePreferences.e(preferenceKey15, l10);
            P1.c_2 preferenceKey16 = PreferenceKeys.MAINTENANCE_PLAYBACK_HISTORY_ROWS;
            Long l11 = new Long(databaseMaintenanceSnapshot.playbackHistoryRows);
            mutablePreferences.e(preferenceKey16, l11);
            P1.c_2 preferenceKey17 = PreferenceKeys.MAINTENANCE_FAVORITE_ROWS;
            Long l12 = new Long(databaseMaintenanceSnapshot.favoriteRows);
            mutablePreferences.e(preferenceKey17, l12);
        }
        return M7.A_2.a;
    }
}
