/*
 * Edit body that runs the destination list through
 * AppTopLevelDestination.Companion.normalizeForStorage and then writes the result.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.collections.CollectionsKt;

import app.brarevel.domain.model.AppTopLevelDestination;
import app.brarevel.async.PayloadMapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import java.security.SecureRandom;
import java.util.List;

/**
 * Coroutine body that writes the top-level destination list as one comma-joined string under
 * PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER.
 */
public final class StoreTopDestinationsSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final List destinations;
    public final ParentalControlRepository repository;

    public StoreTopDestinationsSetting(ParentalControlRepository parentalControlRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.repository = parentalControlRepository;
        this.destinations = list;
    }

    /**
     * Creates a new instance tied to the editor via create, runs the body once with Unit and
     * returns Unit; nothing is awaited.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreTopDestinationsSetting storeTopDestinationsSetting = (StoreTopDestinationsSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeTopDestinationsSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Passes both the repository and the list to the new instance and keeps the editor in result
     * for invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreTopDestinationsSetting storeTopDestinationsSetting = new StoreTopDestinationsSetting(this.repository, this.destinations, continuation);
        storeTopDestinationsSetting.result = obj;
        return storeTopDestinationsSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; the Unit passed by invoke never fails.
        ResultKt.throwOnFailure(obj);
        final Preferences.Key preferenceKey = PreferenceKeys.TOP_LEVEL_DESTINATION_ORDER;
        SecureRandom secureRandom = ParentalControlRepository.secureRandom;
        final ParentalControlRepository parentalControlRepository = this.repository;
        // Dereferencing the repository throws NullPointerException when it is null, before
        // anything is written.
        parentalControlRepository.getClass();
        // Joins with "," and no prefix or postfix; the limit -1 means no truncation, so "..." is
        // never appended, and PayloadMapper(8) turns each normalized item into its text. Three
        // items mapped to x, y and z give "x,y,z", and an empty list stores "".
        preferenceEditor.set(preferenceKey, CollectionsKt.joinToString(AppTopLevelDestination.Companion.normalizeForStorage(this.destinations), ",", "", "", -1, "...", (kotlin.jvm.functions.Function1) new PayloadMapper(8)));

        return Unit.INSTANCE;
    }
}
