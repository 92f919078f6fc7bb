/*
 * Java Function that forwards its argument to a held function object and casts the result, with
 * $mode choosing which class the object is cast to and which result type comes back. Modes 0 and 1
 * go through ContentIdMapper; 2, 4, 5 and 6 through StepFunction; 3 through
 * DatabaseActionFunction; 7 through ApiFactory; 8 through ServiceFactory; 9 through EntryFactory;
 * and any other value through ServiceFactory.
 */
package app.brarevel.sync;

import app.brarevel.iptv.tvinput.StreamVaultTvInputService;
import app.brarevel.tasks.ContentIdMapper;
import app.brarevel.sync2.DatabaseActionFunction;
import app.brarevel.sync2.ProgressTracker;
import app.brarevel.services.ServiceFactory;
import app.brarevel.steps.StepFunction;
import app.brarevel.api.ApiFactory;
import app.brarevel.core.EntryFactory;

import java.util.function.Function;

public final class ModeFunction implements Function {
    public final int $mode;
    public final b8.c_2 $serviceFactory;

    /**
     * The mode and the object must match. A mismatch is not caught here and fails with
     * ClassCastException on the first apply.
     */
    public ModeFunction(int i, b8.c_2 function1) {
        this.$mode = i;
        this.$serviceFactory = function1;
    }

    @Override
    public final Object apply(Object obj) {
        b8.c_2 serviceFactory = this.$serviceFactory;
        switch (this.$mode) {
            case 0:
                return (v8.a_2) ((ContentIdMapper) serviceFactory).invoke(obj);
            case 1:
                return (v8.a_2) ((ContentIdMapper) serviceFactory).invoke(obj);
            case 2:
                return (v8.a_2) ((StepFunction) serviceFactory).invoke(obj);
            case 3:
                return (v8.e_2) ((DatabaseActionFunction) serviceFactory).invoke(obj);
            case 4:
                return (v8.a_2) ((StepFunction) serviceFactory).invoke(obj);
            case 5:
                return (v8.a_2) ((StepFunction) serviceFactory).invoke(obj);
            case 6:
                return (ProgressTracker) ((StepFunction) serviceFactory).invoke(obj);
            case 7:
                return (E8.F_2) ((ApiFactory) serviceFactory).invoke(obj);
            case 8:
                return (E8.F_2) ((ServiceFactory) serviceFactory).invoke(obj);
            case 9:
                return (E8.F_2) ((EntryFactory) serviceFactory).invoke(obj);
            // Any mode of 10 or more, and any negative mode, lands here.
            default:
                {
                    // Reading the field makes sure the service class is initialized first.
                    int initMarker = StreamVaultTvInputService.initMarker;
                    return (E8.F_2) ((ServiceFactory) serviceFactory).invoke(obj);
                }
        }
    }
}
