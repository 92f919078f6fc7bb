/*
 * Wraps an upstream Flow and, when collected, feeds it through a PlaybackSettingsMapper or a
 * PreferenceReader built around the downstream collector. Variants 0-27 pick a
 * PlaybackSettingsMapper mode, 28 picks PreferenceReader mode 0, and every other value, negatives
 * included, PreferenceReader mode 1. The 28 mapper modes cover 2 through 29 each exactly once, but
 * not in variant order, so the switch is the only place relating the two numbers. The upstream
 * collect result is passed back if it is COROUTINE_SUSPENDED and otherwise replaced by Unit,
 * matching the Flow.collect return contract.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.Unit;


public final class FlowStepAdapter implements Flow {

    /**
     * Collected once per collect call, with the wrapper chosen by variant as its collector.
     */
    public final Flow upstream;

    /**
     * Fixed at construction; selects wrapper type and mode. Any value from 29 up, or below 0, ends
     * in the default branch.
     */
    public final int variant;

    public FlowStepAdapter(Flow flow, int i) {
        this.upstream = flow;
        this.variant = i;
    }

    @Override // Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Typed as the FlowCollector interface so the one variable can hold either wrapper type.
        FlowCollector collector;
        Object result;
        // Mode rule: variant + 4 for 0-5, variant + 3 for 7-15 and for 17-26; the gaps are filled
        // by 6 to 3, 16 to 2 and 27 to 19. Example: variant 10 gives mode 13, variant 20 gives 23,
        // variant 6 gives 3.
        switch (this.variant) {
            // Variants 0 through 5 use mode variant + 4, so 0 gives 4 and 5 gives 9.
            case 0:
                // Each collect call builds its own wrapper instance, so no collector state carries
                // over between collections.
                collector = new PlaybackSettingsMapper(flowCollector, 4);
                result = this.upstream.collect(collector, continuation);
                // COROUTINE_SUSPENDED must reach the caller unchanged so it suspends and later
                // resumes through the continuation; any other completion value is normalized to
                // Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                // The value returned is either COROUTINE_SUSPENDED or Unit; the same pattern
                // repeats in every case below.
                return result;
            case 1:
                collector = new PlaybackSettingsMapper(flowCollector, 5);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 2:
                collector = new PlaybackSettingsMapper(flowCollector, 6);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 3:
                collector = new PlaybackSettingsMapper(flowCollector, 7);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 4:
                collector = new PlaybackSettingsMapper(flowCollector, 8);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 5:
                collector = new PlaybackSettingsMapper(flowCollector, 9);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Break in the + 4 run: variant 6 takes mode 3 instead of 10, and mode 10 moves to
            // variant 7.
            case 6:
                collector = new PlaybackSettingsMapper(flowCollector, 3);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // From here through variant 15 the mode is variant + 3, e.g. 7 gives 10, 11 gives 14,
            // 15 gives 18.
            case 7:
                collector = new PlaybackSettingsMapper(flowCollector, 10);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 8:
                collector = new PlaybackSettingsMapper(flowCollector, 11);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 9:
                collector = new PlaybackSettingsMapper(flowCollector, 12);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 10:
                collector = new PlaybackSettingsMapper(flowCollector, 13);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 11:
                collector = new PlaybackSettingsMapper(flowCollector, 14);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 12:
                collector = new PlaybackSettingsMapper(flowCollector, 15);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 13:
                collector = new PlaybackSettingsMapper(flowCollector, 16);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 14:
                collector = new PlaybackSettingsMapper(flowCollector, 17);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 15:
                collector = new PlaybackSettingsMapper(flowCollector, 18);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Variant 16 takes mode 2, the smallest mapper mode; mode 19, which + 3 would give
            // here, goes to variant 27 instead.
            case 16:
                collector = new PlaybackSettingsMapper(flowCollector, 2);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Variants 17 through 26 again use variant + 3, ending at mode 29 for variant 26.
            case 17:
                collector = new PlaybackSettingsMapper(flowCollector, 20);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 18:
                collector = new PlaybackSettingsMapper(flowCollector, 21);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 19:
                collector = new PlaybackSettingsMapper(flowCollector, 22);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 20:
                collector = new PlaybackSettingsMapper(flowCollector, 23);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 21:
                collector = new PlaybackSettingsMapper(flowCollector, 24);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 22:
                collector = new PlaybackSettingsMapper(flowCollector, 25);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 23:
                collector = new PlaybackSettingsMapper(flowCollector, 26);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 24:
                collector = new PlaybackSettingsMapper(flowCollector, 27);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 25:
                collector = new PlaybackSettingsMapper(flowCollector, 28);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            case 26:
                collector = new PlaybackSettingsMapper(flowCollector, 29);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Last mapper variant; mode 19 completes the set 2-29 with no mode used twice.
            case 27:
                collector = new PlaybackSettingsMapper(flowCollector, 19);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Only variant 28 reaches PreferenceReader mode 0.
            case 28:
                collector = new PreferenceReader(flowCollector, 0);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
            // Catch-all: variant 29 and above, and any negative variant, collect through
            // PreferenceReader mode 1.
            default:
                collector = new PreferenceReader(flowCollector, 1);
                result = this.upstream.collect(collector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
