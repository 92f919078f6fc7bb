/*
 * Stores the arguments for one of four composables and replays them when g is called: variant 0 is
 * FormFields.LabeledTextField, 1 is SplitScreenControlsKt.ChannelPickerPanel, 2 is
 * PlayerOverlays.ChannelInfoOverlay, and 3 is ProviderInputKinds.PlaylistForm. The generic fields
 * take a different meaning in each constructor, so the casts in each branch must match the
 * constructor that set that variant.
 */
package browse2;

import C.l0_2;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

import java.io.File;
import java.util.List;
import java.util.Set;

import app.brarevel.multiview.PickerState;
import app.brarevel.multiview.SplitScreenControlsKt;

import app.playback.FormFields;

import app.brarevel.ui3.PlayerOverlays;

import app.brarevel.sync4.PlaylistFormState;
import app.brarevel.sync4.ProviderInputKinds;

public final class DownloadLambda implements b8.e_2 {
    public final int variant;
    public final Object subject;
    /**
     * In variants 0 and 3, g ORs this with 1 and passes the result to d0.r_2.K as the flags. In
     * variants 1 and 2 it is an ordinary int argument to the target, and the flags come from
     * d0.r_2.K(1).
     */
    public final int number;
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    public final M7.e_2 handler;
    public final Object target;
    public final Object extra;
    public final Object content;

    /**
     * Variant 0: payload and handler hold the two callbacks, extra the modifier, target the w0.y_2
     * value and content the padding.
     */
    public DownloadLambda(String subject, String primary, b8.c_2 payload, String secondary, r0.p_2 extra, w0.y_2 target, l0_2 content, b8.c_2 handler, int number) {
        this.variant = 0;
        this.subject = subject;
        this.primary = primary;
        this.payload = payload;
        this.secondary = secondary;
        this.extra = extra;
        this.target = target;
        this.content = content;
        this.handler = handler;
        this.number = number;
    }

    /**
     * Variant 2: payload holds the program List, and handler, extra and content hold the three
     * b8.a_2 actions, passed to ChannelInfoOverlay in that order.
     */
    public DownloadLambda(Channel channel, int i, Program program, Program program2, List list, b8.a_2 voidAction, w0.y_2 focusRequester, b8.a_2 voidAction2, b8.a_2 voidAction3, int i2) {
        this.variant = 2;
        this.subject = channel;
        this.number = i;
        this.primary = program;
        this.secondary = program2;
        this.payload = list;
        this.handler = voidAction;
        this.target = focusRequester;
        this.extra = voidAction2;
        this.content = voidAction3;
    }

    /**
     * Variant 1: primary and secondary hold b8.a_2 actions and extra holds a b8.e_2. Payload,
     * handler, target and content hold b8.c_2 functions.
     */
    public DownloadLambda(PickerState pickerState, int i, b8.a_2 voidAction, b8.c_2 function1, b8.a_2 voidAction2, b8.c_2 function12, b8.e_2 function2, b8.c_2 function13, b8.c_2 function14, int i2) {
        this.variant = 1;
        this.subject = pickerState;
        this.number = i;
        this.primary = voidAction;
        this.payload = function1;
        this.secondary = voidAction2;
        this.handler = function12;
        this.extra = function2;
        this.target = function13;
        this.content = function14;
    }

    /**
     * Variant 3: subject holds the String, payload the File, secondary the Set and content the
     * b8.g_2 renderer. Handler, extra and target hold the three actions.
     */
    public DownloadLambda(PlaylistFormState playlistFormState, Set set, String str, File file, b8.a_2 voidAction, b8.a_2 voidAction2, b8.a_2 voidAction3, b8.g_2 renderer, int i) {
        this.variant = 3;
        this.primary = playlistFormState;
        this.secondary = set;
        this.subject = str;
        this.payload = file;
        this.handler = voidAction;
        this.extra = voidAction2;
        this.target = voidAction3;
        this.content = renderer;
        this.number = i;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Only the constructors set variant, so only 0 to 3 are reached, and variant 3 lands in
        // default.
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Number) obj2).intValue();
                // For example, a number of 6 becomes 6 | 1 = 7 before d0.r_2.K, so bit 0 is always
                // set.
                final int updateChangedFlags = d0.r_2.K(this.number | 1);
                l0_2 padding = (l0_2) this.content;
                b8.c_2 callback = (b8.c_2) this.handler;
                FormFields.LabeledTextField((String) this.subject, (String) this.primary, (b8.c_2) this.payload, (String) this.secondary, (r0.p_2) this.extra, (w0.y_2) this.target, padding, callback, composer, updateChangedFlags);
                return M7.A_2.a;
            case 1:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = d0.r_2.K(1);
                PickerState pickerState = (PickerState) this.subject;
                b8.c_2 targetCallback = (b8.c_2) this.target;
                b8.c_2 contentCallback = (b8.c_2) this.content;
                SplitScreenControlsKt.ChannelPickerPanel(pickerState, this.number, (b8.a_2) this.primary, (b8.c_2) this.payload, (b8.a_2) this.secondary, (b8.c_2) this.handler, (b8.e_2) this.extra, targetCallback, contentCallback, composer2, updateChangedFlags2);
                return M7.A_2.a;
            case 2:
                d0.q_2 composer3 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags3 = d0.r_2.K(1);
                b8.a_2 voidAction2 = (b8.a_2) this.extra;
                b8.a_2 voidAction3 = (b8.a_2) this.content;
                PlayerOverlays.ChannelInfoOverlay((Channel) this.subject, this.number, (Program) this.primary, (Program) this.secondary, (List) this.payload, (b8.a_2) this.handler, (w0.y_2) this.target, voidAction2, voidAction3, composer3, updateChangedFlags3);
                return M7.A_2.a;
            default:
                d0.q_2 composer4 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags4 = d0.r_2.K(this.number | 1);
                final File file = (File) this.payload;
                b8.a_2 voidAction4 = (b8.a_2) this.target;
                b8.g_2 renderer = (b8.g_2) this.content;
                ProviderInputKinds.PlaylistForm((PlaylistFormState) this.primary, (Set) this.secondary, (String) this.subject, file, (b8.a_2) this.handler, (b8.a_2) this.extra, voidAction4, renderer, composer4, updateChangedFlags4);
                return M7.A_2.a;
        }
    }
}
