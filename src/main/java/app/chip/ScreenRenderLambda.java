/*
 * Stores ten values needed to call ContentSection.renderScreen later. g casts its first argument
 * to d0.q_2, ignores the second, and forwards the stored values together with that composer.
 */
package app.chip;

public final class ScreenRenderLambda implements b8.e_2 {
    public final String name;
    public final b8.c_2 job;
    public final String source;
    public final r0.p_2 modifier;
    public final w0.y_2 controller;
    public final int changedBits;
    public final b8.a_2 handler;
    public final boolean flag;
    public final int state;
    public final int callback;

    /**
     * The parameter names differ from the fields: title goes to name, onClick to job, subtitle to
     * source, focusRequester to controller, content to handler, count to flag, i to state and
     * $changed$iv to callback.
     */
    public ScreenRenderLambda(String title, b8.c_2 onClick, String subtitle, r0.p_2 modifier, w0.y_2 focusRequester, int $changed, b8.a_2 content, boolean count, int i, int $changed$iv) {
        this.name = title;
        this.job = onClick;
        this.source = subtitle;
        this.modifier = modifier;
        this.controller = focusRequester;
        this.changedBits = $changed;
        this.handler = content;
        this.flag = count;
        this.state = i;
        this.callback = $changed$iv;
    }

    @Override
    public final Object g(Object composer, Object obj2) {
        d0.q_2 $composer = (d0.q_2) composer;
        // Only state, with its low bit set, goes through d0.r_2.K. changedBits and callback reach
        // renderScreen unchanged, in the sixth and last positions.
        int $changed = d0.r_2.K(this.state | 1);
        ContentSection.renderScreen(this.name, this.job, this.source, this.modifier, this.controller, this.changedBits, this.handler, this.flag, $composer, $changed, this.callback);
        return M7.A_2.a;
    }
}
