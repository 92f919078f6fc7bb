package app.playback;

/**
 * Coroutine body that schedules or cancels auto-hiding of the player controls whenever the
 * observed UI state changes.
 */
public final class ControlsAutoHideEffect extends S7.i implements b8.e_2 {
    public final PlayerViewModel viewModel;
    public final d0.X controlsVisible;
    public final d0.X activeDialog;
    public final d0.X audioMenuOpen;
    public final d0.X subtitleMenuOpen;
    public final d0.X qualityMenuOpen;
    public final d0.X speedMenuOpen;
    public final d0.X infoPanelOpen;
    public final d0.X channelListOpen;
    public final d0.X guideOpen;
    public final d0.X settingsOpen;

    public ControlsAutoHideEffect(PlayerViewModel viewModel, d0.X controlsVisible, d0.X activeDialog,
            d0.X audioMenuOpen, d0.X subtitleMenuOpen, d0.X qualityMenuOpen, d0.X speedMenuOpen,
            d0.X infoPanelOpen, d0.X channelListOpen, d0.X guideOpen, d0.X settingsOpen, Q7.c_2 completion) {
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
    public final Object g(Object o, Object o1) {
        m8.x_2 scope = (m8.x_2) o;
        ControlsAutoHideEffect effect = (ControlsAutoHideEffect) q((Q7.c_2) o1, scope);
        M7.A_2 unit = M7.A_2.a;
        effect.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 completion, Object value) {
        return new ControlsAutoHideEffect(viewModel, controlsVisible, activeDialog, audioMenuOpen,
                subtitleMenuOpen, qualityMenuOpen, speedMenuOpen, infoPanelOpen, channelListOpen, guideOpen,
                settingsOpen, completion);
    }

    @Override
    public final Object u(Object result) {
        R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        boolean visible = (Boolean) controlsVisible.getValue();
        PlayerViewModel model = this.viewModel;
        // Hidden controls need no pending hide, so any timer is cancelled.
        if (!visible) {
            ControlsTimer.cancelHide(model);
        } else if ((H5.Q_2) this.activeDialog.getValue() == null && !(Boolean) audioMenuOpen.getValue()
                && !(Boolean) subtitleMenuOpen.getValue() && !(Boolean) qualityMenuOpen.getValue()
                && !(Boolean) speedMenuOpen.getValue() && !(Boolean) infoPanelOpen.getValue()
                && !(Boolean) channelListOpen.getValue() && !(Boolean) guideOpen.getValue()
                && !(Boolean) settingsOpen.getValue()) {
            // Hiding is only scheduled while nothing is open over the controls
            ControlsTimer.scheduleHide(model);
        } else {
            // Any open dialog, menu, panel, list, guide or settings screen keeps the controls on
            // screen until it closes.
            ControlsTimer.cancelHide(model);
        }
        return M7.A_2.a;
    }
}
