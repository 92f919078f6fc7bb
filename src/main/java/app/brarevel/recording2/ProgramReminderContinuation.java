/*
 * Stores the values ProgramReminderRepository.addReminder works with, such as channel id, title,
 * start, end and trigger times, the program, a reminder entity and an error result, so the call
 * can continue after suspending.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.ProgramReminderEntity;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgramReminderContinuation extends ContinuationImpl {
    public long endMillis;
    public long startMillis;
    public String title;
    public long triggerMillis;
    public String channelId;
    public Result.Error error;
    public int index;
    public Program program;
    public ProgramReminderEntity programReminderEntity;
    public Object result;
    /**
     * Step counter for addReminder; invokeSuspend ORs in Integer.MIN_VALUE, so a stored step of 2
     * becomes 0x80000002 before re-entry.
     */
    public int label;
    public final ProgramReminderRepository repository;

    public ProgramReminderContinuation(ProgramReminderRepository programReminderRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = programReminderRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.addReminder(0L, null, null, null, 0, this);
    }
}
