// A stand-in for Google Sign-In's tasks (play-services-tasks is not served): no account is ever signed in, so DriveBackup stays in its signed-out state.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** A pending result of a Play services call, with listeners run on an executor when it ends. */
public abstract class Task<TResult> {
    public interface OnSuccessListener<TResult> {
        void onSuccess(TResult result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    public interface OnCanceledListener {
        void onCanceled();
    }

    public abstract boolean isComplete();

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);
}
