/*
 * Writes a channel list into a preferences editor under LINE_ENTRIES. invoke builds a copy bound
 * to the editor through create and runs its body at once. The body passes the list through the
 * repository's distinctTrimmed, then either removes the key when that gives nothing or stores the
 * entries as one newline-joined string. The body never suspends, so invoke always returns Unit.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create on the copy that actually runs; invokeSuspend reads the editor from here.
     */
    public Object editor;

    public final ParentalControlRepository repository;

    public final List channels;

    public ChannelListWriter(ParentalControlRepository parentalControlRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = parentalControlRepository;
        this.channels = list;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a MutablePreferences; anything else fails this cast.
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        ChannelListWriter channelListWriter = (ChannelListWriter) create(preferenceEditor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        channelListWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelListWriter channelListWriter = new ChannelListWriter(this.repository, this.channels, continuation);
        channelListWriter.editor = obj;
        return channelListWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayListDistinctTrimmed = this.repository.distinctTrimmed(this.channels);
        // An empty list clears the key instead of storing an empty string.
        if (arrayListDistinctTrimmed.isEmpty()) {
            preferenceEditor.remove(PreferenceKeys.LINE_ENTRIES);
        } else {
            // Example: entries A and B are stored as A, a newline, then B; limit -1 turns
            // truncation off, so the "..." marker is never added.
            preferenceEditor.set(PreferenceKeys.LINE_ENTRIES, CollectionsKt.joinToString(arrayListDistinctTrimmed, "\n", "", "", -1, "...", null));
        }
        return Unit.INSTANCE;
    }
}
