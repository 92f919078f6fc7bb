/*
 * Holds five captured objects plus an int, and when g is called with two arguments it forwards
 * them to one of two targets chosen by kind. Kind 0 calls invoke5 on a RestartableLambda receiver,
 * and any other kind calls RecordingScreenKt.SettingsContent with the receiver as the
 * PremiumUiState. Each constructor fixes kind, so the casts in g match the types that constructor
 * took. The second argument to g is only unboxed; the int passed on is derived from number
 * instead.
 */
package app.ui.compose;

import M7.A_2;

import android.content.Context;

import d0.q_2;
import d0.r_2;

import m8.x_2;

import screens.MainViewModel;
import app.brarevel.ui4.PremiumUiState;
import app.brarevel.ui4.RecordingScreenKt;
import app.brarevel.ui4.RecordingViewModel;

/** Shared two-argument lambda; {@link #kind} selects which body runs. */
public final class ConfigLambda implements b8.e_2 {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int number;

    /**
     * Kind 0: the String, Boolean and x.c_2 arguments are cast back to those types when invoke5 is
     * called.
     */
    public ConfigLambda(RestartableLambda receiver, String first, Boolean second, x.c_2 third, Object fourth, Object fifth, int number) {
        kind = 0;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.number = number;
    }

    public ConfigLambda(PremiumUiState receiver, MainViewModel first, Context second, x_2 third, RecordingViewModel fourth, b8.a_2 fifth, int number) {
        kind = 1;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.number = number;
    }

    @Override
    public final Object g(Object rawComposer, Object rawChanged) {
        switch (kind) {
            case 0:
                {
                    q_2 composer = (q_2) rawComposer;
                    ((Integer) rawChanged).getClass();
                    // The int passed on is r_2.K of number with bit 0 then set; rawChanged plays
                    // no part.
                    int changed = r_2.K(number) | 1;
                    Boolean flag = (Boolean) this.second;
                    Object last = this.fifth;
                    ((RestartableLambda) this.receiver).invoke5((String) first, flag, (x.c_2) third, fourth, last, composer, changed);
                    return A_2.a;
                }
            default:
                {
                    q_2 composer = (q_2) rawComposer;
                    ((Integer) rawChanged).intValue();
                    // Here bit 0 is set on number before r_2.K is applied, not on its result.
                    int changed = r_2.K(number | 1);
                    RecordingScreenKt.SettingsContent((PremiumUiState) this.receiver, (MainViewModel) first, (Context) this.second, (x_2) third, (RecordingViewModel) fourth, (b8.a_2) this.fifth, composer, changed);
                    return A_2.a;
                }
        }
    }
}
