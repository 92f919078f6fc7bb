/*
 * Replays a call to one of two composables: variant 0 draws ChannelUtils.SettingsSection and
 * variant 1 draws RecordingScreenKt.RecordingFilters, each with flags from d0.r_2.K(1). The
 * Object-typed fields hold Strings and an ArrayList in variant 0 but b8.c_2 callbacks in variant
 * 1. The action field holds a b8.a_2 in variant 0 and a b8.e_2 in variant 1, so each branch's
 * casts depend on which constructor ran.
 */
package browse2;

import C6.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

import app.brarevel.ui4.RecordingScreenKt;

public final class SettingsLambda implements b8.e_2 {
    public final int variant;
    public final String title;
    public final Object detail;
    public final List items;
    public final Object caption;
    public final b8.c_2 onChange;
    public final Object placeholder;
    public final Object options;
    public final Object currentValue;
    public final b8.c_2 onSelect;
    public final M7.e_2 action;

    /**
     * Variant 0: detail, caption, placeholder and currentValue take the four extra strings in
     * order, options takes the ArrayList, and onChange and onSelect take the two callbacks.
     */
    public SettingsLambda(String str, String str2, List list, String str3, b8.c_2 function1, String str4, ArrayList arrayList, String str5, b8.c_2 function12, b8.a_2 voidAction, int i) {
        this.variant = 0;
        this.title = str;
        this.detail = str2;
        this.items = list;
        this.caption = str3;
        this.onChange = function1;
        this.placeholder = str4;
        this.options = arrayList;
        this.currentValue = str5;
        this.onSelect = function12;
        this.action = voidAction;
    }

    /**
     * Variant 1: the seven b8.c_2 functions go to onChange, onSelect, detail, caption,
     * placeholder, currentValue and options in that order, and action takes the b8.e_2.
     */
    public SettingsLambda(List list, String str, b8.c_2 function1, b8.c_2 function12, b8.c_2 function13, b8.c_2 function14, b8.c_2 function15, b8.c_2 function16, b8.c_2 function17, b8.e_2 function2, int i) {
        this.variant = 1;
        this.items = list;
        this.title = str;
        this.onChange = function1;
        this.onSelect = function12;
        this.detail = function13;
        this.caption = function14;
        this.placeholder = function15;
        this.currentValue = function16;
        this.options = function17;
        this.action = function2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags = d0.r_2.K(1);
                List list = this.items;
                ArrayList arrayList = (ArrayList) this.options;
                b8.c_2 function12 = this.onSelect;
                b8.a_2 voidAction = (b8.a_2) this.action;
                ChannelUtils.SettingsSection(this.title, (String) this.detail, list, (String) this.caption, this.onChange, (String) this.placeholder, arrayList, (String) this.currentValue, function12, voidAction, composer, updateChangedFlags);
                return M7.A_2.a;
            default:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = d0.r_2.K(1);
                b8.c_2 function17 = (b8.c_2) this.options;
                b8.e_2 function2 = (b8.e_2) this.action;
                // Fields are passed in the order the constructor filled them, so RecordingFilters
                // receives the callbacks in the same sequence the caller supplied them.
                RecordingScreenKt.RecordingFilters(this.items, this.title, this.onChange, this.onSelect, (b8.c_2) this.detail, (b8.c_2) this.caption, (b8.c_2) this.placeholder, (b8.c_2) this.currentValue, function17, function2, composer2, updateChangedFlags2);
                return M7.A_2.a;
        }
    }
}
