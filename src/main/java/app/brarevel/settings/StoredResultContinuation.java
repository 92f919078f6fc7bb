/*
 * Keeps the resumed result and labelBits for a suspended SettingsRepository.removeHiddenCategory
 * call; resuming stores the result, sets the sign bit of labelBits and re-enters
 * removeHiddenCategory(null, this).
 */
package app.brarevel.settings;

public final class StoredResultContinuation extends S7.ContinuationImpl {
    public String savedString;
    public Object result;
    public int labelBits;
    public final SettingsRepository repository;

    public StoredResultContinuation(SettingsRepository repository, S7.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.removeHiddenCategory(null, this);
    }
}
