/*
 * Keeps the state of PlaylistParser.importFromFile across suspensions, including the
 * FileInputStream it holds. invokeSuspend records the resume value, sets label's sign bit and
 * calls importFromFile again with this object.
 */
package app.brarevel.sync2;

import app.playlist.PlaylistParser;
import java.io.FileInputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportFileState extends ContinuationImpl {
    public FileInputStream stream;

    public int label;
    public Object result;
    public final PlaylistParser parser;

    public ImportFileState(PlaylistParser playlistParser, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.parser = playlistParser;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parser.importFromFile(null, null, this);
    }
}
