/*
 * Keeps syncLive's timing values, content type, provider id and page index across suspensions and
 * re-enters syncLive with itself on resume.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LiveSyncContinuation2 extends ContinuationImpl {
	public long startTimeMillis;
	public long lastSyncMillis;
	public ContentType contentType;
	public String providerId;
	public int pageIndex;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public LiveSyncContinuation2(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the top bit changes; for example, 2 becomes 0x80000002.
		this.stateBits |= Integer.MIN_VALUE;
		// Other arguments are zero or null, so the fields here carry the real values.
		return this.owner.syncLive(0L, null, 0, null, 0L, this);
	}
}
