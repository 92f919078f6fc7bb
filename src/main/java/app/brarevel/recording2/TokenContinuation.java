/*
 * Keeps the session, token, attempt and retry counts and force flag of a paused
 * DownloadManager2.refreshToken call across each suspension.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.refreshToken.
public final class TokenContinuation extends ContinuationImpl {

    public v8.a_2 session;
    public String token;
    public int attempt;
    public int retries;

    public boolean force;

    public Object result;
    public int label;

    public TokenContinuation(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // refreshToken is static; the manager goes first, with null and false for the session and
        // flag, which are held in the fields above.
        return DownloadManager2.refreshToken(outer, null, false, this);
    }

    public final DownloadManager2 outer;
}
