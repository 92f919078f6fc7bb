/*
 * Invokes first and then second, and returns Unit. Every mode, including values outside 0 to 10,
 * runs the same two calls in the same order, so mode has no effect on behavior. Two callbacks can
 * therefore be joined into one Function0 wherever a single action is expected.
 */
package app.guide;

/**
 * Runs two actions one after the other.
 */
public final class SequentialAction implements kotlin.jvm.functions.Function0 {
    /**
     * Stored and switched on, but each branch does the same thing, so any int works.
     */
    public final int mode;
    /**
     * Return values of both first and second are discarded; only Unit is returned.
     */
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    public SequentialAction(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // second runs only if first returns normally; an exception from first propagates
                // and second is skipped. The same holds in every branch below.
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
