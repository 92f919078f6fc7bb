package app.plugin;

import android.content.Context;

import app.service.BoundServiceConnection;

import M7.Result;

import M7.Unit;

import Q7.Continuation;

import R7.CoroutineSingletons;

import S7.SuspendLambda;

import b8.Function2;

import m8.CoroutineScope;

/**
 * Unbinds a service connection inside a coroutine and reports the outcome as a result instead of
 * throwing.
 */
public final class ServiceUnbindCoroutine extends SuspendLambda implements Function2 {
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
        return ((ServiceUnbindCoroutine) create((Continuation) continuation, scoped)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object arg) {
        // Each run gets a fresh instance holding the same context and connection plus the scope it
        // runs in.
        ServiceUnbindCoroutine coroutine = new ServiceUnbindCoroutine(this.context, this.connection, completion);
        coroutine.capturedScope = arg;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        CoroutineScope scope = (CoroutineScope) this.capturedScope;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        h4.K_2.A(arg);
        Object result;
        // unbindService throws if the connection is not bound; that error is captured as a failure
        // result, so a repeated unbind does not crash the caller.
        try {
            this.context.unbindService(this.connection);
            result = Unit.INSTANCE;
        } catch (Throwable unbindFailure) {
            result = h4.K_2.f(unbindFailure);
        }
        return new Result(result);
    }
}
