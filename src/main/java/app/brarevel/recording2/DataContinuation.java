/*
 * Keeps the state of ProgramReminderRepository.fetch across a suspension. invokeSuspend stores the
 * value it resumes with, sets the sign bit of label and calls fetch again with this object as its
 * only argument.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int label;
    public final ProgramReminderRepository repository;

    public DataContinuation(ProgramReminderRepository programReminderRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = programReminderRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetch(this);
    }
}
