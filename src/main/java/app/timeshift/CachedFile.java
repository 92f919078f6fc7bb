/*
 * Pairs a file with a byte array and a long timestamp; the array reference is stored as given.
 */
package app.timeshift;

import java.io.File;

public final class CachedFile {
    public final File file;
    public final byte[] data;
    public final long timestamp;

    public CachedFile(long timestamp, File file, byte[] data) {
        this.timestamp = timestamp;
        this.file = file;
        this.data = data;
    }
}
