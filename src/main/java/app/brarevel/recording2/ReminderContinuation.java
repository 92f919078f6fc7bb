/*
 * Carries a paused ProgramReminderRepository.cancelReminder call across suspension with its
 * reminder fields, the resumed value and the resume point.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.ProgramReminderEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProgramReminderRepository.cancelReminder.
public final class ReminderContinuation extends ContinuationImpl {

    /**
     * Reminder time, id and entity are kept so cancelReminder can finish after suspending.
     */
    public long timeMillis;
    public long reminderId;
    public ProgramReminderEntity reminder;

    public Object value;
    public int label;

    public ReminderContinuation(ProgramReminderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // Zeros and nulls are passed for all four arguments; the time, id and entity saved here
        // are what the call works from after resuming.
        return outer.cancelReminder(0L, null, null, 0L, this);
    }

    public final ProgramReminderRepository outer;
}
