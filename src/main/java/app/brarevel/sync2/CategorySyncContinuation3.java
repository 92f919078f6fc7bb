/*
 * Keeps syncCategories' start time, last sync time, category list and category keys across
 * suspensions, and resumes that method by passing itself back in.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class CategorySyncContinuation3 extends ContinuationImpl {
	public long startTimeMillis;
	public long lastSyncMillis;
	public ArrayList categories;
	public List categoryKeys;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public CategorySyncContinuation3(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit changes; any step number already in the lower bits is kept.
		this.stateBits |= Integer.MIN_VALUE;
		// Unlike most calls here, the continuation is the third argument and a null comes after
		// it.
		return this.owner.syncCategories(0L, 0L, this, null);
	}
}
