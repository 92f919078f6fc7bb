/*
 * Suspension frame for ParentalControlRepository.saveAspectRatio that keeps the resumed value, a
 * state counter and a long across a suspension, then re-enters that method with itself as the
 * continuation.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DelayedReentryWithRepository extends ContinuationImpl {
    public long delayMillis;
    public Object result;
    public int state;
    public final ParentalControlRepository owner;

    public DelayedReentryWithRepository(ParentalControlRepository parentalControlRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = parentalControlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.state |= 0x80000000;
        // Hands back whatever saveAspectRatio returns, which can again be the suspension marker if
        // it suspends once more.
        return this.owner.saveAspectRatio(0L, null, this);
    }
}
