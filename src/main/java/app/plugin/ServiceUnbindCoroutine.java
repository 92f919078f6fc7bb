/*
 * Unbinds a bound service connection from a context inside a coroutine. Success returns Unit. A
 * failure from unbindService is caught and returned as a kotlin Result failure value rather than
 * thrown. create copies the context and connection into a fresh instance that holds the scope, and
 * invoke runs that instance at once.
 */
package app.plugin;

import android.content.Context;

import app.service.BoundServiceConnection;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceUnbindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object capturedScope;
    public final Context context;
    public final BoundServiceConnection connection;

    public ServiceUnbindCoroutine(Context context, BoundServiceConnection serviceConnection, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.connection = serviceConnection;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope scoped = (CoroutineScope) scope;
        return ((ServiceUnbindCoroutine) create(scoped, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object arg, Continuation completion) {
        ServiceUnbindCoroutine coroutine = new ServiceUnbindCoroutine(this.context, this.connection, completion);
        coroutine.capturedScope = arg;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineScope scope = (CoroutineScope) this.capturedScope;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before unbinding is tried.
        ResultKt.throwOnFailure(arg);
        Object result;
        try {
            this.context.unbindService(this.connection);
            result = Unit.INSTANCE;
        } catch (Throwable unbindFailure) {
            // unbindService throws IllegalArgumentException, for example, when the connection is
            // not bound. That failure becomes this coroutine's return value instead of
            // propagating.
            result = ResultKt.createFailure(unbindFailure);
        }
        return result;
    }
}
