/*
 * Keeps the many locals of runFullCatalogSync while it is suspended. These include per-type
 * counts, per-type timestamps, the provider id, a message and a completion flag. When resumed, the
 * object hands itself back to that method.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FullCatalogSyncContinuation extends ContinuationImpl {
	public long startTimeMillis;
	public long lastSyncMillis;
	/**
	 * The counts and timestamps are boxed, so null is a distinct value from 0 and must be checked
	 * before unboxing.
	 */
	public Long totalCount;
	public String contentKey;
	public Integer liveCount;
	public Integer movieCount;
	public Integer seriesCount;
	public Integer episodeCount;
	public Integer programCount;
	public Integer reminderCount;
	public Integer favoriteCount;
	public Long channelTimestamp;
	public Long movieTimestamp;
	public Long seriesTimestamp;
	public String providerId;
	public String message;
	public boolean isComplete;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public FullCatalogSyncContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting only the sign bit keeps any step already stored in the lower bits.
		this.stateBits |= Integer.MIN_VALUE;
		// Every argument except this object is zero, false or null.
		return this.owner.runFullCatalogSync(0L, null, null, 0L, null, null, null, null, null, null, null, null, null, false, null, null, null, this);
	}
}
