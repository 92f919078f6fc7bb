/*
 * Supplies a new SHA-256 MessageDigest on each call to get, turning the checked lookup failure
 * into an undeclared throw.
 */
package app.brarevel.sync2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.function.Supplier;

public final class MessageDigestSupplier implements Supplier {
    @Override
    public final Object get() {
        try {
            // SHA-256 is a required algorithm on every Java platform, so this catch is not
            // expected to run.
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
