/*
 * w_2 subclass that passes the file, the cache directory and the string unchanged to its
 * superclass.
 */
package app.storage;

import E2.w_2;

import java.io.File;

public final class TempFileStore extends w_2 {
    public TempFileStore(File file, File cacheDir, String str) {
        super(file, cacheDir, str);
    }
}
