/*
 * Bridges an OkHttp callback to a suspended coroutine. A response resumes it with the Response
 * value, and an IOException or a reported Exception resumes it with a failure result.
 */
package app.brarevel.flow;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import callbacks.ErrorCallback;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import java.io.IOException;

public final class CallbackAdapter implements Callback, ErrorCallback {
    public final CancellableContinuation delegate;


    public CallbackAdapter(CancellableContinuation continuationSink) {
        this.delegate = continuationSink;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // ErrorHandler is the cancellation handler: if the coroutine was cancelled before this
        // value is delivered, it gets the response and closes it.
        this.delegate.resume(response, ErrorHandler.INSTANCE);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.delegate.resumeWith(ResultKt.createFailure(iOException));
    }

    @Override
    public void onError(Exception exc) {
        this.delegate.resumeWith(ResultKt.createFailure(exc));
    }
}
