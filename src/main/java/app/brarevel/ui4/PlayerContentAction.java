/*
 * Packages a call to FloatFormatter.PlayerContent as a Compose content lambda. The constructor
 * captures view models, a Context, several callbacks, fourteen no-argument actions and a
 * Modifier2. invoke forwards all of them in constructor order, together with the Composer it
 * receives. The flags given to PlayerContent are always updateChangedFlags(1), whatever Integer
 * the caller passes.
 */
package app.brarevel.ui4;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeRuntime;
import ui.Modifier2;

/**
 * Implements the raw Function2. Its arguments must be a Composer and a non-null Integer, or invoke
 * throws.
 */
public final class PlayerContentAction implements Function2 {
    public final PremiumUiState provider;
    public final MainViewModel viewModel;
    public final Context context;
    public final RecordingLabels navigator;
    public final RecordingViewModel uiState;
    public final ViewModelHolder settings;
    public final Function1 onBack;
    public final Function1 onOpen;
    /**
     * First of fourteen Function0 actions. They all share one type, so only their positions in the
     * constructor call decide which PlayerContent slot each one fills.
     */
    public final Function0 actionOne;
    public final Function0 actionTwo;
    public final Function0 actionThree;
    public final Function0 actionFour;
    public final Function0 actionFive;
    public final Function0 actionSix;
    public final Function0 actionSeven;
    public final Function0 actionEight;
    public final Function0 actionNine;
    public final Function0 actionTen;
    public final Function0 actionEleven;
    public final Function0 actionTwelve;
    public final Function0 actionThirteen;
    public final Function0 actionFourteen;
    public final Function1 onSelect;
    /**
     * The last captured value forwarded, directly before the composer.
     */
    public final Modifier2 sheetState;

    public PlayerContentAction(PremiumUiState premiumUiState, MainViewModel mainViewModel, Context context, RecordingLabels recordingLabels, RecordingViewModel recordingViewModel, ViewModelHolder viewModelHolder, Function1 function1, Function1 function12, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function0 action10, Function0 action11, Function0 action12, Function0 action13, Function0 action14, Function1 function13, Modifier2 modifier2, int i) {
        this.provider = premiumUiState;
        this.viewModel = mainViewModel;
        this.context = context;
        this.navigator = recordingLabels;
        this.uiState = recordingViewModel;
        this.settings = viewModelHolder;
        this.onBack = function1;
        this.onOpen = function12;
        this.actionOne = action;
        this.actionTwo = action2;
        this.actionThree = action3;
        this.actionFour = action4;
        this.actionFive = action5;
        this.actionSix = action6;
        this.actionSeven = action7;
        this.actionEight = action8;
        this.actionNine = action9;
        this.actionTen = action10;
        this.actionEleven = action11;
        this.actionTwelve = action12;
        this.actionThirteen = action13;
        this.actionFourteen = action14;
        this.onSelect = function13;
        this.sheetState = modifier2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast first. The getClass call on the Integer only throws
        // NullPointerException when the second argument is null; its value is otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Every field is read directly at call time. Because all fields are final, repeated
        // invokes pass identical arguments, and only the composer can differ.
        FloatFormatter.PlayerContent(this.provider, this.viewModel, this.context, this.navigator, this.uiState, this.settings, this.onBack, this.onOpen, this.actionOne, this.actionTwo, this.actionThree, this.actionFour, this.actionFive, this.actionSix, this.actionSeven, this.actionEight, this.actionNine, this.actionTen, this.actionEleven, this.actionTwelve, this.actionThirteen, this.actionFourteen, this.onSelect, this.sheetState, composer, ComposeRuntime.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
