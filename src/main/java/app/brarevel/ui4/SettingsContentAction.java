/*
 * Packages a call to SettingsScreenHost.SettingsScreen as a Compose content lambda that takes a
 * Composer and an Integer. The constructor captures a PremiumUiState, a MainViewModel, a Context,
 * thirty boolean/callback pairs, two string/callback pairs and one int. invoke forwards everything
 * in constructor order, then adds the Composer, and ends with flags built from the int. The
 * Integer passed to invoke is checked for null and otherwise ignored. All fields are final, so
 * each instance always passes the same captured values and callbacks.
 */
package app.brarevel.ui4;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeRuntime;

/**
 * Implements the raw Function2, so argument types are checked only by the casts in invoke.
 */
public final class SettingsContentAction implements Function2 {
    /**
     * Forwarded as SettingsScreen's first argument, followed by viewModel and context.
     */
    public final PremiumUiState provider;
    public final MainViewModel viewModel;
    public final Context context;
    /**
     * First of thirty boolean/callback pairs. Each flag is always forwarded directly before its
     * callback, so the two stay adjacent in the SettingsScreen call, and the nth pair here is the
     * nth pair there.
     */
    public final boolean optionOneEnabled;
    public final Function1 onOptionOne;
    public final boolean optionTwoEnabled;
    public final Function1 onOptionTwo;
    public final boolean optionThreeEnabled;
    public final Function1 onOptionThree;
    public final boolean optionFourEnabled;
    public final Function1 onOptionFour;
    public final boolean optionFiveEnabled;
    public final Function1 onOptionFive;
    public final boolean optionSixEnabled;
    public final Function1 onOptionSix;
    public final boolean optionSevenEnabled;
    public final Function1 onOptionSeven;
    public final boolean optionEightEnabled;
    public final Function1 onOptionEight;
    public final boolean optionNineEnabled;
    public final Function1 onOptionNine;
    public final boolean optionTenEnabled;
    public final Function1 onOptionTen;
    public final boolean optionElevenEnabled;
    public final Function1 onOptionEleven;
    public final boolean optionTwelveEnabled;
    public final Function1 onOptionTwelve;
    public final boolean optionThirteenEnabled;
    public final Function1 onOptionThirteen;
    public final boolean optionFourteenEnabled;
    public final Function1 onOptionFourteen;
    public final boolean optionFifteenEnabled;
    public final Function1 onOptionFifteen;
    public final boolean optionSixteenEnabled;
    public final Function1 onOptionSixteen;
    public final boolean optionSeventeenEnabled;
    public final Function1 onOptionSeventeen;
    public final boolean optionEighteenEnabled;
    public final Function1 onOptionEighteen;
    /**
     * Pairs nineteen to thirty go beyond the eighteen pairs that ContentScreenAction carries. They
     * are forwarded the same way, after pair eighteen.
     */
    public final boolean optionNineteenEnabled;
    public final Function1 onOptionNineteen;
    public final boolean optionTwentyEnabled;
    public final Function1 onOptionTwenty;
    public final boolean optionTwentyOneEnabled;
    public final Function1 onOptionTwentyOne;
    public final boolean optionTwentyTwoEnabled;
    public final Function1 onOptionTwentyTwo;
    public final boolean optionTwentyThreeEnabled;
    public final Function1 onOptionTwentyThree;
    public final boolean optionTwentyFourEnabled;
    public final Function1 onOptionTwentyFour;
    public final boolean optionTwentyFiveEnabled;
    public final Function1 onOptionTwentyFive;
    public final boolean optionTwentySixEnabled;
    public final Function1 onOptionTwentySix;
    public final boolean optionTwentySevenEnabled;
    public final Function1 onOptionTwentySeven;
    public final boolean optionTwentyEightEnabled;
    public final Function1 onOptionTwentyEight;
    public final boolean optionTwentyNineEnabled;
    public final Function1 onOptionTwentyNine;
    /**
     * Last boolean/callback pair; the string arguments start right after its callback.
     */
    public final boolean optionThirtyEnabled;
    public final Function1 onOptionThirty;
    /**
     * Forwarded just before onSubtitleChange. The value is captured at construction, so showing a
     * different subtitle needs a new instance.
     */
    public final String subtitle;
    public final Function1 onSubtitleChange;
    /**
     * Forwarded after onSubtitleChange and before onLabelChange. Both label and subtitle are
     * Strings, so swapping them at the construction site would compile and silently exchange the
     * two.
     */
    public final String label;
    public final Function1 onLabelChange;
    /**
     * Only used as change flags: invoke sets bit value 1, passes the result through
     * updateChangedFlags, and gives it to SettingsScreen as the last argument.
     */
    public final int sortOrder;

