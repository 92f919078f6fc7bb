/*
 * Exception carrying an HTTP status code, with a message of "HTTP " followed by the code, for
 * example "HTTP 404".
 */
package app.brarevel.recording2;

public final class HttpStatusException extends Exception {
    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
