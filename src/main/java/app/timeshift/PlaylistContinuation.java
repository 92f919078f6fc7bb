/*
 * Suspension state for BackupImporter.loadPlaylist, keeping the segment iterator, current uri,
 * playlist, download holder, flow and counters across suspensions; resuming stores the value, sets
 * the sign bit of label and re-enters loadPlaylist with itself.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;
import app.preferences.PreferenceKeys;

import java.io.IOException;
import java.util.Iterator;

public final class PlaylistContinuation extends ContinuationImpl {
    public int count;
    public PendingSegmentDownload holder;
    public Iterator iterator;
    public final BackupImporter owner;
    public Object result;
    public Playlist segment;
    public int label;
    public int index;
    public String uri;
    public PreferenceKeys flow;

    public PlaylistContinuation(BackupImporter owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPlaylist(this);
    }
}
