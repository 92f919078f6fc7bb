package app.brarevel.settings;

import app.brarevel.domain.model.AppTopLevelDestination;
import app.brarevel.async.PayloadMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

import java.security.SecureRandom;
import java.util.List;

/**
 * Coroutine body that writes the top-level destination list as one comma-joined string under
 * PreferenceKeys.topDestinationsKey.
 */
public final class StoreTopDestinationsSetting extends S7.i implements Function2 {
    public Object result;
    public final List destinations;
    public final ParentalControlRepository repository;

    public StoreTopDestinationsSetting(ParentalControlRepository parentalControlRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = parentalControlRepository;
        this.destinations = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreTopDestinationsSetting storeTopDestinationsSetting = (StoreTopDestinationsSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeTopDestinationsSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The repository and the list are passed to each copy by reference.
        final StoreTopDestinationsSetting storeTopDestinationsSetting = new StoreTopDestinationsSetting(this.repository, this.destinations, continuation);
        storeTopDestinationsSetting.result = obj;
        return storeTopDestinationsSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the list is serialized.
        AppUtils.throwIfFailed(obj);
        final P1.c_2 preferenceKey = PreferenceKeys.topDestinationsKey;
        SecureRandom secureRandom = ParentalControlRepository.secureRandom;
        final ParentalControlRepository parentalControlRepository = this.repository;
        // This call on the repository only forces a null check. A null repository throws here,
        // before anything is written.
        parentalControlRepository.getClass();
        // The list is normalized first and then joined with "," using PayloadMapper(8) per
        // element. Element text must not contain a comma, or reading it back by splitting on ","
        // will yield extra entries.
        preferenceEditor.e(preferenceKey, N7.o_2.Q0(AppTopLevelDestination.Companion.normalizeForStorage(this.destinations), ",", null, null, new PayloadMapper(8), 30));

        return Unit.INSTANCE;
    }
}
