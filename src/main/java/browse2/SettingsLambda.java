package browse2;

import C6.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

import app.brarevel.ui4.RecordingScreenKt;

/**
 * Variant 0 renders SettingsSection and variant 1 RecordingFilters; several Object fields hold
 * Strings in one layout and callbacks in the other.
 */
public final class SettingsLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String title;
    public final Object detail;
    public final List items;
    public final Object caption;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Object placeholder;
    public final Object options;
    public final Object currentValue;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final M7.e_2 action;

    /**
     * Variant 0: detail, caption, placeholder and currentValue are Strings, options an ArrayList,
     * action a no-arg callback.
     */
    public SettingsLambda(String str, String str2, List list, String str3, kotlin.jvm.functions.Function1 function1, String str4, ArrayList arrayList, String str5, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 voidAction, int i) {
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
     * Variant 1: detail through options hold one-argument callbacks and action a two-argument one,
     * so g casts them differently.
     */
    public SettingsLambda(List list, String str, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function2 function2, int i) {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                List list = this.items;
                // Casting to ArrayList relies on the variant 0 constructor, which only accepts an
                // ArrayList here.
                ArrayList arrayList = (ArrayList) this.options;
                kotlin.jvm.functions.Function1 function12 = this.onSelect;
                kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) this.action;
                ChannelUtils.SettingsSection(this.title, (String) this.detail, list, (String) this.caption, this.onChange, (String) this.placeholder, arrayList, (String) this.currentValue, function12, voidAction, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The variant 1 constructor stored function17 in options, hence this cast.
                kotlin.jvm.functions.Function1 function17 = (kotlin.jvm.functions.Function1) this.options;
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.action;
                RecordingScreenKt.RecordingFilters(this.items, this.title, this.onChange, this.onSelect, (kotlin.jvm.functions.Function1) this.detail, (kotlin.jvm.functions.Function1) this.caption, (kotlin.jvm.functions.Function1) this.placeholder, (kotlin.jvm.functions.Function1) this.currentValue, function17, function2, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
