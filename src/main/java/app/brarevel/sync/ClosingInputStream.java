package app.brarevel.sync;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import E8.M_2;

/**
 * Closing this stream also closes response. Callers must close the wrapper, not the inner stream,
 * or response stays open.
 */
public final class ClosingInputStream extends FilterInputStream implements AutoCloseable {
    public final M_2 resource;

    public ClosingInputStream(InputStream stream, M_2 response) {
        super(stream);
        this.resource = response;
    }

    // Closes the wrapped resource together with the stream, even if closing the stream fails.
    @Override
    public final void close() throws IOException {
        M_2 resource = this.resource;
        try {
            super.close();
        } finally {
            resource.close();
        }
    }
}
