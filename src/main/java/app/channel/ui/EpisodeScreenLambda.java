/*
 * Stores arguments for one of four composable calls and replays that call when it is invoked with
 * a composer. The constructor used fixes caseIndex: 0 for ComposeDialogs.ShowNumberDialog, 1 for
 * PinDialogs.PinEntryDialog, 2 for PlayerOverlays.NextEpisodeCountdown and 3 for
 * RecordingScreenKt.RecordingSummaryHeader. The four Object slots and the two ints are shared by
 * all cases. The type held in each slot depends on the case, and invoke casts it back accordingly.
 */
package app.channel.ui;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.RecordingStatus;
import app.brarevel.ui3.PlayerOverlays;
import app.brarevel.ui4.RecordingScreenKt;
import core.UnitResult;
import functions.Action1;
import functions.Action2;
import functions.VoidAction;
import pin.PinDialogs;
import runtime.RuntimeHelpers;
import runtime.UiComposer;
import ui.Modifier2;
import ui.ModifierCompanion;

public final class EpisodeScreenLambda implements Action2 {
    public final int caseIndex;
    public final int changedBits;
    public final int changedBits2;
    /**
     * Holds a String in cases 0, 1 and 3, but a VoidAction in case 2.
     */
    public final Object stringArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Case 3: both ints are passed as the first two data arguments of RecordingSummaryHeader, not
     * as change flags.
     */
    public EpisodeScreenLambda(int changedBits, int changedBits2, String stringArg, Action1 firstArg, RecordingStatus secondArg, Action1 thirdArg, int i) {
        this.caseIndex = 3;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.stringArg = stringArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Case 2: the Episode goes in firstArg and a VoidAction goes in stringArg; both ints are
     * passed to NextEpisodeCountdown as its second and third arguments.
     */
    public EpisodeScreenLambda(Episode firstArg, int changedBits, int changedBits2, VoidAction secondArg, VoidAction stringArg, ModifierCompanion thirdArg, int i) {
        this.caseIndex = 2;
        this.firstArg = firstArg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.secondArg = secondArg;
        this.stringArg = stringArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Case 0: the two strings go in stringArg and thirdArg, and the callbacks go in secondArg and
     * firstArg.
     */
    public EpisodeScreenLambda(VoidAction secondArg, Action1 firstArg, String stringArg, String thirdArg, int changedBits, int changedBits2) {
        this.caseIndex = 0;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.stringArg = stringArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Case 1: the title string, modifier and two actions are stored for the PIN dialog, with
     * changedBits used as flags and changedBits2 passed as the trailing int.
     */
    public EpisodeScreenLambda(String stringArg, Modifier2 firstArg, VoidAction secondArg, VoidAction thirdArg, int changedBits, int changedBits2) {
        this.caseIndex = 1;
        this.stringArg = stringArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // changedBits is ORed with 1 before updateChangedFlags, while changedBits2 is
                // passed unchanged.
                int updateChangedFlags = RuntimeHelpers.updateChangedFlags(this.changedBits | 1);
                String label = (String) this.thirdArg;
                // ShowNumberDialog takes the flags first and the two strings last, so the
                // arguments are passed in a different order from the fields.
                ComposeDialogs.ShowNumberDialog(updateChangedFlags, this.changedBits2, (VoidAction) this.secondArg, (Action1) this.firstArg, composer, (String) this.stringArg, label);
                return UnitResult.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                int updateChangedFlags2 = RuntimeHelpers.updateChangedFlags(this.changedBits | 1);
                String str = (String) this.stringArg;
                Modifier2 modifier2 = (Modifier2) this.firstArg;
                VoidAction voidAction2 = (VoidAction) this.secondArg;
                VoidAction voidAction3 = (VoidAction) this.thirdArg;
                int i2 = this.changedBits2;
                PinDialogs.PinEntryDialog(str, modifier2, voidAction2, voidAction3, composer2, updateChangedFlags2, i2);
                return UnitResult.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                // The flags come from the constant 1, because both stored ints are data for the
                // countdown here.
                int updateChangedFlags3 = RuntimeHelpers.updateChangedFlags(1);
                Episode episode = (Episode) this.firstArg;
                int i3 = this.changedBits;
                int i4 = this.changedBits2;
                VoidAction voidAction4 = (VoidAction) this.secondArg;
                VoidAction voidAction5 = (VoidAction) this.stringArg;
                ModifierCompanion modifierCompanion = (ModifierCompanion) this.thirdArg;
                PlayerOverlays.NextEpisodeCountdown(episode, i3, i4, voidAction4, voidAction5, modifierCompanion, composer3, updateChangedFlags3);
                return UnitResult.INSTANCE;
            default:
                UiComposer composer4 = (UiComposer) obj;
                // The flags come from a fixed constant, because both stored ints are data
                // arguments in this case.
                int updateChangedFlags4 = RuntimeHelpers.updateChangedFlags(199681);
                RecordingScreenKt.RecordingSummaryHeader(this.changedBits, this.changedBits2, (String) this.stringArg, (Action1) this.firstArg, (RecordingStatus) this.secondArg, (Action1) this.thirdArg, composer4, updateChangedFlags4);
                return UnitResult.INSTANCE;
        }
    }
}
