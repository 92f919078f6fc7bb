/*
 * Packages a call to FloatFormatter.ContentScreen as a Compose content lambda that takes a
 * Composer and an Integer. The constructor captures a PremiumUiState, a MainViewModel, a Context,
 * eighteen boolean/callback pairs and four ints. invoke copies each captured value into a local
 * and passes all of them to ContentScreen in constructor order, together with the Composer it
 * receives. This class never reads the four ints as numbers: each one goes through
 * ComposeRuntime.updateChangedFlags, and the first also gets its lowest bit set. All fields are
 * final, so every invoke passes the same arguments, and changing any option needs a new instance.
 */
package app.brarevel.ui4;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeRuntime;

/**
 * Implements the raw Function2, so the caller's arguments are typed Object. If the first argument
 * is not a Composer or the second is not an Integer, invoke fails with ClassCastException.
 */
public final class ContentScreenAction implements Function2 {
    /**
     * Forwarded unchanged as ContentScreen's first argument, ahead of viewModel and context.
     */
    public final PremiumUiState provider;
    public final MainViewModel viewModel;
    public final Context context;
    /**
     * First of eighteen boolean/callback pairs. Each enabled flag is always forwarded directly
     * before its callback, so the two values of a pair stay adjacent in the ContentScreen call.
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
     * Only used as change flags: invoke sets bit value 1 before calling updateChangedFlags.
     */
    public final int layoutFlags;
    /**
     * Like endMargin and topMargin, this goes through updateChangedFlags without bit 1 being set.
     * The three values become ContentScreen's last three int arguments, in the order start, end,
     * top.
     */
    public final int startMargin;
    public final int endMargin;
    public final int topMargin;

    /**
     * Parameters are taken strictly by position and stored one to one. invoke forwards them in the
     * same order, and every pair has the types boolean and Function1. Swapping two pairs at the
     * call site therefore compiles, but it swaps which option each pair reaches in ContentScreen.
     */
    public ContentScreenAction(PremiumUiState premiumUiState, MainViewModel mainViewModel, Context context, boolean z, Function1 function1, boolean z2, Function1 function12, boolean z3, Function1 function13, boolean z4, Function1 function14, boolean z5, Function1 function15, boolean z6, Function1 function16, boolean z7, Function1 function17, boolean z8, Function1 function18, boolean z9, Function1 function19, boolean z10, Function1 function110, boolean z11, Function1 function111, boolean z12, Function1 function112, boolean z13, Function1 function113, boolean z14, Function1 function114, boolean z15, Function1 function115, boolean z16, Function1 function116, boolean z17, Function1 function117, boolean z18, Function1 function118, int i, int i2, int i3, int i4) {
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
        this.layoutFlags = i;
        this.startMargin = i2;
        this.endMargin = i3;
        this.topMargin = i4;
    }

    /**
     * The Integer argument is unboxed and dropped, so its value never affects the call. A null
     * there throws NullPointerException before ContentScreen runs. invoke returns Unit.INSTANCE
     * after ContentScreen returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Re-runs the content screen composable with the recomputed change flags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        PremiumUiState premiumUiState = this.provider;
        MainViewModel mainViewModel = this.viewModel;
        Context context = this.context;
        boolean z = this.optionOneEnabled;
        Function1 function1 = this.onOptionOne;
        boolean z2 = this.optionTwoEnabled;
        Function1 function12 = this.onOptionTwo;
        boolean z3 = this.optionThreeEnabled;
        Function1 function13 = this.onOptionThree;
        boolean z4 = this.optionFourEnabled;
        Function1 function14 = this.onOptionFour;
        boolean z5 = this.optionFiveEnabled;
        Function1 function15 = this.onOptionFive;
        boolean z6 = this.optionSixEnabled;
        Function1 function16 = this.onOptionSix;
        boolean z7 = this.optionSevenEnabled;
        Function1 function17 = this.onOptionSeven;
        boolean z8 = this.optionEightEnabled;
        Function1 function18 = this.onOptionEight;
        boolean z9 = this.optionNineEnabled;
        Function1 function19 = this.onOptionNine;
        boolean z10 = this.optionTenEnabled;
        Function1 function110 = this.onOptionTen;
        boolean z11 = this.optionElevenEnabled;
        Function1 function111 = this.onOptionEleven;
        boolean z12 = this.optionTwelveEnabled;
        Function1 function112 = this.onOptionTwelve;
        boolean z13 = this.optionThirteenEnabled;
        Function1 function113 = this.onOptionThirteen;
        boolean z14 = this.optionFourteenEnabled;
        Function1 function114 = this.onOptionFourteen;
        boolean z15 = this.optionFifteenEnabled;
        Function1 function115 = this.onOptionFifteen;
        boolean z16 = this.optionSixteenEnabled;
        Function1 function116 = this.onOptionSixteen;
        boolean z17 = this.optionSeventeenEnabled;
        Function1 function117 = this.onOptionSeventeen;
        boolean z18 = this.optionEighteenEnabled;
        Function1 function118 = this.onOptionEighteen;
        // Only layoutFlags gets bit 1 set; the other three ints are converted as they are.
        // Example: a layoutFlags of 4 gives updateChangedFlags(5), 6 gives updateChangedFlags(7),
        // and 7 stays 7.
        int i = ComposeRuntime.updateChangedFlags(this.layoutFlags | 1);
        // After the pairs come the composer, the converted layoutFlags, then the converted
        // startMargin, endMargin and topMargin. Adding an option pair means changing the
        // constructor, the fields and this call together.
        FloatFormatter.ContentScreen(premiumUiState, mainViewModel, context, z, function1, z2, function12, z3, function13, z4, function14, z5, function15, z6, function16, z7, function17, z8, function18, z9, function19, z10, function110, z11, function111, z12, function112, z13, function113, z14, function114, z15, function115, z16, function116, z17, function117, z18, function118, composer, i, ComposeRuntime.updateChangedFlags(this.startMargin), ComposeRuntime.updateChangedFlags(this.endMargin), ComposeRuntime.updateChangedFlags(this.topMargin));
        return Unit.INSTANCE;
    }
}
