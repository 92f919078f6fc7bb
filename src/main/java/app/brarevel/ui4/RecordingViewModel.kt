package app.brarevel.ui4

import androidx.compose.runtime.mutableStateOf

/**
 * The settings' recording state holder (written: the first commit's class is lost; only what its built pieces call):
 * whether a recording runs and the title of the active one, which CallbackAction 5 and 6 clear, and the dialog and
 * player states that the built FlagSetter, PlayerResetAction and PlayerStateSetter write. No built screen makes one.
 */
class RecordingViewModel {
    val isRecording = mutableStateOf(false)
    val activeRecordingTitle = mutableStateOf<String?>(null)
    /** The recording chosen in the list (SelectRecordingSuspend keeps it among the listed ones). */
    val selectedRecordingId = mutableStateOf<String?>(null)

    /**
     * The screen's 29 boolean states by the index the first commit's FlagSetter sets them through (0 to 28), and the
     * one it sets for any other index. What each one shows is in no file: the screen that read them is lost.
     */
    @JvmField val flagZero = mutableStateOf(false)
    @JvmField val flagOne = mutableStateOf(false)
    @JvmField val flagTwo = mutableStateOf(false)
    @JvmField val flagThree = mutableStateOf(false)
    @JvmField val flagFour = mutableStateOf(false)
    @JvmField val flagFive = mutableStateOf(false)
    @JvmField val flagSix = mutableStateOf(false)
    @JvmField val flagSeven = mutableStateOf(false)
    @JvmField val flagEight = mutableStateOf(false)
    @JvmField val flagNine = mutableStateOf(false)
    @JvmField val flagTen = mutableStateOf(false)
    @JvmField val flagEleven = mutableStateOf(false)
    @JvmField val flagTwelve = mutableStateOf(false)
    @JvmField val flagThirteen = mutableStateOf(false)
    @JvmField val flagFourteen = mutableStateOf(false)
    @JvmField val flagFifteen = mutableStateOf(false)
    @JvmField val flagSixteen = mutableStateOf(false)
    @JvmField val flagSeventeen = mutableStateOf(false)
    @JvmField val flagEighteen = mutableStateOf(false)
    @JvmField val flagNineteen = mutableStateOf(false)
    @JvmField val flagTwenty = mutableStateOf(false)
    @JvmField val flagTwentyOne = mutableStateOf(false)
    @JvmField val flagTwentyTwo = mutableStateOf(false)
    @JvmField val flagTwentyThree = mutableStateOf(false)
    @JvmField val flagTwentyFour = mutableStateOf(false)
    @JvmField val flagTwentyFive = mutableStateOf(false)
    @JvmField val flagTwentySix = mutableStateOf(false)
    @JvmField val flagTwentySeven = mutableStateOf(false)
    @JvmField val flagTwentyEight = mutableStateOf(false)
    @JvmField val flagFallback = mutableStateOf(false)

    /** The player's dialogs that PlayerResetAction hides (0 and 8 the reset question, any id past 10 the cast one). */
    @JvmField val resetDialogVisible = mutableStateOf(false)
    @JvmField val settingsVisible = mutableStateOf(false)
    @JvmField val subtitlesVisible = mutableStateOf(false)
    @JvmField val audioVisible = mutableStateOf(false)
    @JvmField val speedVisible = mutableStateOf(false)
    @JvmField val qualityVisible = mutableStateOf(false)
    @JvmField val aspectVisible = mutableStateOf(false)
    @JvmField val sleepTimerVisible = mutableStateOf(false)
    @JvmField val infoVisible = mutableStateOf(false)
    @JvmField val bookmarksVisible = mutableStateOf(false)
    @JvmField val castVisible = mutableStateOf(false)

    /** The player's states that PlayerStateSetter writes, typed as it casts them (progress may be null, volume not). */
    @JvmField val hasPrevious = mutableStateOf(false)
    @JvmField val title = mutableStateOf<String?>(null)
    @JvmField val errorMessage = mutableStateOf<String?>(null)
    @JvmField val hasNext = mutableStateOf(false)
    @JvmField val muted = mutableStateOf(false)
    @JvmField val channelName = mutableStateOf<String?>(null)
    @JvmField val pinAction = mutableStateOf<PinAction?>(null)
    @JvmField val progress = mutableStateOf<Int?>(null)
    @JvmField val isFullscreen = mutableStateOf(false)
    @JvmField val autoplay = mutableStateOf(false)
    @JvmField val isLive = mutableStateOf(false)
    @JvmField val isBuffering = mutableStateOf(false)
    @JvmField val volume = mutableStateOf(0)
    @JvmField val subtitle = mutableStateOf<String?>(null)
    @JvmField val playerVisible = mutableStateOf(false)

    /** A recording's button (guide/ContentLambda) hands its entry here; no built screen draws it. */
    fun onAction(entry: RecordingEntry) = Unit

    /** The option a recording's option list (guide/ContentLambda) picks; no built screen draws it. */
    fun selectOption(value: String) = Unit
}

/** The entry a recording's button hands to [RecordingViewModel.onAction] (guide/ContentLambda; in no file). */
class RecordingEntry

/** The recording controls' owner of a [RecordingViewModel] (CallbackAction 5). */
class RecordingController(val viewModel: RecordingViewModel)
