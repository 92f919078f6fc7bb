package app.guide2;

import app.coroutines.ContinuationImpl;
import app.brarevel.sync.ProviderSyncContinuation2;

import java.util.List;

/**
 * Source of guide data, loaded through suspending calls that take a continuation.
 */
public interface ProgramSource {
    Object requestGuide(ContinuationImpl continuation);

    List fetchSchedule(long first, long second, long third, ProviderSyncContinuation2 continuation);
}
