/*
 * Runs one sign-in step as a coroutine body that never suspends: it returns Result.Error when
 * Google Play services is unavailable on the backup's context, otherwise it sets the backup's
 * account flow to SignInStarted and returns the sign-in intent wrapped in GoogleSignInIntent
 * inside Result.Success. invoke builds a fresh instance through create and runs it at once, so
 * each call starts from clean state.
 */
package app.brarevel.recording2;

import android.content.Context;
import android.content.Intent;

import app.brarevel.domain.model.Result;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.GoogleApiAvailability;

import drive.GoogleSignInIntent;
import drive.SignInStarted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GoogleSignInIntentAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DriveBackup context;

    public GoogleSignInIntentAction(DriveBackup backup, Continuation continuation) {
        super(2, continuation);
        this.context = backup;
    }

    @Override public final Object invoke(Object scope, Object continuation) {
        return ((GoogleSignInIntentAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the DriveBackup carries into the new instance.
        return new GoogleSignInIntentAction(context, continuation);
    }

    @Override public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows right away if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(result);
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        DriveBackup backup = this.context;
        // Zero is the success code; any other value returns the error before the account flow is
        // touched.
        if (availability.isGooglePlayServicesAvailable(backup.getContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
            return new Result.Error("drive_play_services_unavailable", null);
        }
        SignInStarted state = SignInStarted.INSTANCE;
        kotlinx.coroutines.flow.MutableStateFlow drive = backup.get_accountFlow();
        // Observers of the account flow see SignInStarted before the intent is built.
        drive.setValue(state);
        GoogleSignInClient client = backup.createSignInClient();
        // The client builds the sign-in activity's intent (Play services' own getSignInIntent).
        Intent intent = client.getSignInIntent();
        GoogleSignInIntent signInIntent = new GoogleSignInIntent(intent);
        return new Result.Success<>(signInIntent);
    }
}
