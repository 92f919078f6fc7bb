/*
 * Asynchronous source interface: one call requests a guide, another fetches a schedule list from
 * three long values.
 */
package app.guide2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface ProgramSource {
    Object requestGuide(ContinuationImpl continuation);

    List fetchSchedule(long first, long second, long third, Continuation continuation);
}
