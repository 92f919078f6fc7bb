/*
 * Re-enters the static DbMaintenance.runScheduledMaintenance for its owner when resumed, keeping
 * only the result and state bits.
 */
package app.brarevel.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VacuumContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final DbMaintenance owner;

	public VacuumContinuation(DbMaintenance owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is set, keeping any step already stored in the lower bits.
		this.stateBits |= Integer.MIN_VALUE;
		return DbMaintenance.runScheduledMaintenance(this.owner, this);
	}
}
