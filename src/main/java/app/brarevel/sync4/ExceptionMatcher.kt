/*
 * Packs many small predicates over one value into a single function class, and the integer variant
 * fixed at construction picks the behaviour. Callers use the shared companion instances, each
 * bound to one variant. Most of them test whether a value is a credentials, TLS, certificate,
 * timeout, host lookup, connection, routing or Xtream failure, and one steps to a throwable's
 * cause. Every variant except 0 returns a Boolean as Any?. Several variants test the same type, so
 * differently named instances can behave identically.
 */
package app.brarevel.sync4

import app.security.CredentialsUnreadableException as CredentialsException
import app.brarevel.data.remote.xtream.XtreamCredentialsException
import app.brarevel.data.remote.xtream.XtreamException
import app.brarevel.data.remote.xtream.XtreamFetchException
import app.brarevel.data.remote.xtream.XtreamRuntimeException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException

// Variant 0 returns the throwable's cause; every other variant tests the value's type.
class ExceptionMatcher(@JvmField val variant: Int) : (Any?) -> Any? {
    /**
     * Any variant outside 0..28, including negative ones, falls to the credentials test in the
     * else branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            // Null or a non-Throwable makes the cast throw instead of returning null; a throwable
            // without a cause yields null.
            0 -> (value as Throwable).cause
            1 -> value is CredentialsException
            2 -> value is CredentialsException
            3 -> value is SSLPeerUnverifiedException
            4 -> value is CertificateException
            // SSLPeerUnverifiedException is a subclass of SSLException, so this variant also
            // matches what variant 3 matches.
            5 -> value is SSLException
            6 -> value is SocketTimeoutException
            // SocketTimeoutException extends InterruptedIOException, so this variant matches
            // timeouts as well as other interrupted IO.
            7 -> value is InterruptedIOException
            8 -> value is UnknownHostException
            9 -> value is ConnectException
            10 -> value is NoRouteToHostException
            11 -> value is CredentialsException
            12 -> value is CredentialsException
            13 -> value is SSLPeerUnverifiedException
            14 -> value is CertificateException
            15 -> value is SSLException
            16 -> value is SocketTimeoutException
            17 -> value is InterruptedIOException
            18 -> value is UnknownHostException
            19 -> value is ConnectException
            20 -> value is NoRouteToHostException
            21 -> value is CredentialsException
            22 -> value is XtreamException
            23 -> value is XtreamException
            24 -> value is XtreamException
            25 -> value is NoRouteToHostException
            26 -> value is XtreamFetchException
            27 -> value is XtreamRuntimeException
            28 -> value is XtreamCredentialsException
            else -> value is CredentialsException
        }
    }

    /**
     * Each constant wraps one variant, so callers can share instances instead of constructing
     * matchers. The names follow the tested type, with a numeric suffix where variants repeat.
     */
    companion object {
        @JvmField
        val CAUSE_GETTER = ExceptionMatcher(0)

        @JvmField
        val CREDENTIALS_1 = ExceptionMatcher(1)

        @JvmField
        val CREDENTIALS_2 = ExceptionMatcher(2)

        @JvmField
        val SSL_PEER_UNVERIFIED_1 = ExceptionMatcher(
            3
        )

        @JvmField
        val CERTIFICATE_1 = ExceptionMatcher(4)

        @JvmField
        val SSL_1 = ExceptionMatcher(5)

        @JvmField
        val SOCKET_TIMEOUT_1 = ExceptionMatcher(6)

        @JvmField
        val INTERRUPTED_IO_1 = ExceptionMatcher(7)

        @JvmField
        val UNKNOWN_HOST_1 = ExceptionMatcher(8)

        @JvmField
        val CONNECT_1 = ExceptionMatcher(9)

        @JvmField
        val NO_ROUTE_1 = ExceptionMatcher(10)

        /**
         * Variants 11 to 20 repeat the tests of 1 to 10 in the same order, so the constants from
         * here to NO_ROUTE_2 behave like their counterparts above.
         */
        @JvmField
        val CREDENTIALS_3 = ExceptionMatcher(11)

        @JvmField
        val CREDENTIALS_4 = ExceptionMatcher(12)

        @JvmField
        val SSL_PEER_UNVERIFIED_2 = ExceptionMatcher(
            13
        )

        @JvmField
        val CERTIFICATE_2 = ExceptionMatcher(14)

        @JvmField
        val SSL_2 = ExceptionMatcher(
            15
        )

        @JvmField
        val SOCKET_TIMEOUT_2 = ExceptionMatcher(16)

        @JvmField
        val INTERRUPTED_IO_2 = ExceptionMatcher(17)

        @JvmField
        val UNKNOWN_HOST_2 = ExceptionMatcher(18)

        @JvmField
        val CONNECT_2 = ExceptionMatcher(19)

        @JvmField
        val NO_ROUTE_2 = ExceptionMatcher(20)

        @JvmField
        val CREDENTIALS_5 = ExceptionMatcher(21)

        /**
         * XTREAM_1, XTREAM_2 and XTREAM_3 all test the same type.
         */
        @JvmField
        val XTREAM_1 = ExceptionMatcher(22)

        @JvmField
        val XTREAM_2 = ExceptionMatcher(23)

        @JvmField
        val XTREAM_3 = ExceptionMatcher(24)

        /**
         * Same test as NO_ROUTE_1 and NO_ROUTE_2.
         */
        @JvmField
        val NO_ROUTE_3 = ExceptionMatcher(25)

        @JvmField
        val XTREAM_FETCH = ExceptionMatcher(26)

        @JvmField
        val XTREAM_RUNTIME = ExceptionMatcher(27)

        @JvmField
        val XTREAM_CREDENTIALS = ExceptionMatcher(28)

        /**
         * Variant 29 has no branch of its own and reaches the else credentials test, which makes
         * it match like CREDENTIALS_1.
         */
        @JvmField
        val CREDENTIALS_6 = ExceptionMatcher(29)
    }
}
