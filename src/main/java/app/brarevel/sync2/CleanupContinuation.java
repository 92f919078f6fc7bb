/*
 * Keeps runCleanup's start time, cacheStore and database across suspensions and re-enters
 * runCleanup with itself on resume.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
	public Object input;
	public long startTimeMillis;
	public Object result;
	public int flags;
	public int stateBits;
	public b8.c_2 cacheStore;
	public v8.a_2 database;
	public final SyncManager owner;

	public CleanupContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object input) {
		// The resumed value goes into input, not result.
		this.input = input;
		// The sign bit goes on flags, so stateBits is left untouched here.
		this.flags |= Integer.MIN_VALUE;
		return this.owner.runCleanup(0L, null, this);
	}
}
