/*
 * Re-runs RecordingList with the eleven values captured at construction and takes the Composer
 * from its first argument. The constructor copies its arguments into fields in order, and invoke
 * passes them back out in that same order.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes RecordingList with the captured arguments.
public final class SettingsScreenLambda implements Function2 {
    public final List tuple;
    public final String state1;
    public final Function1 onParsedAction;
    public final Function0 onTabAction;
    public final Function1 onPinChanged;
    public final Function1 onPinValidated;
    public final Function1 onRemindersEnabled;
    public final Function1 onPinReset;
    public final Function1 onLockout;
    public final Function1 onError;
    public final Function2 lambda;
    /**
     * Kept from construction; it is combined with 1 before d0.r_2.K turns it into the flags passed
     * on.
     */
    public final int val$$changed;

    /**
     * Parameter names differ from the fields they fill, so assignment goes strictly by position
     * and must line up with RecordingList's parameter order.
     */
    public SettingsScreenLambda(List $entries, String $licenseNoticeData, Function1 $onBackAction, Function0 $onDisconnect, Function1 $helpPressed, Function1 $onRemindersEnabled, Function1 $onPinReset, Function1 $onLockout, Function1 $onError, Function1 $onExportLogsAction, Function2 $onImportAction, int $changed) {
        this.tuple = $entries;
        this.state1 = $licenseNoticeData;
        this.onParsedAction = $onBackAction;
        this.onTabAction = $onDisconnect;
        this.onPinChanged = $helpPressed;
        this.onPinValidated = $onRemindersEnabled;
        this.onRemindersEnabled = $onPinReset;
        this.onPinReset = $onLockout;
        this.onLockout = $onError;
        this.onError = $onExportLogsAction;
        this.lambda = $onImportAction;
        this.val$$changed = $changed;
    }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      // OR-ing with 1 sets the lowest bit, so a captured value of 6 becomes 7 before d0.r_2.K
      // receives it.
      int flags = d0.r_2.K(this.val$$changed | 1);
      RecordingScreenKt.RecordingList(this.tuple, this.state1, this.onParsedAction, this.onTabAction, this.onPinChanged, this.onPinValidated, this.onRemindersEnabled, this.onPinReset, this.onLockout, this.onError, this.lambda, currentComposer, flags);
      return Unit.INSTANCE;
   }
}
