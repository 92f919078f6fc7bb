/*
 * Captures the arguments for one PlaybackOptionsSheet call and replays them from g. g casts its
 * first argument to d0.q_2, checks that the second is a Number, and passes every stored field in
 * declaration order, then the Composer and d0.r_2.K(1). It returns M7.A_2.a.
 */
package app.brarevel.ui3;

import app.playback.SeekPreviewState;

public final class SettingsContent implements b8.e_2 {
    public final String title;
    public final String subtitle;
    public final boolean isEnabled;
    /**
     * positionMs and durationMs are passed on fourth and fifth exactly as stored; nothing here
     * relates one to the other.
     */
    public final long positionMs;
    public final long durationMs;
    public final String caption;
    public final int count;
    public final boolean isChecked;
    public final float scale;
    public final boolean isActive;
    public final w0.y_2 focusRequester;
    public final w0.y_2 focusRequester2;
    /**
     * onValueChange, onToggle and onPreview are the b8.c_2 callbacks, and the rest are b8.a_2. Two
     * callbacks of the same kind can be swapped with no compile error, so only their position
     * keeps the wiring right.
     */
    public final b8.c_2 onValueChange;
    public final b8.c_2 onToggle;
    public final b8.a_2 onAction1;
    public final b8.a_2 onAction2;
    public final b8.a_2 onAction3;
    public final b8.a_2 onAction4;
    public final boolean flag1;
    public final b8.a_2 onAction5;
    public final b8.a_2 onAction6;
    public final boolean flag2;
    public final b8.a_2 onAction7;
    public final b8.a_2 onAction8;
    public final b8.a_2 onAction9;
    public final b8.a_2 onAction10;
    public final b8.a_2 onAction11;
    public final SeekPreviewState framePreview;
    public final b8.c_2 onPreview;
    public final b8.a_2 onAction12;

    /**
     * Every parameter is stored in the field at the same position with no checks, and the final
     * int is dropped. A new argument needs the same slot in the field list, here, and in the call
     * inside g.
     */
    public SettingsContent(String str, String str2, boolean z, long j, long j2,
                                  String str3, int i, boolean z2, float f, boolean z3,
                                  w0.y_2 focusRequester, w0.y_2 focusRequester2,
                                  b8.c_2 function1, b8.c_2 function12,
                                  b8.a_2 voidAction1,
                                  b8.a_2 voidAction2, b8.a_2 voidAction3, b8.a_2 voidAction4,
                                  boolean z4,
                                  b8.a_2 voidAction5, b8.a_2 voidAction6, boolean z5,
                                  b8.a_2 voidAction7, b8.a_2 voidAction8, b8.a_2 voidAction9,
                                  b8.a_2 voidAction10,
                                  b8.a_2 voidAction11, SeekPreviewState seekPreviewState,
                                  b8.c_2 function13, b8.a_2 voidAction12, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.isEnabled = z;
        this.positionMs = j;
        this.durationMs = j2;
        this.caption = str3;
        this.count = i;
        this.isChecked = z2;
        this.scale = f;
        this.isActive = z3;
        this.focusRequester = focusRequester;
        this.focusRequester2 = focusRequester2;
        this.onValueChange = function1;
        this.onToggle = function12;
        this.onAction1 = voidAction1;
        this.onAction2 = voidAction2;
        this.onAction3 = voidAction3;
        this.onAction4 = voidAction4;
        this.flag1 = z4;
        this.onAction5 = voidAction5;
        this.onAction6 = voidAction6;
        this.flag2 = z5;
        this.onAction7 = voidAction7;
        this.onAction8 = voidAction8;
        this.onAction9 = voidAction9;
        this.onAction10 = voidAction10;
        this.onAction11 = voidAction11;
        this.framePreview = seekPreviewState;
        this.onPreview = function13;
        this.onAction12 = voidAction12;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // The flag word is always K(1), independent of any stored value.
        int iNextChangedFlags = d0.r_2.K(1);
        String str = this.title;
        String str2 = this.subtitle;
        boolean z = this.isEnabled;
        long j = this.positionMs;
        long j2 = this.durationMs;
        String str3 = this.caption;
        int i = this.count;
        boolean z2 = this.isChecked;
        float f = this.scale;
        boolean z3 = this.isActive;
        w0.y_2 focusRequester = this.focusRequester;
        w0.y_2 focusRequester2 = this.focusRequester2;
        b8.c_2 function1 = this.onValueChange;
        b8.c_2 function12 = this.onToggle;
        b8.a_2 voidAction = this.onAction1;
        b8.a_2 voidAction2 = this.onAction2;
        b8.a_2 voidAction3 = this.onAction3;
        b8.a_2 voidAction4 = this.onAction4;
        boolean z4 = this.flag1;
        b8.a_2 voidAction5 = this.onAction5;
        b8.a_2 voidAction6 = this.onAction6;
        boolean z5 = this.flag2;
        b8.a_2 voidAction7 = this.onAction7;
        b8.a_2 voidAction8 = this.onAction8;
        b8.a_2 voidAction9 = this.onAction9;
        b8.a_2 voidAction10 = this.onAction10;
        b8.a_2 voidAction11 = this.onAction11;
        SeekPreviewState seekPreviewState = this.framePreview;
        b8.c_2 function13 = this.onPreview;
        b8.a_2 voidAction12 = this.onAction12;
        // framePreview is the only SeekPreviewState and travels between onAction11 and onPreview,
        // with the Composer appended after onAction12 and before the flag int.
        ParsedData.PlaybackOptionsSheet(str, str2, z, j, j2, str3, i, z2, f, z3, focusRequester, focusRequester2, function1, function12, voidAction, voidAction2, voidAction3, voidAction4, z4, voidAction5, voidAction6, z5, voidAction7, voidAction8, voidAction9, voidAction10, voidAction11, seekPreviewState, function13, voidAction12, composer, iNextChangedFlags);
        return M7.A_2.a;
    }
}
