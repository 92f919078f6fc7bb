/*
 * Keeps runProgress' start time, cacheStore, database and a pending result across suspensions, and
 * re-enters runProgress with itself on resume.
 */
package app.brarevel.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
	public long startTimeMillis;
	public b8.c_2 cacheStore;
	public v8.a_2 database;
	public Object pendingResult;
	public Object result;
	public int flags;
	public int stateBits;
	public final SyncManager owner;

	/**
	 * Takes any Continuation as its completion, where most continuations here require a
	 * ContinuationImpl.
	 */
	public ProgressContinuation(SyncManager owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit goes on flags, leaving stateBits unchanged.
		this.flags |= Integer.MIN_VALUE;
		return this.owner.runProgress(0L, null, this);
	}
}
