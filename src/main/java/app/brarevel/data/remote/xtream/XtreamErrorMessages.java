package app.brarevel.data.remote.xtream;

import java.security.cert.CertificateException;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * User-facing error messages for Xtream portal failures.
 * All strings are already processed by [XtreamUrlCodec.normalize]
 * so callers don't need to call it again.
 */
public final class XtreamErrorMessages {

  public static final XtreamErrorMessages INSTANCE = new XtreamErrorMessages();

  private XtreamErrorMessages() {}

  /**
   * Build a fully-normalized user-facing message for any [Exception].
   *
   * @param context short context label prefixed to the message
   */
  public static final String toUserMessage(
      final String context,
      final Exception e) {

    final String base;
    // XtreamApiException messages are used as-is after the context prefix and skip the TLS check.
    if (e instanceof XtreamApiException) {
      base = context + ": " + e.getMessage();
    } else {
      // A TLS trust problem anywhere in the cause chain gets a dedicated message
      for (Iterator iterator = SequencesKt.generateSequence((Throwable) e, (Function1<Throwable, Throwable>) Throwable::getCause).iterator(); iterator.hasNext();) {
        Throwable it = (Throwable) iterator.next();
        String message = it.getMessage();
        // The text match ignores case, so any message mentioning a certificate or hostname is
        // reported as a TLS trust failure, even when the cause is different.
        if ((it instanceof SSLPeerUnverifiedException)
            || (it instanceof CertificateException)
            || (message != null && (StringsKt.contains(message, "trust anchor", true)
                || StringsKt.contains(message, "certificate", true)
                || StringsKt.contains(message, "hostname", true)))) {
          return XtreamUrlCodec.INSTANCE.normalize(
              context + ": Server TLS certificate is not trusted by this device. Verify the HTTPS URL or ask the provider for a valid certificate.");
        }
      }
      // Checked after the TLS scan, so a TLS cause wins over these types.
      if (e instanceof AuthenticationException) {
        base = context + ": Authentication failed. Please check your username, password, and server URL.";
      } else if (e instanceof XtreamRuntimeException) {
        String message = e.getMessage();
        // A null message falls back to generic malformed-data text instead of printing "null".
        base = context + ": " + (message == null ? "Server returned malformed or unsupported data." : message);
      } else if (e instanceof HttpStatusException httpEx) {
        // For example, status 404 gives "Request failed with HTTP 404.".
        base = context + ": Request failed with HTTP " + httpEx.getStatusCode() + ".";
      } else {
        String message = e.getMessage();
        base = context + ": " + (message == null ? "Unexpected network error" : message);
      }
    }

    // Always normalize the final message
    return XtreamUrlCodec.INSTANCE.normalize(base);
  }
}
