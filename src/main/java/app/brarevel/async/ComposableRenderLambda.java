/*
 * Holds the arguments for one of four composable calls and replays that call when invoked with a
 * composer; the constructor that ran fixes the index. The fields are shared slots whose types
 * change with the index. invoke holds a Function0 in cases 0 and 3, an h_2 in case 1 and a G.M_2
 * in case 2. context holds a String, a p_2, any value, or an h_2 in the same order.
 */
package app.brarevel.async;

import app.guide.GuideComponents;
import d0.q_2;
import d0.r_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import l0.g_2;
import r0.h_2;
import r0.p_2;

public final class ComposableRenderLambda implements Function2 {

    public final int switching_field;
    public final Object invoke;
    public final Object context;
    public final Function content;
    public final int firstValue;
    public final int secondValue;

    /**
     * Builds case 3: i becomes the flag value and i2 the trailing argument.
     */
    public ComposableRenderLambda(Function0 voidAction, h_2 modifier, g_2 composable, int i, int i2) {
        this.switching_field = 3;
        this.invoke = voidAction;
        this.context = modifier;
        this.content = composable;
        this.firstValue = i;
        this.secondValue = i2;
    }

    /**
     * Each branch casts the slots back to the types its constructor stored, so each constructor
     * must stay paired with its index.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0: {
                q_2 composer = (q_2) obj;
                // Here firstValue and secondValue are data for CategoryCountSection, so the flag
                // value passed on is built from 1 alone.
                int updateChangedFlags = r_2.K(1);
                Function0 firstAction = (Function0) this.invoke;
                Function0 secondAction = (Function0) this.content;
                SettingsScreens.CategoryCountSection((String) this.context, this.firstValue, this.secondValue, firstAction, secondAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                q_2 composer2 = (q_2) obj;
                // Cases 1 and 3 keep the flag value in firstValue, set its lowest bit, and pass
                // secondValue unchanged as the last argument. Case 2 swaps these roles, with
                // firstValue as data and secondValue as the flag value.
                int updateChangedFlags2 = r_2.K(this.firstValue | 1);
                g_2 composable = (g_2) this.content;
                int i = this.secondValue;
                C.c_2.a((p_2) this.context, (h_2) this.invoke, composable, composer2, updateChangedFlags2, i);
                return Unit.INSTANCE;
            }
            case 2: {
                q_2 composer3 = (q_2) obj;
                int updateChangedFlags3 = r_2.K(this.secondValue | 1);
                g_2 composable2 = (g_2) this.content;
                G.n_2.b(this.context, this.firstValue, (G.M_2) this.invoke, composable2, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            }
            default: {
                q_2 composer4 = (q_2) obj;
                int updateChangedFlags4 = r_2.K(this.firstValue | 1);
                g_2 composable3 = (g_2) this.content;
                int i2 = this.secondValue;
                GuideComponents.render((Function0) this.invoke, (h_2) this.context, composable3, composer4, updateChangedFlags4, i2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds case 2: here i is data and i2 is the flag value.
     */
    public ComposableRenderLambda(Object value, int i, G.M_2 target, g_2 composable, int i2) {
        this.switching_field = 2;
        this.context = value;
        this.firstValue = i;
        this.invoke = target;
        this.content = composable;
        this.secondValue = i2;
    }

    /**
     * Builds case 0: i and i2 are passed on to CategoryCountSection as its two numbers.
     */
    public ComposableRenderLambda(String str, int i, int i2, Function0 voidAction, Function0 voidAction2, int i3) {
        this.switching_field = 0;
        this.context = str;
        this.firstValue = i;
        this.secondValue = i2;
        this.invoke = voidAction;
        this.content = voidAction2;
    }

    /**
     * Builds case 1, giving i and i2 the same roles as the case 3 constructor.
     */
    public ComposableRenderLambda(p_2 modifier, h_2 alignment, g_2 composable, int i, int i2) {
        this.switching_field = 1;
        this.context = modifier;
        this.invoke = alignment;
        this.content = composable;
        this.firstValue = i;
        this.secondValue = i2;
    }
}
