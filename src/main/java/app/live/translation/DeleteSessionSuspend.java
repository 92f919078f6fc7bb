package app.live.translation;

import app.core.support.MultiHelper;

import E8.F_2;
import E8.H_2;

import M7.Unit;

import h4.K_2;

import m8.CoroutineScope;

/**
 * Sends an HTTP DELETE for one live-translation session and returns the outcome as a Result
 * instead of throwing.
 */
public final class DeleteSessionSuspend extends S7.SuspendLambda implements b8.Function2 {
    public Object scope;
    public final MultiHelper service;
    public final String sessionId;

    public DeleteSessionSuspend(MultiHelper multiHelper, String str, Q7.Continuation continuation) {
        super(2, continuation);
        this.service = multiHelper;
        this.sessionId = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((DeleteSessionSuspend) q((Q7.Continuation) obj2, coroutineScope)).invokeSuspend(Unit.a);
    }

    @Override
    public final Q7.Continuation q(Q7.Continuation continuation, Object obj) {
        // Each call gets a fresh instance that carries the same service and session id, bound to
        // the new scope.
        DeleteSessionSuspend deleteSessionSuspend = new DeleteSessionSuspend(this.service, this.sessionId, continuation);
        deleteSessionSuspend.scope = obj;
        return deleteSessionSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object orThrow;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        K_2.A(obj);
        D6.b_2 builder = new D6.b_2(1);
        MultiHelper service = this.service;
        // The session id is added to the path as given, with no escaping.
        builder.I(j8.k_2.v1((String) service.secondary, new char[]{'/'}) + "/v1/live-translation/session/" + this.sessionId);
        builder.A("DELETE", F8.b_2.d);
        H_2 request = builder.m();
        try {
            ((F_2) service.primary).b(request).f().close();
            orThrow = Unit.a;
        } catch (Throwable th) {
            // Any failure, including one thrown during close, is wrapped in the Result instead of
            // propagating to the caller.
            orThrow = K_2.f(th);
        }
        return new M7.Result(orThrow);
    }
}
