/*
 * Coroutine body that asks the backend to delete one live-translation session. It builds a DELETE
 * request for that session's URL, runs it synchronously and returns Unit, or a failure Result
 * holding whatever was thrown. invoke uses create to make a fresh copy bound to the given scope
 * and continuation, then runs that copy, so each call works on its own instance.
 */
package app.live.translation;

import app.settings.BackendApi;

import okhttp3.Request;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteSessionSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final BackendApi service;
    public final String sessionId;

    public DeleteSessionSuspend(BackendApi multiHelper, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = multiHelper;
        this.sessionId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((DeleteSessionSuspend) create(coroutineScope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DeleteSessionSuspend deleteSessionSuspend = new DeleteSessionSuspend(this.service, this.sessionId, continuation);
        deleteSessionSuspend.scope = obj;
        return deleteSessionSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object orThrow;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Rethrows at once if the resumed value is a failure Result, before any request is built.
        ResultKt.throwOnFailure(obj);
        Request.Builder builder = new Request.Builder();
        BackendApi service = this.service;
        // Trailing slashes are trimmed so the joined path has exactly one slash; e.g. serverUrl
        // "base//" and sessionId "42" give "base/v1/live-translation/session/42".
        builder.url(kotlin.text.StringsKt.trimEnd(service.serverUrl, new char[]{'/'}) + "/v1/live-translation/session/" + this.sessionId);
        // EMPTY_REQUEST gives the DELETE a zero-length body.
        builder.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
        Request request = builder.build();
        try {
            // The response is closed without its status or body being read, so any HTTP status
            // counts as success. Only a thrown exception, such as an I/O failure, becomes a
            // failure.
            service.duration.newCall(request).execute().close();
            orThrow = Unit.INSTANCE;
        } catch (Throwable th) {
            // Catching Throwable turns every error, runtime ones included, into a returned failure
            // value rather than a throw.
            orThrow = ResultKt.createFailure(th);
        }
        // The Result's unboxed form: Unit, or the failure.
        return orThrow;
    }
}
