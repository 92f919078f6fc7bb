/*
 * Mirrors one DatabaseMaintenanceSnapshot into MutablePreferences, or clears it. Given a snapshot,
 * it writes one timestamp, four deletion counts, the vacuum flag, three byte sizes and eight row
 * counts, each under its own key. Given null, it removes exactly those seventeen keys, so a
 * cleared snapshot leaves no stale fields. invoke gets a fresh copy from create, which receives
 * the preferences through result, and runs that copy's invokeSuspend once; nothing in the body
 * suspends, so the whole write finishes inside that single call.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

// Stores every field of the maintenance snapshot, or removes all of its keys when there is none
public final class CachePrefsWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Target preferences for this run, set by create on the copy; the instance built by the
     * constructor leaves it null.
     */
    public Object result;
    /**
     * Snapshot to store; null selects the branch that deletes every maintenance key instead of
     * writing.
     */
    public final DatabaseMaintenanceSnapshot $settings;

    public CachePrefsWriter(DatabaseMaintenanceSnapshot databaseMaintenanceSnapshot, Continuation continuation) {
        super(2, continuation);
        this.$settings = databaseMaintenanceSnapshot;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        // create builds a new instance bound to these preferences and continuation, so this
        // object's own state is never touched.
        CachePrefsWriter cachePrefsWriter = (CachePrefsWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Passing Unit as the resume value means throwOnFailure below finds no failure and lets
        // the body run.
        cachePrefsWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CachePrefsWriter cachePrefsWriter = new CachePrefsWriter(this.$settings, continuation);
        cachePrefsWriter.result = obj;
        return cachePrefsWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Preferences handed over by create; every set and remove below goes to this object.
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; with the Unit passed from invoke it
        // does nothing.
        ResultKt.throwOnFailure(obj);
        DatabaseMaintenanceSnapshot databaseMaintenanceSnapshot = this.$settings;
        // A null snapshot clears the stored one; the removal list matches the keys written in the
        // other branch one for one, so the two stay in step.
        if (databaseMaintenanceSnapshot == null) {
            Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_RAN_AT);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_DELETED_PROGRAMS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_DELETED_EXTERNAL_PROGRAMMES);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_DELETED_ORPHAN_EPISODES);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_DELETED_STALE_FAVORITES);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_VACUUM_RAN);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_MAIN_DB_BYTES);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_WAL_BYTES);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_RECLAIMABLE_BYTES);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_CHANNEL_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_MOVIE_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_SERIES_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_EPISODE_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_PROGRAM_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_EPG_PROGRAMME_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_PLAYBACK_HISTORY_ROWS);
            mutablePreferences.remove(PreferenceKeys.MAINTENANCE_FAVORITE_ROWS);
        } else {
            Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
            Preferences.Key preferenceKey = PreferenceKeys.MAINTENANCE_RAN_AT;
            // The timestamp, byte sizes and row counts are boxed as Long and the four deletion
            // counts as Integer. A reader of these keys has to expect the same types, so changing
            // a field's type in the snapshot means changing its key as well.
            Long l = new Long(databaseMaintenanceSnapshot.ranAt);
            mutablePreferences.set(preferenceKey, l);
            Preferences.Key preferenceKey2 = PreferenceKeys.MAINTENANCE_DELETED_PROGRAMS;
            Integer num = new Integer(databaseMaintenanceSnapshot.deletedPrograms);
            mutablePreferences.set(preferenceKey2, num);
            Preferences.Key preferenceKey3 = PreferenceKeys.MAINTENANCE_DELETED_EXTERNAL_PROGRAMMES;
            Integer num2 = new Integer(databaseMaintenanceSnapshot.deletedExternalProgrammes);
            mutablePreferences.set(preferenceKey3, num2);
            Preferences.Key preferenceKey4 = PreferenceKeys.MAINTENANCE_DELETED_ORPHAN_EPISODES;
            Integer num3 = new Integer(databaseMaintenanceSnapshot.deletedOrphanEpisodes);
            mutablePreferences.set(preferenceKey4, num3);
            Preferences.Key preferenceKey5 = PreferenceKeys.MAINTENANCE_DELETED_STALE_FAVORITES;
            Integer num4 = new Integer(databaseMaintenanceSnapshot.deletedStaleFavorites);
            mutablePreferences.set(preferenceKey5, num4);
            // The boolean is autoboxed to Boolean here rather than wrapped explicitly.
            mutablePreferences.set(PreferenceKeys.MAINTENANCE_VACUUM_RAN, databaseMaintenanceSnapshot.vacuumRan);
            Preferences.Key preferenceKey7 = PreferenceKeys.MAINTENANCE_MAIN_DB_BYTES;
            Long l2 = new Long(databaseMaintenanceSnapshot.mainDbBytes);
            mutablePreferences.set(preferenceKey7, l2);
            Preferences.Key preferenceKey8 = PreferenceKeys.MAINTENANCE_WAL_BYTES;
            Long l3 = new Long(databaseMaintenanceSnapshot.walBytes);
            mutablePreferences.set(preferenceKey8, l3);
            Preferences.Key preferenceKey9 = PreferenceKeys.MAINTENANCE_RECLAIMABLE_BYTES;
            Long l4 = new Long(databaseMaintenanceSnapshot.reclaimableBytes);
            mutablePreferences.set(preferenceKey9, l4);
            Preferences.Key preferenceKey10 = PreferenceKeys.MAINTENANCE_CHANNEL_ROWS;
            Long l5 = new Long(databaseMaintenanceSnapshot.channelRows);
            mutablePreferences.set(preferenceKey10, l5);
            Preferences.Key preferenceKey11 = PreferenceKeys.MAINTENANCE_MOVIE_ROWS;
            Long l6 = new Long(databaseMaintenanceSnapshot.movieRows);
            mutablePreferences.set(preferenceKey11, l6);
            Preferences.Key preferenceKey12 = PreferenceKeys.MAINTENANCE_SERIES_ROWS;
            Long l7 = new Long(databaseMaintenanceSnapshot.seriesRows);
            mutablePreferences.set(preferenceKey12, l7);
            Preferences.Key preferenceKey13 = PreferenceKeys.MAINTENANCE_EPISODE_ROWS;
            Long l8 = new Long(databaseMaintenanceSnapshot.episodeRows);
            mutablePreferences.set(preferenceKey13, l8);
            Preferences.Key preferenceKey14 = PreferenceKeys.MAINTENANCE_PROGRAM_ROWS;
            Long l9 = new Long(databaseMaintenanceSnapshot.programRows);
            mutablePreferences.set(preferenceKey14, l9);
            Preferences.Key preferenceKey15 = PreferenceKeys.MAINTENANCE_EPG_PROGRAMME_ROWS;
            Long l10 = new Long(databaseMaintenanceSnapshot.epgProgrammeRows);
            mutablePreferences.set(preferenceKey15, l10);
            Preferences.Key preferenceKey16 = PreferenceKeys.MAINTENANCE_PLAYBACK_HISTORY_ROWS;
            Long l11 = new Long(databaseMaintenanceSnapshot.playbackHistoryRows);
            mutablePreferences.set(preferenceKey16, l11);
            Preferences.Key preferenceKey17 = PreferenceKeys.MAINTENANCE_FAVORITE_ROWS;
            Long l12 = new Long(databaseMaintenanceSnapshot.favoriteRows);
            mutablePreferences.set(preferenceKey17, l12);
        }
        // The block always returns Unit, whichever branch ran.
        return Unit.INSTANCE;
    }
}
