/*
 * Composable body that lays out an outer box and, inside it, a card whose contents come from a
 * SearchResultsLambda built from the list, title and callbacks stored here. The class only holds
 * these values and hands them on; it calls none of the callbacks itself. When the composer reports
 * that nothing needs redrawing, the whole body is skipped and V is called instead.
 */
package app.brarevel.ui4;

import app.brarevel.search.SearchResultsLambda;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final List items;
    public final String title;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function1 onDelete;
    public final Function1 onRetry;
    public final Function1 onRefresh;
    public final Function1 onDismiss;
    public final Function1 onConfirm;
    public final Function2 content;
    public final Function0 onEmpty;

    public ScreenContentComposable(List items, String title, Function1 onSelect, Function1 onToggle, Function1 onDelete, Function1 onRetry, Function1 onRefresh, Function1 onDismiss, Function1 onConfirm, Function2 content, Function0 onEmpty) {
        this.items = items;
        this.title = title;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onDelete = onDelete;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.content = content;
        this.onEmpty = onEmpty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        d0.q_2 composerValue = (d0.q_2) composer;
        int changedValue = ((Integer) changed).intValue();
        // shouldExecute is false only when the low two bits of changed equal 2; for example,
        // changed 2 gives false and changed 3 gives true. It goes to S together with the lowest
        // bit, and when S returns false the body is skipped.
        boolean shouldExecute = (changedValue & 3) != 2;
        if (composerValue.S(changedValue & 1, shouldExecute)) {
            r0.m_2 instance = r0.m_2.b;
            // The outer box uses this modifier with 0.68f; the card further down is sized on its
            // own by 0.93f and 0.9f.
            r0.p_2 then = w.v_2.g(C.v0_2.c, y0.q_2.b(0.68f, y0.q_2.b), y0.x_2.b);
            P0.Q_2 boxMeasurePolicy = C.q_2.d(r0.c_2.q, false);
            int parcelable = Long.hashCode(composerValue.T);
            d0.m0_2 localMap = composerValue.l();
            r0.p_2 measureModifier = r0.a_2.c(composerValue, then);
            R0.h_2.h.getClass();
            R0.f_2 colorValue = R0.g_2.b;
            // emit the layout node of the outer box, creating it when inserting
            composerValue.f0();
            if (composerValue.S) {
                composerValue.k(colorValue);
            } else {
                composerValue.p0();
            }
            // These calls come after the f0 branch, so they apply to the node whether it was just
            // created with k or reused with p0.
            d0.r_2.H(R0.g_2.f, composerValue, boxMeasurePolicy);
            d0.r_2.H(R0.g_2.e, composerValue, localMap);
            d0.r_2.y(composerValue, parcelable, R0.g_2.g);
            d0.r_2.D(composerValue, R0.g_2.h);
            d0.r_2.H(R0.g_2.d, composerValue, measureModifier);
            r0.p_2 sizedModifier = C.v0_2.b(C.v0_2.e(instance, 0.93f), 0.9f);
            d4.c_2 theme = d4.K_2.a;
            d4.J_2 contentState = d4.K_2.a(6, 2, AppColorsKt.surfaceColor, composerValue);
            J.e_2 border = J.f_2.a(22);
            List items = this.items;
            String compose = this.title;
            Function1 selectItem = this.onSelect;
            Function1 toggleEnabled = this.onToggle;
            Function1 deleteItem = this.onDelete;
            Function1 retryItem = this.onRetry;
            Function1 refreshItem = this.onRefresh;
            Function1 dismissRequest = this.onDismiss;
            // The locals exist only to be passed on; their names differ from the fields, but they
            // follow field order, so each callback still reaches the same parameter of
            // SearchResultsLambda.
            Function1 confirmDeliveryMethod = this.onConfirm;
            Function2 content = this.content;
            Function0 onRetry = this.onEmpty;
            // The content lambda is wrapped by l0.h_2.d under the fixed key 229862268 and drawn by
            // d4.M_2.f with the card's modifier, border and colors.
            d4.M_2.f(sizedModifier, border, contentState, null, l0.h_2.d(229862268, new SearchResultsLambda(items, compose, selectItem, toggleEnabled, deleteItem, retryItem, refreshItem, dismissRequest, confirmDeliveryMethod, content, onRetry), composerValue), composerValue, 50);
            composerValue.p(true);
        } else {
            composerValue.V();
        }
        return Unit.INSTANCE;
    }
}
