/*
 * Contract for judging a WorkSpec's eligibility and expiry and for observing Constraints through
 * observe.
 */
package app.brarevel.work;

import androidx.work.impl.model.WorkSpec;
import app.brarevel.util2.Constraints;

public interface WorkSpecFilter {
    boolean isEligible(WorkSpec spec);
    boolean isExpired(WorkSpec spec);
    p8.c_2 observe(Constraints constraints);
}
