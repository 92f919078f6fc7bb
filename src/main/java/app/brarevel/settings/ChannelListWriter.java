package app.brarevel.settings;

import b8.Function2;
import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;
import java.util.ArrayList;
import java.util.List;

/**
 * Suspend block that saves the channel list as one newline-joined string, or removes the key when
 * the list ends up empty.
 */
public final class ChannelListWriter extends SuspendLambda implements Function2 {

    public Object editor;

    public final ParentalControlRepository repository;

    public final List channels;

    public ChannelListWriter(ParentalControlRepository parentalControlRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = parentalControlRepository;
        this.channels = list;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object continuation) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        ChannelListWriter channelListWriter = (ChannelListWriter) q((Continuation) continuation, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        channelListWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // Repository and list are passed on as they are; only the editor differs between copies.
        ChannelListWriter channelListWriter = new ChannelListWriter(this.repository, this.channels, continuation);
        channelListWriter.editor = obj;
        return channelListWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        P1.a_2 preferenceEditor = (P1.a_2) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resumed value before the list is touched.
        app.brarevel.util2.K_2.A(obj);
        ArrayList arrayListDistinctTrimmed = ParentalControlRepository.distinctTrimmed(this.repository, this.channels);
        // An empty result removes the key instead of writing an empty string, so readers see no
        // value rather than one blank entry.
        if (arrayListDistinctTrimmed.isEmpty()) {
            preferenceEditor.d(PreferenceKeys.CHANNEL_LIST_KEY);
        } else {
            // Entries are joined with "\n", so an entry holding a newline would split into two on
            // read; for example ["a","b"] is stored as "a\nb".
            preferenceEditor.e(PreferenceKeys.CHANNEL_LIST_KEY, N7.o_2.Q0(arrayListDistinctTrimmed, "\n", null, null, null, 62));
        }
        return Unit.INSTANCE;
    }
}
