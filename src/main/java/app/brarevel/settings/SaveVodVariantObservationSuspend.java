/*
 * Adds one VOD variant observation, keyed by a timestamp, to a newline-separated history that is
 * stored as one string under LINE_MAP_QUATERNARY in a DataStore preferences edit. invokeSuspend
 * parses the existing text into a map line by line, inserts the new entry, sorts, keeps at most
 * 500 entries and writes the joined result back. invoke binds a fresh copy to the editor and runs
 * it straight away.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.async.PayloadMapper;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.brarevel.domain.model.VodVariantObservation;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import app.pin.SortComparators;

import java.security.SecureRandom;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveVodVariantObservationSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VodVariantObservation observation;
    public Object result;
    public final ParentalControlRepository service;
    public final long timestamp;

    public SaveVodVariantObservationSuspend(ParentalControlRepository settingsRepository, long j, VodVariantObservation vodVariantObservation, Continuation continuation) {
        super(2, continuation);
        this.service = settingsRepository;
        this.timestamp = j;
        this.observation = vodVariantObservation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveVodVariantObservationSuspend saveVodVariantObservationSuspend = new SaveVodVariantObservationSuspend(this.service, this.timestamp, this.observation, continuation);
        saveVodVariantObservationSuspend.result = obj;
        return saveVodVariantObservationSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveVodVariantObservationSuspend saveVodVariantObservationSuspend = (SaveVodVariantObservationSuspend) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveVodVariantObservationSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.LINE_MAP_QUATERNARY;
        String str = (String) preferenceEditor.get(preferenceKey);
        SecureRandom secureRandom = ParentalControlRepository.secureRandom;
        ParentalControlRepository settingsRepository = this.service;
        settingsRepository.getClass();
        // If the key is absent, it is treated as empty text, so parsing begins with no stored
        // entries.
        if (str == null) {
            str = "";
        }
        // Lines that the mapper maps to null are skipped. The remaining pairs go into an
        // insertion-ordered map, where a repeated key keeps the value from the later line.
        LinkedHashMap linkedHashMap = (LinkedHashMap) MapsKt.toMap((java.util.List) SequencesKt.toList(SequencesKt.mapNotNull(StringsKt.lineSequence(str), new PayloadMapper(16))), new LinkedHashMap());
        // The new observation is put in last, so it wins over any stored entry with the same
        // timestamp: saving twice at one time leaves only the newer observation.
        linkedHashMap.put(new Long(this.timestamp), this.observation);
        // take(…, 500) after sorting limits the history to 500 lines. joinToString with a limit of
        // -1 never cuts the output, so "..." is never appended.
        preferenceEditor.set(preferenceKey, CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.sortedWith(linkedHashMap.entrySet(), new SortComparators(6)), 500), "\n", "", "", -1, "...", (kotlin.jvm.functions.Function1) new PayloadMapper(12)));
        return Unit.INSTANCE;
    }
}
