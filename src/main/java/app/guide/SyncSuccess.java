/*
 * Captures the arguments of one NavRouting.syncSuccessRow call and repeats that call each time it
 * is invoked with two arguments. The first argument is cast to d0.q_2 and forwarded. The second is
 * read as an Integer and not used further.
 */
package app.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyncSuccess implements Function2 {

    public final String title;
    public final b8.c_2 onClick;
    public final String subtitle;
    public final r0.p_2 modifier;
    public final w0.y_2 focusRequester;
    public final boolean enabled;
    public final int index;
    public final b8.c_2 onLongClick;
    public final Function0 onAction;
    public final int width;
    public final int height;

    public SyncSuccess(String title, b8.c_2 onClick, String subtitle, r0.p_2 modifier, w0.y_2 focusRequester, boolean enabled, int index, b8.c_2 onLongClick, Function0 onAction, int width, int height) {
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.index = index;
        this.onLongClick = onLongClick;
        this.onAction = onAction;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Integer) obj2).intValue();
        // width passes through d0.r_2.K after OR-ing in 1, so 4 turns into 5 and 5 is unchanged;
        // height goes through as is.
        NavRouting.syncSuccessRow(this.title, this.onClick, this.subtitle, this.modifier, this.focusRequester, this.enabled, this.index, this.onLongClick, this.onAction, composer, d0.r_2.K(this.width | 1), this.height);
        return Unit.INSTANCE;
    }
}
