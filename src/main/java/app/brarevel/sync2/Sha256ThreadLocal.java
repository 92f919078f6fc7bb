package app.brarevel.sync2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Gives each thread its own SHA-256 digest. A MessageDigest is not safe to share between threads.
 */
public final class Sha256ThreadLocal extends ThreadLocal {
    public final MessageDigestSupplier supplier;

    public Sha256ThreadLocal(MessageDigestSupplier messageDigestSupplier) {
        this.supplier = messageDigestSupplier;
    }

    @Override
    public final Object initialValue() {
        try {
            // The digest is created here directly; the stored supplier is not consulted.
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Rethrows the checked exception unchanged; it surfaces on the first get() in each
            // thread.
            throw sneakyThrow(e);
        }
    }

    /** The first eight bytes of the SHA-256 of the seed (UTF-8), as a long that is never negative. */
    public final long hashToLong(String seed) {
        byte[] digest = ((java.security.MessageDigest) get()).digest(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return java.nio.ByteBuffer.wrap(digest, 0, 8).getLong() & Long.MAX_VALUE;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
