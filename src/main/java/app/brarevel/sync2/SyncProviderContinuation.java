/*
 * Keeps the provider across suspensions of SyncManager.syncProvider and resumes that static method
 * with its owner and itself.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncProviderContinuation extends ContinuationImpl {
	public Provider provider;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public SyncProviderContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the top bit changes; lower bits of stateBits are left as they were.
		this.stateBits |= Integer.MIN_VALUE;
		// The owner goes in as the first argument because syncProvider is static; the two data
		// arguments are null.
		return SyncManager.syncProvider(this.owner, null, null, this);
	}
}
