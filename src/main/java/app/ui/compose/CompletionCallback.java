/*
 * Abstract callback with one method for success and one taking the failure's Throwable.
 */
package app.ui.compose;

public abstract class CompletionCallback {
    public abstract void onComplete();

    public abstract void onError(Throwable error);
}
