/*
 * Wraps one of two RecordingScreenKt composable calls as a function of a Composer and an int, so
 * it can be run again with its captured arguments. The constructor used fixes classId: the one
 * taking a mode and a dismiss action builds the playback mode dialog (0), the one taking two
 * Strings builds the search filter field (1). value and extra are stored as Object and cast back
 * in invoke, so those casts hold only because each constructor stores the types its branch
 * expects.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.domain.model.ExternalPlaybackMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExternalPlayerComposable implements Function2 {
    // 0: playback mode dialog, 1: search filter field.
    public final int classId;
    /**
     * Holds the ExternalPlaybackMode for classId 0 or the field text for classId 1; extra holds
     * the dismiss action or the second String to match.
     */
    public final Object value;
    public final Function1 onChange;
    public final Object extra;

    public ExternalPlayerComposable(int i, Function1 onChange, String value, String extra) {
        this.classId = 1;
        this.value = value;
        this.onChange = onChange;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0: {
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onDismiss = (Function0) this.extra;
                Function1 onChange = this.onChange;
                RecordingScreenKt.ExternalPlaybackModeDialog((ExternalPlaybackMode) this.value, onDismiss, onChange, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                Function1 onChange = this.onChange;
                String extra = (String) this.extra;
                RecordingScreenKt.SearchFilterField((String) this.value, onChange, extra, composer, i);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parameters arrive in a different order from the other constructor (value, extra, then
     * onChange), so check both when adding a call site.
     */
    public ExternalPlayerComposable(ExternalPlaybackMode value, Function0 extra, Function1 onChange, int i) {
        this.classId = 0;
        this.value = value;
        this.extra = extra;
        this.onChange = onChange;
    }
}
