/*
 * Decides each time it runs whether the player's controls should hide on a timer, and tells
 * ControlsTimer for the view model. Hidden controls, or any open dialog, menu, panel, channel
 * list, guide or settings screen, cancel the pending hide. Only visible controls with nothing open
 * over them schedule one. The ten State objects are only read here. invoke builds a fresh copy
 * through create, runs invokeSuspend synchronously and returns Unit.
 */
package app.playback;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ControlsAutoHideEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;
    public final State controlsVisible;
    public final State activeDialog;
    public final State audioMenuOpen;
    public final State subtitleMenuOpen;
    public final State qualityMenuOpen;
    public final State speedMenuOpen;
    public final State infoPanelOpen;
    public final State channelListOpen;
    public final State guideOpen;
    public final State settingsOpen;

    public ControlsAutoHideEffect(PlayerViewModel viewModel, State controlsVisible, State activeDialog,
            State audioMenuOpen, State subtitleMenuOpen, State qualityMenuOpen, State speedMenuOpen,
            State infoPanelOpen, State channelListOpen, State guideOpen, State settingsOpen, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.controlsVisible = controlsVisible;
        this.activeDialog = activeDialog;
        this.audioMenuOpen = audioMenuOpen;
        this.subtitleMenuOpen = subtitleMenuOpen;
        this.qualityMenuOpen = qualityMenuOpen;
        this.speedMenuOpen = speedMenuOpen;
        this.infoPanelOpen = infoPanelOpen;
        this.channelListOpen = channelListOpen;
        this.guideOpen = guideOpen;
        this.settingsOpen = settingsOpen;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        // create copies every captured State into a new instance bound to the given continuation;
        // the scope value is not stored.
        ControlsAutoHideEffect effect = (ControlsAutoHideEffect) create(scope, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // Discarding this result is sound because invokeSuspend never returns COROUTINE_SUSPENDED.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ControlsAutoHideEffect(viewModel, controlsVisible, activeDialog, audioMenuOpen,
                subtitleMenuOpen, qualityMenuOpen, speedMenuOpen, infoPanelOpen, channelListOpen, guideOpen,
                settingsOpen, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A cast-and-unbox like this throws NullPointerException if the state holds null; the menu
        // flags below are unboxed the same way.
        boolean visible = (Boolean) controlsVisible.getValue();
        PlayerViewModel model = this.viewModel;
        // With the controls hidden, the dialog and menu states are never read, thanks to
        // short-circuiting.
        if (!visible) {
            ControlsTimer.cancelHide(model);
        } else if (this.activeDialog.getValue() == null && !(Boolean) audioMenuOpen.getValue()
                && !(Boolean) subtitleMenuOpen.getValue() && !(Boolean) qualityMenuOpen.getValue()
                && !(Boolean) speedMenuOpen.getValue() && !(Boolean) infoPanelOpen.getValue()
                && !(Boolean) channelListOpen.getValue() && !(Boolean) guideOpen.getValue()
                && !(Boolean) settingsOpen.getValue()) {
            // Hiding is only scheduled while nothing is open over the controls
            ControlsTimer.scheduleHide(model);
        } else {
            // Reached when the controls are visible but the dialog is non-null or any single flag
            // is true; for example, guideOpen alone being true still cancels.
            ControlsTimer.cancelHide(model);
        }
        return Unit.INSTANCE;
    }
}
