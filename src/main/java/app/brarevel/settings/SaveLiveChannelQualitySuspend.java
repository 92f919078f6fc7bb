/*
 * Adds one observed live-channel quality, keyed by a timestamp, to a newline-separated history
 * that is kept as a single string under LINE_MAP_SECONDARY inside a DataStore preferences edit.
 * invokeSuspend parses the stored text line by line into a map, puts in the new entry, sorts the
 * entries, keeps at most 500 of them and writes the joined text back. invoke binds a fresh copy to
 * the editor and runs this at once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.async.PayloadMapper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.brarevel.domain.model.LiveChannelObservedQuality;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import app.pin.SortComparators;

import java.security.SecureRandom;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveLiveChannelQualitySuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final ParentalControlRepository service;
    public final long timestamp;
    public final LiveChannelObservedQuality quality;

    public SaveLiveChannelQualitySuspend(ParentalControlRepository settingsRepository, long j, LiveChannelObservedQuality liveChannelObservedQuality, Continuation continuation) {
        super(2, continuation);
        this.service = settingsRepository;
        this.timestamp = j;
        this.quality = liveChannelObservedQuality;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveLiveChannelQualitySuspend saveLiveChannelQualitySuspend = new SaveLiveChannelQualitySuspend(this.service, this.timestamp, this.quality, continuation);
        saveLiveChannelQualitySuspend.result = obj;
        return saveLiveChannelQualitySuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveLiveChannelQualitySuspend saveLiveChannelQualitySuspend = (SaveLiveChannelQualitySuspend) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveLiveChannelQualitySuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.LINE_MAP_SECONDARY;
        String str = (String) preferenceEditor.get(preferenceKey);
        SecureRandom secureRandom = ParentalControlRepository.secureRandom;
        ParentalControlRepository settingsRepository = this.service;
        settingsRepository.getClass();
        // A missing key is read as empty text, so parsing starts from no stored data.
        if (str == null) {
            str = "";
        }
        // Lines that the mapper turns into null are dropped. The remaining pairs fill an
        // insertion-ordered map, where a later line with the same key replaces an earlier one.
        LinkedHashMap linkedHashMap = (LinkedHashMap) MapsKt.toMap((java.util.List) SequencesKt.toList(SequencesKt.mapNotNull(StringsKt.lineSequence(str), new PayloadMapper(19))), new LinkedHashMap());
        // The new entry is put in after parsing, so it overrides any stored entry with the same
        // timestamp: a second save at the same time keeps only the new quality.
        linkedHashMap.put(new Long(this.timestamp), this.quality);
        // After sorting, take(…, 500) caps the stored history at 500 lines. With a limit of -1,
        // joinToString never truncates, so the "..." marker is never added.
        preferenceEditor.set(preferenceKey, CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.sortedWith(linkedHashMap.entrySet(), new SortComparators(4)), 500), "\n", "", "", -1, "...", (kotlin.jvm.functions.Function1) new PayloadMapper(9)));
        return Unit.INSTANCE;
    }
}
