/*
 * Publishes a state event for a cache key into a channel. It sends an ErrorEvent carrying the
 * policy's reason when the policy reports the key as constrained, and Idle.INSTANCE otherwise.
 */
package app.brarevel.work;

import app.brarevel.workstate.ErrorEvent;
import app.brarevel.workstate.Idle;
import app.brarevel.workstate.ValueEvent;
import o8.u_2;
import o8.v_2;

public final class ValueEmitter {
    public final PreferenceKeys policy;
    public final v_2 channel;

    public ValueEmitter(final PreferenceKeys policy, final v_2 backingState) {
        this.policy = policy;
        this.channel = backingState;
    }

    public final void emit(final Object cacheKey) {
        final PreferenceKeys policy = this.policy;
        ValueEvent channelPolicyState = (ValueEvent)(policy.isConstrained(cacheKey) ? new ErrorEvent(policy.getReason()) : Idle.INSTANCE);
        final v_2 backingState = this.channel;
        // The channel is cast to u_2 before k is called, so any other v_2 type throws
        // ClassCastException; getClass throws first if the channel is null.
        final u_2 state = (u_2)backingState;
        state.getClass();
        state.k(channelPolicyState);
    }
}
