/*
 * Abstract FileState subtype that only passes its file to the superclass constructor.
 */
package app.storage;

import java.io.File;

public abstract class FileHandle extends FileState {
    public FileHandle(File file) {
        super(file);
    }
}