    /**
     * Stores every parameter into the field at the same position, with no checks. All thirty pairs
     * share the types boolean and Function1, so moving one argument still compiles but shifts
     * which option it drives.
     */
    public SettingsContentAction(PremiumUiState premiumUiState, MainViewModel mainViewModel, Context context, boolean z, Function1 function1, boolean z2, Function1 function12, boolean z3, Function1 function13, boolean z4, Function1 function14, boolean z5, Function1 function15, boolean z6, Function1 function16, boolean z7, Function1 function17, boolean z8, Function1 function18, boolean z9, Function1 function19, boolean z10, Function1 function110, boolean z11, Function1 function111, boolean z12, Function1 function112, boolean z13, Function1 function113, boolean z14, Function1 function114, boolean z15, Function1 function115, boolean z16, Function1 function116, boolean z17, Function1 function117, boolean z18, Function1 function118, boolean z19, Function1 function119, boolean z20, Function1 function120, boolean z21, Function1 function121, boolean z22, Function1 function122, boolean z23, Function1 function123, boolean z24, Function1 function124, boolean z25, Function1 function125, boolean z26, Function1 function126, boolean z27, Function1 function127, boolean z28, Function1 function128, boolean z29, Function1 function129, boolean z30, Function1 function130, String subtitle, Function1 onSubtitleChange, String label, Function1 onLabelChange, int i) {
        this.provider = premiumUiState;
        this.viewModel = mainViewModel;
        this.context = context;
        this.optionOneEnabled = z;
        this.onOptionOne = function1;
        this.optionTwoEnabled = z2;
        this.onOptionTwo = function12;
        this.optionThreeEnabled = z3;
        this.onOptionThree = function13;
        this.optionFourEnabled = z4;
        this.onOptionFour = function14;
        this.optionFiveEnabled = z5;
        this.onOptionFive = function15;
        this.optionSixEnabled = z6;
        this.onOptionSix = function16;
        this.optionSevenEnabled = z7;
        this.onOptionSeven = function17;
        this.optionEightEnabled = z8;
        this.onOptionEight = function18;
        this.optionNineEnabled = z9;
        this.onOptionNine = function19;
        this.optionTenEnabled = z10;
        this.onOptionTen = function110;
        this.optionElevenEnabled = z11;
        this.onOptionEleven = function111;
        this.optionTwelveEnabled = z12;
        this.onOptionTwelve = function112;
        this.optionThirteenEnabled = z13;
        this.onOptionThirteen = function113;
        this.optionFourteenEnabled = z14;
        this.onOptionFourteen = function114;
        this.optionFifteenEnabled = z15;
        this.onOptionFifteen = function115;
        this.optionSixteenEnabled = z16;
        this.onOptionSixteen = function116;
        this.optionSeventeenEnabled = z17;
        this.onOptionSeventeen = function117;
        this.optionEighteenEnabled = z18;
        this.onOptionEighteen = function118;
        this.optionNineteenEnabled = z19;
        this.onOptionNineteen = function119;
        this.optionTwentyEnabled = z20;
        this.onOptionTwenty = function120;
        this.optionTwentyOneEnabled = z21;
        this.onOptionTwentyOne = function121;
        this.optionTwentyTwoEnabled = z22;
        this.onOptionTwentyTwo = function122;
        this.optionTwentyThreeEnabled = z23;
        this.onOptionTwentyThree = function123;
        this.optionTwentyFourEnabled = z24;
        this.onOptionTwentyFour = function124;
        this.optionTwentyFiveEnabled = z25;
        this.onOptionTwentyFive = function125;
        this.optionTwentySixEnabled = z26;
        this.onOptionTwentySix = function126;
        this.optionTwentySevenEnabled = z27;
        this.onOptionTwentySeven = function127;
        this.optionTwentyEightEnabled = z28;
        this.onOptionTwentyEight = function128;
        this.optionTwentyNineEnabled = z29;
        this.onOptionTwentyNine = function129;
        this.optionThirtyEnabled = z30;
        this.onOptionThirty = function130;
        this.subtitle = subtitle;
        this.onSubtitleChange = onSubtitleChange;
        this.label = label;
        this.onLabelChange = onLabelChange;
        this.sortOrder = i;
    }

