/*
 * Keeps syncCatalog's locals (start time, last sync time, content type and page index) while the
 * call is suspended, then re-enters syncCatalog with itself when resumed.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogSyncContinuation extends ContinuationImpl {
	public long startTimeMillis;
	public long lastSyncMillis;
	public ContentType contentType;
	public int pageIndex;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public CatalogSyncContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits stay as they were;
		// 1 becomes 0x80000001.
		this.stateBits |= Integer.MIN_VALUE;
		// Every argument but this object is zero or null, so resumed work depends on the fields
		// above.
		return this.owner.syncCatalog(0L, null, 0, 0L, this);
	}
}
