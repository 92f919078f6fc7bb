/*
 * FileState whose getFile returns the wrapped file on the first call and null on every later call.
 */
package app.storage;

import java.io.File;

public final class OnceFileSupplier extends FileState {
    public boolean consumed;

    public OnceFileSupplier(File file) {
        super(file);
    }

    @Override
    public final File getFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }
}
