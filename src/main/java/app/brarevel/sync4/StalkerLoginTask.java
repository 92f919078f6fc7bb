/*
 * Bundles the full set of inputs for ContentQueries.playlistForm and replays that one call
 * whenever g runs. The inputs are the playlist type, form state and load status, 24 text values
 * with change callbacks for 22 of them, an auth mode, a checked flag, ten actions, four events and
 * a modifier. The constructor copies each argument into the field of the same name and g passes
 * the fields back in that same order, so the parameter list, the assignments and the call must
 * stay aligned.
 */
package app.brarevel.sync4;

import app.brarevel.domain.model.StalkerAuthMode;
import app.net.LoadStatusHolder;

public final class StalkerLoginTask implements b8.e_2 {
    /**
     * These three come before any text value in the playlistForm call and give it the type, form
     * state and load status.
     */
    public final PlaylistType playlistType;
    public final PlaylistFormState formState;
    public final LoadStatusHolder loadStatus;
    /**
     * Text values come in pairs: each String is passed directly ahead of its own b8.c_2, for
     * example text1 then onText1Change, up to text22.
     */
    public final String text1;
    public final b8.c_2 onText1Change;
    public final String text2;
    public final b8.c_2 onText2Change;
    public final String text3;
    public final b8.c_2 onText3Change;
    public final String text4;
    public final b8.c_2 onText4Change;
    public final String text5;
    public final b8.c_2 onText5Change;
    public final String text6;
    public final b8.c_2 onText6Change;
    public final String text7;
    public final b8.c_2 onText7Change;
    public final String text8;
    public final b8.c_2 onText8Change;
    /**
     * The auth mode and its callback sit between text8 and text9 in the constructor, the fields
     * and the call.
     */
    public final StalkerAuthMode authMode;
    public final b8.c_2 onAuthModeChange;
    public final String text9;
    public final b8.c_2 onText9Change;
    public final String text10;
    public final b8.c_2 onText10Change;
    public final String text11;
    public final b8.c_2 onText11Change;
    public final String text12;
    public final b8.c_2 onText12Change;
    public final String text13;
    public final b8.c_2 onText13Change;
    public final String text14;
    public final b8.c_2 onText14Change;
    public final String text15;
    public final b8.c_2 onText15Change;
    public final String text16;
    public final b8.c_2 onText16Change;
    public final String text17;
    public final b8.c_2 onText17Change;
    public final String text18;
    public final b8.c_2 onText18Change;
    public final String text19;
    public final b8.c_2 onText19Change;
    public final String text20;
    public final b8.c_2 onText20Change;
    /**
     * The only boolean value, paired with its own b8.c_2 callback and placed after text20.
     */
    public final boolean checked;
    public final b8.c_2 onCheckedChange;
    public final String text21;
    public final b8.c_2 onText21Change;
    public final String text22;
    public final b8.c_2 onText22Change;
    /**
     * The single p0.o_2 value, passed just before the first action.
     */
    public final p0.o_2 session;
    public final b8.a_2 onAction1;
    /**
     * Has the same interface type as this class, b8.e_2, unlike the b8.a_2 actions around it.
     */
    public final b8.e_2 callback;
    public final b8.c_2 onSelect;
    /**
     * text23 and text24 have no change callback; each is followed by a run of b8.a_2 actions.
     */
    public final String text23;
    public final b8.a_2 onAction2;
    public final b8.a_2 onAction3;
    public final b8.a_2 onAction4;
    public final b8.a_2 onAction5;
    public final b8.a_2 onAction6;
    public final String text24;
    public final b8.a_2 onAction7;
    public final b8.a_2 onAction8;
    public final b8.a_2 onAction9;
    public final b8.a_2 onAction10;
    /**
     * The four b8.c_2 events and the modifier close the argument list, just before the composer.
     */
    public final b8.c_2 onEvent1;
    public final b8.c_2 onEvent2;
    public final b8.c_2 onEvent3;
    public final b8.c_2 onEvent4;
    public final r0.p_2 modifier;

