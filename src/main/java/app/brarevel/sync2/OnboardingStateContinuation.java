/*
 * Keeps updateOnboardingState's locals while it is suspended, then re-enters that method with
 * itself when resumed. Those locals are a timestamp, the onboarding entity, the provider, a
 * provider set, and the current and next StagedLiveImportState.
 */
package app.brarevel.sync2;

import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity;
import app.brarevel.domain.model.Provider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class OnboardingStateContinuation extends ContinuationImpl {
	public long timestampMillis;
	public XtreamLiveOnboardingStateEntity onboardingEntity;
	public Provider provider;
	public Set providerSet;
	/**
	 * Both the state read before the change and the state to move to are kept, so the step after a
	 * suspension still has both.
	 */
	public StagedLiveImportState currentState;
	public StagedLiveImportState nextState;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public OnboardingStateContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Lower bits of stateBits are kept; the sign bit is the only change.
		this.stateBits |= Integer.MIN_VALUE;
		return this.owner.updateOnboardingState(null, null, this);
	}
}
