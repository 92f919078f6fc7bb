package app.brarevel.sync;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Closing this stream also closes response. Callers must close the wrapper, not the inner stream,
 * or response stays open.
 */
public final class ClosingInputStream extends FilterInputStream implements AutoCloseable {
    public final Response resource;

    public ClosingInputStream(InputStream stream, Response response) {
        super(stream);
        this.resource = response;
    }

    // Closes the wrapped resource together with the stream, even if closing the stream fails.
    @Override
    public final void close() throws IOException {
        Response resource = this.resource;
        try {
            super.close();
        } finally {
            resource.close();
        }
    }
}
