package app.brarevel.flow;

import http.Call;
import http.Callback;
import http.Response;

import callbacks.ErrorCallback;

import helpers.FailureUtils;

import sinks.ContinuationSink;

import java.io.IOException;

public final class CallbackAdapter implements Callback, ErrorCallback {
    public final ContinuationSink delegate;


    public CallbackAdapter(ContinuationSink continuationSink) {
        this.delegate = continuationSink;
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.delegate.deliver(response, ErrorHandler.INSTANCE);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.delegate.fail(FailureUtils.toFailure(iOException));
    }

    @Override
    public void onError(Exception exc) {
        this.delegate.fail(FailureUtils.toFailure(exc));
    }
}
