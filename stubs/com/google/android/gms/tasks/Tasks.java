// A stand-in for Google Sign-In's tasks (play-services-tasks is not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Tasks already finished with a result. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new FailedTask<>(exception);
    }

    /** A task that succeeded: success listeners get the result, failure and cancel listeners never run. */
    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;

        CompletedTask(TResult result) {
            this.result = result;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public Exception getException() {
            return null;
        }

        @Override
        public TResult getResult() {
            return result;
        }

        @Override
        public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
            executor.execute(() -> listener.onSuccess(result));
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
            return this;
        }

        @Override
        public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
            return this;
        }
    }

    /** A task that failed: failure listeners get the exception, success and cancel listeners never run. */
    private static final class FailedTask<TResult> extends Task<TResult> {
        private final Exception exception;

        FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public TResult getResult() {
            throw new IllegalStateException(exception);
        }

        @Override
        public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
            executor.execute(() -> listener.onFailure(exception));
            return this;
        }

        @Override
        public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
            return this;
        }
    }
}
