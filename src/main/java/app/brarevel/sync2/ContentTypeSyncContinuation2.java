/*
 * Keeps syncContentType's start and last sync times, content type, provider id and page index
 * while it is suspended, and re-enters that method with itself on resume.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentTypeSyncContinuation2 extends ContinuationImpl {
	public long startTimeMillis;
	public long lastSyncMillis;
	public ContentType contentType;
	public String providerId;
	public int pageIndex;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public ContentTypeSyncContinuation2(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Lower bits of stateBits are kept, so only the sign bit records this re-entry.
		this.stateBits |= Integer.MIN_VALUE;
		// Only this object carries real data into the call; every other argument is zero or null.
		return this.owner.syncContentType(0L, null, 0, null, 0L, this);
	}
}
