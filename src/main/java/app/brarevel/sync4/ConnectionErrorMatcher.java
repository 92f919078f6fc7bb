/*
 * Tests whether an error belongs to one connection-failure category, using one shared matcher per
 * category. Each constant stores a kind number, and invoking it as a one-argument Kotlin function
 * returns a Boolean. That Boolean says whether the argument is an instance of the exception type
 * tied to the kind. Because instanceof also accepts subclasses, one error can satisfy several
 * matchers. An SSLPeerUnverifiedException passes kinds 0 and 2, and a SocketTimeoutException
 * passes kinds 4 and 5, so a caller that tries matchers in turn gets the first one it asks about.
 */
package app.brarevel.sync4;

import app.brarevel.data.remote.xtream.XtreamApiException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function1;

public final class ConnectionErrorMatcher implements Function1 {
    public static final ConnectionErrorMatcher IS_PEER_UNVERIFIED = new ConnectionErrorMatcher(0);
    public static final ConnectionErrorMatcher IS_CERTIFICATE_ERROR = new ConnectionErrorMatcher(1);
    public static final ConnectionErrorMatcher IS_SSL_ERROR = new ConnectionErrorMatcher(2);
    public static final ConnectionErrorMatcher IS_XTREAM_API_ERROR = new ConnectionErrorMatcher(3);
    public static final ConnectionErrorMatcher IS_SOCKET_TIMEOUT = new ConnectionErrorMatcher(4);
    public static final ConnectionErrorMatcher IS_INTERRUPTED_IO = new ConnectionErrorMatcher(5);
    public static final ConnectionErrorMatcher IS_UNKNOWN_HOST = new ConnectionErrorMatcher(6);
    public static final ConnectionErrorMatcher IS_CONNECT_ERROR = new ConnectionErrorMatcher(7);
    /**
     * Chooses the branch in invoke: values 0 to 6 each test their own type, and every other value,
     * including 7, a negative or anything larger, falls through to the ConnectException test.
     */
    public final int kind;

    public ConnectionErrorMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object error) {
        // A null error fails every instanceof test, so each kind returns Boolean.FALSE for null.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(error instanceof SSLPeerUnverifiedException);
            case 1:
                return Boolean.valueOf(error instanceof CertificateException);
            case 2:
                return Boolean.valueOf(error instanceof SSLException);
            case 3:
                return Boolean.valueOf(error instanceof XtreamApiException);
            case 4:
                return Boolean.valueOf(error instanceof SocketTimeoutException);
            case 5:
                return Boolean.valueOf(error instanceof InterruptedIOException);
            case 6:
                return Boolean.valueOf(error instanceof UnknownHostException);
            default:
                return Boolean.valueOf(error instanceof ConnectException);
        }
    }
}
