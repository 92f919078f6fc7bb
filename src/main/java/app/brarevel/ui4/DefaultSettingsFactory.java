/*
 * Turns four incoming values into a complete AppSettings and fills every other field with a fixed
 * default. invoke casts the four values and stores them on a new instance in L$0, L$1, I$0 and
 * Z$0. It then calls invokeSuspend on that instance right away. invokeSuspend reads the fields
 * back and builds the settings without ever suspending, so the caller gets the AppSettings object
 * as the direct return value of invoke.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.AppHomeDashboardShelf;
import app.brarevel.domain.model.AppLandingDestination;
import app.brarevel.domain.model.AppTimeFormat;
import app.brarevel.domain.model.AppTopLevelDestination;
import app.brarevel.domain.model.AudioOutputPreference;
import app.brarevel.domain.model.ChannelNumberingMode;
import app.brarevel.domain.model.DecoderMode;
import app.brarevel.domain.model.ExternalPlaybackMode;
import app.brarevel.domain.model.GroupedChannelLabelMode;
import app.brarevel.domain.model.LiveChannelGroupingMode;
import app.brarevel.domain.model.LiveVariantPreferenceMode;
import app.brarevel.domain.model.PlaybackBufferMode;
import app.brarevel.domain.model.PlayerSurfaceMode;
import app.brarevel.domain.model.RemoteShortcutPreferences;
import app.brarevel.domain.model.TimeshiftBackendPreference;
import app.brarevel.domain.model.VodDuplicateHandlingMode;
import app.brarevel.domain.model.VodHttpProtocolMode;
import app.brarevel.domain.model.VodVariantPreferenceMode;
import app.brarevel.prefs.UiStyle;
import app.brarevel.prefs.OverlayVisibility;
import app.brarevel.prefs.AppTier;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

// Builds the default settings around the four values passed in.
public final class DefaultSettingsFactory extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * The list argument, passed on unchanged as the first AppSettings constructor value.
     */
    public List L$0;
    /**
     * Kept as a boxed Long and never unboxed, so a null lastUpdate reaches AppSettings as null.
     */
    public Long L$1;
    /**
     * Any Number is accepted here and narrowed with intValue, so a Long of 5 becomes 5 and a
     * Double of 2.7 becomes 2.
     */
    public int I$0;
    public boolean Z$0;

    /**
     * The casts throw ClassCastException for values of the wrong type, and unboxing a null third
     * or fourth value throws NullPointerException before any instance is made.
     */
    @Override
    public final Object invoke(Object entries, Object lastUpdate, Object aspectRatioIndex, Object externalPlayer, Object continuation) {
        List list = (List) entries;
        Long updateTime = (Long) lastUpdate;
        int intValue = ((Number) aspectRatioIndex).intValue();
        boolean booleanValue = (Boolean) externalPlayer;
        Continuation completion = (Continuation) continuation;
        // A new instance per call means the captured values of one call never overwrite those of
        // another; 5 is the arity matching Function5, the four values plus the continuation.
        DefaultSettingsFactory defaults = new DefaultSettingsFactory(5, completion);
        defaults.L$0 = list;
        defaults.L$1 = updateTime;
        defaults.I$0 = intValue;
        defaults.Z$0 = booleanValue;
        return defaults.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List list = this.L$0;
        Long updateTime = this.L$1;
        int index = this.I$0;
        boolean flag = this.Z$0;
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit.INSTANCE, so this never throws on that path; it only rethrows
        // when $result wraps a failure.
        kotlin.ResultKt.throwOnFailure($result);
        // AppSettings takes its values by position, so the four captured values must stay first
        // and in this order. Every later argument is a constant default, and a new
        // RemoteShortcutPreferences is built on each call.
        return new AppSettings(list, updateTime, index, flag, "system", AppLandingDestination.LIVE_TV, AppTopLevelDestination.Companion.getDefaultOrder(), AppHomeDashboardShelf.Companion.getDefaultOrder(), AppTimeFormat.SYSTEM, "auto", true, false, DecoderMode.AUTO, DecoderMode.AUTO, PlaybackBufferMode.AUTO, AudioOutputPreference.AUTO, true, PlayerSurfaceMode.AUTO, VodHttpProtocolMode.COMPATIBILITY_HTTP1, 1.0f, ExternalPlaybackMode.INTERNAL_PLAYER, false, 0, false, true, 5, 4, 6, 15, 1.0f, -1, Integer.MIN_VALUE, false, "http://10.0.2.2:8765", null, null, false, 30, TimeshiftBackendPreference.AUTOMATIC, 0, 0, null, null, null, null, false, false, true, false, AppTier.FREE, false, true, true, true, new RemoteShortcutPreferences(), kotlin.collections.CollectionsKt.emptyList(), OverlayVisibility.HIDE, true, ChannelNumberingMode.GROUP, LiveChannelGroupingMode.RAW_VARIANTS, GroupedChannelLabelMode.HYBRID, LiveVariantPreferenceMode.BALANCED, UiStyle.MODERN, true, VodDuplicateHandlingMode.SHOW_ALL, VodVariantPreferenceMode.BALANCED, -999L, kotlin.collections.CollectionsKt.emptyList(), true, true, true, true, false, null, null, null, null, null, null, "", null);
    }

    /**
     * arity is forwarded to SuspendLambda; invoke always passes 5.
     */
    public DefaultSettingsFactory(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
