/*
 * Holds the arguments for one NavRouting.backupRow call and replays them whenever it is invoked
 * with two arguments, so the row can be drawn again from the same values. The first argument is
 * cast to d0.q_2 and handed on. The second is read as an Integer and otherwise dropped.
 */
package app.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackupImporter implements Function2 {

    public final String title;
    public final b8.c_2 onClick;
    public final Function0 onAction;
    public final b8.c_2 onLongClick;
    public final w0.y_2 state;
    public final boolean enabled;
    public final C.l0_2 style;
    public final boolean selected;
    public final Function0 onToggle;
    public final int width;
    public final int height;

    public BackupImporter(String title, b8.c_2 onClick, Function0 onAction, b8.c_2 onLongClick, w0.y_2 state, boolean enabled, C.l0_2 style, boolean selected, Function0 onToggle, int width, int height) {
        this.title = title;
        this.onClick = onClick;
        this.onAction = onAction;
        this.onLongClick = onLongClick;
        this.state = state;
        this.enabled = enabled;
        this.style = style;
        this.selected = selected;
        this.onToggle = onToggle;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Integer) obj2).intValue();
        // width is OR-ed with 1 before going through d0.r_2.K, so 6 becomes 7 and 7 stays 7;
        // height is passed unchanged as the last argument.
        NavRouting.backupRow(this.title, this.onClick, this.onAction, this.onLongClick, this.state, this.enabled, this.style, this.selected, this.onToggle, composer, d0.r_2.K(this.width | 1), this.height);
        return Unit.INSTANCE;
    }
}
