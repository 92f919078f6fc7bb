/*
 * Keeps the reminder id, resumed value and resume point of a paused
 * ProgramReminderRepository.deleteReminder call.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProgramReminderRepository.deleteReminder.
public final class ReminderIdContinuation extends ContinuationImpl {

    public long id;

    public Object value;
    public int label;

    public ReminderIdContinuation(ProgramReminderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // 0L is passed instead of the id; the id saved in the field above is the one kept across
        // the pause.
        return outer.deleteReminder(0L, this);
    }

    public final ProgramReminderRepository outer;
}
