/*
 * Keeps only the resumed value and the resume point of a paused
 * ProgramReminderRepository.countReminders call, and restarts that call on resumption.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProgramReminderRepository.countReminders.
public final class ReminderCountContinuation extends ContinuationImpl {

    public Object value;
    public int label;

    public ReminderCountContinuation(ProgramReminderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // All four arguments are given as zero or null; no locals of countReminders are kept
        // across its suspension.
        return outer.countReminders(0L, null, null, 0L, this);
    }

    public final ProgramReminderRepository outer;
}
