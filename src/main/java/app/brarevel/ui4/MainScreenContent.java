/*
 * Lets the Compose runtime re-run one RecordingSettingsScreen call. The constructor captures the
 * download store, premium state, both view models, the Context, the coroutine scope and the
 * activity, and invoke replays the call with them and the Composer it receives, in the order
 * RecordingSettingsScreen takes them.
 */
package app.brarevel.ui4;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.iptv.MainActivity;
import downloads.PendingDownloadStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainScreenContent implements Function2 {
    public final PendingDownloadStore $controller;
    public final PremiumUiState $premiumState;
    public final MainViewModel $viewModel;
    public final Context $context;
    public final CoroutineScope $scope;
    public final RecordingViewModel $recordingViewModel;
    public final MainActivity $activity;
    /**
     * Holds the changed-flags of the original call; invoke ORs in 1 before updateChangedFlags so
     * the replay is forced.
     */
    public final int $$changed;

    public MainScreenContent(PendingDownloadStore controller, PremiumUiState premiumState, MainViewModel viewModel,
            Context context, CoroutineScope scope, RecordingViewModel recordingViewModel, MainActivity activity,
            int changed) {
        this.$controller = controller;
        this.$premiumState = premiumState;
        this.$viewModel = viewModel;
        this.$context = context;
        this.$scope = scope;
        this.$recordingViewModel = recordingViewModel;
        this.$activity = activity;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument to invoke is unboxed and dropped, so only the stored flags reach the
        // screen; for example, a stored 0 becomes a flag word with bit 0 set.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        RecordingScreenKt.RecordingSettingsScreen(this.$controller, this.$premiumState, this.$viewModel, this.$context, this.$scope, this.$recordingViewModel, this.$activity, composer, $dirty);
        return Unit.INSTANCE;
    }
}
