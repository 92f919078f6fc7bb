/*
 * Saves the state of the owner's checkCacheStatus call while it is suspended, in the cacheStore,
 * database and pageIndex fields, and re-enters that method when the coroutine resumes.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheStatusContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public b8.c_2 cacheStore;
	public v8.a_2 database;
	public int pageIndex;
	public final SyncManager owner;

	public CacheStatusContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the top bit is set and the lower bits are kept, so the saved step survives; for
		// example, 3 becomes 0x80000003.
		this.stateBits |= Integer.MIN_VALUE;
		// Every other argument is null, so the resumed call can only use what these fields hold.
		return this.owner.checkCacheStatus(null, this);
	}
}
