package callbacks;

/**
 * Receives a failure that ends an asynchronous request without a response.
 */
public interface ErrorCallback {
    void onError(Exception exc);
}