    /**
     * Many neighbouring parameters share a type, mostly String and b8.c_2, so swapping two of them
     * still compiles but wires the wrong value or callback; any reordering here must be matched in
     * the assignments and in g.
     */
    public StalkerLoginTask(PlaylistType playlistType, PlaylistFormState formState, LoadStatusHolder loadStatus, String text1, b8.c_2 onText1Change, String text2, b8.c_2 onText2Change, String text3, b8.c_2 onText3Change, String text4, b8.c_2 onText4Change, String text5, b8.c_2 onText5Change, String text6, b8.c_2 onText6Change, String text7, b8.c_2 onText7Change, String text8, b8.c_2 onText8Change, StalkerAuthMode authMode, b8.c_2 onAuthModeChange, String text9, b8.c_2 onText9Change, String text10, b8.c_2 onText10Change, String text11, b8.c_2 onText11Change, String text12, b8.c_2 onText12Change, String text13, b8.c_2 onText13Change, String text14, b8.c_2 onText14Change, String text15, b8.c_2 onText15Change, String text16, b8.c_2 onText16Change, String text17, b8.c_2 onText17Change, String text18, b8.c_2 onText18Change, String text19, b8.c_2 onText19Change, String text20, b8.c_2 onText20Change, boolean checked, b8.c_2 onCheckedChange, String text21, b8.c_2 onText21Change, String text22, b8.c_2 onText22Change, p0.o_2 session, b8.a_2 onAction1, b8.e_2 callback, b8.c_2 onSelect, String text23, b8.a_2 onAction2, b8.a_2 onAction3, b8.a_2 onAction4, b8.a_2 onAction5, b8.a_2 onAction6, String text24, b8.a_2 onAction7, b8.a_2 onAction8, b8.a_2 onAction9, b8.a_2 onAction10, b8.c_2 onEvent1, b8.c_2 onEvent2, b8.c_2 onEvent3, b8.c_2 onEvent4, r0.p_2 modifier, int flags) {
        // Every assignment is a plain copy of a reference or primitive, with no null checks.
        this.playlistType = playlistType;
        this.formState = formState;
        this.loadStatus = loadStatus;
        this.text1 = text1;
        this.onText1Change = onText1Change;
        this.text2 = text2;
        this.onText2Change = onText2Change;
        this.text3 = text3;
        this.onText3Change = onText3Change;
        this.text4 = text4;
        this.onText4Change = onText4Change;
        this.text5 = text5;
        this.onText5Change = onText5Change;
        this.text6 = text6;
        this.onText6Change = onText6Change;
        this.text7 = text7;
        this.onText7Change = onText7Change;
        this.text8 = text8;
        this.onText8Change = onText8Change;
        this.authMode = authMode;
        this.onAuthModeChange = onAuthModeChange;
        this.text9 = text9;
        this.onText9Change = onText9Change;
        this.text10 = text10;
        this.onText10Change = onText10Change;
        this.text11 = text11;
        this.onText11Change = onText11Change;
        this.text12 = text12;
        this.onText12Change = onText12Change;
        this.text13 = text13;
        this.onText13Change = onText13Change;
        this.text14 = text14;
        this.onText14Change = onText14Change;
        this.text15 = text15;
        this.onText15Change = onText15Change;
        this.text16 = text16;
        this.onText16Change = onText16Change;
        this.text17 = text17;
        this.onText17Change = onText17Change;
        this.text18 = text18;
        this.onText18Change = onText18Change;
        this.text19 = text19;
        this.onText19Change = onText19Change;
        this.text20 = text20;
        this.onText20Change = onText20Change;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.text21 = text21;
        this.onText21Change = onText21Change;
        this.text22 = text22;
        this.onText22Change = onText22Change;
        this.session = session;
        this.onAction1 = onAction1;
        this.callback = callback;
        this.onSelect = onSelect;
        this.text23 = text23;
        this.onAction2 = onAction2;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.onAction5 = onAction5;
        this.onAction6 = onAction6;
        this.text24 = text24;
        this.onAction7 = onAction7;
        this.onAction8 = onAction8;
        this.onAction9 = onAction9;
        this.onAction10 = onAction10;
        this.onEvent1 = onEvent1;
        this.onEvent2 = onEvent2;
        this.onEvent3 = onEvent3;
        this.onEvent4 = onEvent4;
        this.modifier = modifier;
    }

    /**
     * Each run rebuilds the whole call from the stored fields, so repeated runs pass identical
     * values.
     */
    @Override
    public final Object g(Object composer, Object changedFlags) {
        ((Number) changedFlags).intValue();
        // The final argument is built from the constant 1 rather than a stored value, so it is the
        // same on every run; the composer must be a d0.q_2 or the cast throws ClassCastException.
        ContentQueries.playlistForm(this.playlistType, this.formState, this.loadStatus, this.text1, this.onText1Change, this.text2, this.onText2Change, this.text3, this.onText3Change, this.text4, this.onText4Change, this.text5, this.onText5Change, this.text6, this.onText6Change, this.text7, this.onText7Change, this.text8, this.onText8Change, this.authMode, this.onAuthModeChange, this.text9, this.onText9Change, this.text10, this.onText10Change, this.text11, this.onText11Change, this.text12, this.onText12Change, this.text13, this.onText13Change, this.text14, this.onText14Change, this.text15, this.onText15Change, this.text16, this.onText16Change, this.text17, this.onText17Change, this.text18, this.onText18Change, this.text19, this.onText19Change, this.text20, this.onText20Change, this.checked, this.onCheckedChange, this.text21, this.onText21Change, this.text22, this.onText22Change, this.session, this.onAction1, this.callback, this.onSelect, this.text23, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.text24, this.onAction7, this.onAction8, this.onAction9, this.onAction10, this.onEvent1, this.onEvent2, this.onEvent3, this.onEvent4, this.modifier, (d0.q_2) composer, d0.r_2.K(1));
        // Whatever playlistForm returns is dropped; g always returns M7.A_2.a.
        return M7.A_2.a;
    }
}
