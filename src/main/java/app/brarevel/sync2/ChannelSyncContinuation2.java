/*
 * Keeps syncChannelList's timing values and its channel and channel-key lists while suspended, and
 * resumes the method by passing itself as the continuation.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class ChannelSyncContinuation2 extends ContinuationImpl {
	public long startTimeMillis;
	public long lastSyncMillis;
	public ArrayList channels;
	public ArrayList channelKeys;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public ChannelSyncContinuation2(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Setting only the sign bit leaves the lower bits of stateBits unchanged.
		this.stateBits |= Integer.MIN_VALUE;
		// As in syncCategories, the continuation goes third, before a trailing null.
		return this.owner.syncChannelList(0L, 0L, this, null);
	}
}
