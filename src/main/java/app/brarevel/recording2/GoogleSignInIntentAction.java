package app.brarevel.recording2;

import android.content.Context;
import android.content.Intent;

import app.brarevel.domain.model.Result;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import drive.GoogleSignInIntent;
import drive.SignInStarted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that builds a Google sign-in intent and returns it wrapped in a Result.
 */
public final class GoogleSignInIntentAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DriveBackup context;

    public GoogleSignInIntentAction(DriveBackup backup, Continuation continuation) {
        super(2, continuation);
        this.context = backup;
    }

    @Override public final Object invoke(Object scope, Object continuation) {
        // Each invocation creates a fresh instance, so no state is shared between runs.
        return ((GoogleSignInIntentAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Continuation create(Object value, Continuation continuation) {
        return new GoogleSignInIntentAction(context, continuation);
    }

    @Override public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the result before any work starts.
        kotlin.ResultKt.throwOnFailure(result);
        H6.f_2 availability = H6.e_2.d;
        DriveBackup backup = this.context;
        // Any nonzero availability code means Play services cannot serve sign-in, so an error is
        // returned and account state is left unchanged.
        if (availability.b(backup.context, H6.f_2.a) != 0) {
            return new Result.Error("drive_play_services_unavailable", null);
        }
        SignInStarted state = SignInStarted.INSTANCE;
        kotlinx.coroutines.flow.MutableStateFlow drive = backup.accountState;
        // Sign-in is marked as started before the intent exists, so observers see it even if
        // building the intent throws.
        drive.j(null, state);
        com.google.android.gms.internal.cast.L_2 client = DriveBackup.createSignInClient(backup);
        int implementation = client.e();
        // The kind value is one-based; index is its zero-based position used by the branches
        // below.
        int index = implementation - 1;
        // Kind 0 is not allowed; throwing null raises a NullPointerException.
        if (implementation == 0) {
            throw null;
        }
        I6.b_2 apiOptions = client.d;
        Context appContext = client.a;
        Intent intent;
        // The client's implementation kind decides which sign-in intent is built.
        if (index != 2) {
            if (index != 3) {
                GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                Object[] logArgs = new Object[0];
                z6.h_2.a.k("getNoImplementationSignInIntent()", logArgs);
                intent = z6.h_2.a(appContext, options);
                // Every kind other than index 2 and 3 gets an intent with this action.
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                // Index 3 keeps the default action from z6.h_2.a.
                intent = z6.h_2.a(appContext, (GoogleSignInOptions) apiOptions);
            }
        } else {
            GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
            Object[] logArgs = new Object[0];
            z6.h_2.a.k("getFallbackSignInIntent()", logArgs);
            intent = z6.h_2.a(appContext, options);
            // Index 2 uses the fallback action.
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        GoogleSignInIntent signInIntent = new GoogleSignInIntent(intent);
        return new Result.Success<>(signInIntent);
    }
}
