/*
 * Keeps syncEpisodes' start time and provider id across suspensions, and re-enters that method
 * with itself when resumed.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpisodeSyncContinuation extends ContinuationImpl {
	public long startTimeMillis;
	public String providerId;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public EpisodeSyncContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The lower bits of stateBits are left as they were.
		this.stateBits |= Integer.MIN_VALUE;
		// Zero and null fill the other parameters, so the resumed call reads providerId and
		// startTimeMillis from here.
		return this.owner.syncEpisodes(0L, null, this);
	}
}
