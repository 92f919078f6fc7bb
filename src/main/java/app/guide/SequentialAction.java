package app.guide;

/**
 * Runs two actions one after the other.
 */
public final class SequentialAction implements b8.a_2 {
    public final int mode;
    public final b8.a_2 first;
    public final b8.a_2 second;

    public SequentialAction(b8.a_2 first, b8.a_2 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Every mode runs first, then second, and returns unit. If first throws, second is not run.
     */
    @Override
    public final Object b() {
        // The mode value does not change the behaviour; all branches are identical.
        switch (this.mode) {
            case 0:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 1:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 2:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 3:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 4:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 5:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 6:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 7:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 8:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 9:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            case 10:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
            default:
                this.first.b();
                this.second.b();
                return M7.A_2.a;
        }
    }
}