    /**
     * Returns Unit.INSTANCE after SettingsScreen returns; nothing is cached between calls.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts first. A first argument that is not a Composer throws ClassCastException. The
        // getClass call on the Integer throws NullPointerException if the second argument is null;
        // its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: a sortOrder of 0 becomes 1, 6 becomes 7, and 7 stays 7 before
        // updateChangedFlags. The flags are computed before the locals are read, but the order has
        // no effect because every field is final.
        int changedFlags = ComposeRuntime.updateChangedFlags(this.sortOrder | 1);
        PremiumUiState premiumUiState = this.provider;
        MainViewModel mainViewModel = this.viewModel;
        Context context = this.context;
        // Only the three leading objects and the string pairs are copied into locals. The option
        // pairs are read straight from the fields in the call below, with the same result.
        String subtitle = this.subtitle;
        Function1 function1 = this.onSubtitleChange;
        String label = this.label;
        Function1 function12 = this.onLabelChange;
        // Argument order: the three captured objects, the thirty pairs, subtitle,
        // onSubtitleChange, label, onLabelChange, the composer, then the flags. Adding an option
        // means changing the fields, the constructor and this call together.
        SettingsScreenHost.SettingsScreen(premiumUiState, mainViewModel, context, this.optionOneEnabled, this.onOptionOne, this.optionTwoEnabled, this.onOptionTwo, this.optionThreeEnabled, this.onOptionThree, this.optionFourEnabled, this.onOptionFour, this.optionFiveEnabled, this.onOptionFive, this.optionSixEnabled, this.onOptionSix, this.optionSevenEnabled, this.onOptionSeven, this.optionEightEnabled, this.onOptionEight, this.optionNineEnabled, this.onOptionNine, this.optionTenEnabled, this.onOptionTen, this.optionElevenEnabled, this.onOptionEleven, this.optionTwelveEnabled, this.onOptionTwelve, this.optionThirteenEnabled, this.onOptionThirteen, this.optionFourteenEnabled, this.onOptionFourteen, this.optionFifteenEnabled, this.onOptionFifteen, this.optionSixteenEnabled, this.onOptionSixteen, this.optionSeventeenEnabled, this.onOptionSeventeen, this.optionEighteenEnabled, this.onOptionEighteen, this.optionNineteenEnabled, this.onOptionNineteen, this.optionTwentyEnabled, this.onOptionTwenty, this.optionTwentyOneEnabled, this.onOptionTwentyOne, this.optionTwentyTwoEnabled, this.onOptionTwentyTwo, this.optionTwentyThreeEnabled, this.onOptionTwentyThree, this.optionTwentyFourEnabled, this.onOptionTwentyFour, this.optionTwentyFiveEnabled, this.onOptionTwentyFive, this.optionTwentySixEnabled, this.onOptionTwentySix, this.optionTwentySevenEnabled, this.onOptionTwentySeven, this.optionTwentyEightEnabled, this.onOptionTwentyEight, this.optionTwentyNineEnabled, this.onOptionTwentyNine, this.optionThirtyEnabled, this.onOptionThirty, subtitle, function1, label, function12, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
