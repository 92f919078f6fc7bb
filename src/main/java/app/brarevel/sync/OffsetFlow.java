/*
 * Wraps one source flow and, when collected, forwards collection to that source through a
 * collector chosen by caseIndex. Cases 0 to 10 use MappingCollector, 11 to 18 ForwardingCollector,
 * 19 and 20 FlowTransform, and 21 and every other index ProfileFlowMapper, each built around the
 * downstream collector with its own variant number. The class holds only its two final fields, and
 * each collect call builds a new wrapper, so no wrapper is shared between collections.
 */
package app.brarevel.sync;

import app.brarevel.ui2.ProfileFlowMapper;

// Collects the source flow through a wrapping collector; caseIndex picks the wrapper and its variant.
public final class OffsetFlow implements kotlinx.coroutines.flow.Flow {
    /**
     * Selects the wrapper class and variant; 0 to 21 have their own branch, and every other value,
     * negative ones included, goes to the default ProfileFlowMapper with variant 18.
     */
    public final int caseIndex;
    /**
     * The upstream flow; each collect call collects it once through the chosen wrapper.
     */
    public final kotlinx.coroutines.flow.Flow source;

    /**
     * The flow comes first and the index second, while the fields are assigned in the opposite
     * order; swapping them at a call site would not compile because the types differ.
     */
    public OffsetFlow(kotlinx.coroutines.flow.Flow browseRequest, int i) {
        this.caseIndex = i;
        this.source = browseRequest;
    }

    /**
     * Returns COROUTINE_SUSPENDED when the source collection suspends, otherwise Unit; any other
     * value the source collect returned is discarded.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Each branch returns directly, so no case falls through to the next.
        Object result;
        int i = this.caseIndex;
        kotlinx.coroutines.flow.Flow browseRequest = this.source;
        // For example caseIndex 13 selects ForwardingCollector with variant 19, and caseIndex 22
        // falls to the default and gives ProfileFlowMapper with variant 18; variant numbers do not
        // match case numbers and skip some values.
        switch (i) {
            case 0:
                // Cases 0 to 10 map to MappingCollector variants 17, 18 and 20 through 28; variant
                // 19 is not used for this class.
                result = browseRequest.collect(new MappingCollector(flowCollector, 17), continuation);
                // Passing COROUTINE_SUSPENDED up unchanged tells the caller to wait for the
                // resume; any other return means collection finished and is reported as Unit.
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 1:
                result = browseRequest.collect(new MappingCollector(flowCollector, 18), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 2:
                result = browseRequest.collect(new MappingCollector(flowCollector, 20), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 3:
                result = browseRequest.collect(new MappingCollector(flowCollector, 21), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 4:
                result = browseRequest.collect(new MappingCollector(flowCollector, 22), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 5:
                result = browseRequest.collect(new MappingCollector(flowCollector, 23), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 6:
                result = browseRequest.collect(new MappingCollector(flowCollector, 24), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 7:
                result = browseRequest.collect(new MappingCollector(flowCollector, 25), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 8:
                result = browseRequest.collect(new MappingCollector(flowCollector, 26), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 9:
                result = browseRequest.collect(new MappingCollector(flowCollector, 27), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 10:
                result = browseRequest.collect(new MappingCollector(flowCollector, 28), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 11:
                // Cases 11 to 18 map to ForwardingCollector variants 15, 17 and 19 through 24.
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 15), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 12:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 17), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 13:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 19), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 14:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 20), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 15:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 21), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 16:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 22), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 17:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 23), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 18:
                result = browseRequest.collect(new ForwardingCollector(flowCollector, 24), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 19:
                // Cases 19 and 20 use FlowTransform with variants 12 and 17.
                result = browseRequest.collect(new FlowTransform(flowCollector, 12), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 20:
                result = browseRequest.collect(new FlowTransform(flowCollector, 17), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            case 21:
                // Case 21 uses ProfileFlowMapper variant 14; the default branch below uses variant
                // 18 of the same class.
                result = browseRequest.collect(new ProfileFlowMapper(flowCollector, 14), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
            // Any caseIndex above 21 or below 0 lands here, so an out-of-range index gets
            // ProfileFlowMapper variant 18 instead of failing.
            default:
                result = browseRequest.collect(new ProfileFlowMapper(flowCollector, 18), continuation);
                if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
        }
    }
}
