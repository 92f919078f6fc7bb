package app.brarevel.settings;

// Collects the upstream flow through a PreferenceMapper built for this wrapper's variant
public final class FlowDispatchWrapper implements p8.h_2 {
    public final int variant;
    public final P1.c_2 key;
    public final p8.h_2 upstream;

    public FlowDispatchWrapper(p8.h_2 flow, P1.c_2 preferenceKey, int i) {
        this.variant = i;
        this.upstream = flow;
        this.key = preferenceKey;
    }

    @Override
    public final Object b(p8.i flowCollector, Q7.c_2 continuation) {
        // The variant chooses which PreferenceMapper mode is used. Values 0 to 5 pass through
        // unchanged; any other value, negatives included, falls to mode 6.
        switch (variant) {
            case 0:
                Object collect = upstream.b(new PreferenceMapper(flowCollector, this.key, 0), continuation);
                // A suspended marker must be passed up unchanged so the caller can suspend; any
                // finished result is replaced by Unit.
                if (collect != R7.a_2.COROUTINE_SUSPENDED) {
                    collect = M7.A_2.a;
                }
                return collect;
            case 1:
                Object collect2 = upstream.b(new PreferenceMapper(flowCollector, this.key, 1), continuation);
                if (collect2 != R7.a_2.COROUTINE_SUSPENDED) {
                    collect2 = M7.A_2.a;
                }
                return collect2;
            case 2:
                Object collect3 = upstream.b(new PreferenceMapper(flowCollector, this.key, 2), continuation);
                if (collect3 != R7.a_2.COROUTINE_SUSPENDED) {
                    collect3 = M7.A_2.a;
                }
                return collect3;
            case 3:
                Object collect4 = this.upstream.b(new PreferenceMapper(flowCollector, this.key, 3), continuation);
                if (collect4 != R7.a_2.COROUTINE_SUSPENDED) {
                    collect4 = M7.A_2.a;
                }
                return collect4;
            case 4:
                Object collect5 = this.upstream.b(new PreferenceMapper(flowCollector, this.key, 4), continuation);
                if (collect5 != R7.a_2.COROUTINE_SUSPENDED) {
                    collect5 = M7.A_2.a;
                }
                return collect5;
            case 5:
                Object collect6 = this.upstream.b(new PreferenceMapper(flowCollector, this.key, 5), continuation);
                if (collect6 != R7.a_2.COROUTINE_SUSPENDED) {
                    collect6 = M7.A_2.a;
                }
                return collect6;
            default:
                Object collect7 = this.upstream.b(new PreferenceMapper(flowCollector, this.key, 6), continuation);
                if (collect7 != R7.a_2.COROUTINE_SUSPENDED) {
                    collect7 = M7.A_2.a;
                }
                return collect7;
        }
    }
}
