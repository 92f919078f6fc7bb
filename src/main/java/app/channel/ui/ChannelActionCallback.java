package app.channel.ui;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.EpgOverrideCandidate;
import app.brarevel.domain.model.LiveChannelVariant;
import app.brarevel.domain.model.Program;
import core.Callback;
import core.Unit;
import app.brarevel.dashboard.DashboardUiState;
import functions.Function1;
import functions.Function2;
import functions.VoidAction;
import app.guide.EpgOverrideUiState;
import runtime.MutableState;

/**
 * Zero-argument click handler whose meaning depends on $variant; $onAction, $item and $extra are
 * cast to different types in each branch, so constructor arguments must match the variant used.
 */
public final class ChannelActionCallback implements VoidAction {
    public final int $variant;
    public final Callback $onAction;
    public final Object $item;
    public final Object $extra;

    public ChannelActionCallback(Callback onAction, Object item, Object extra, int variant) {
        this.$variant = variant;
        this.$onAction = onAction;
        this.$item = item;
        this.$extra = extra;
    }

    public ChannelActionCallback(EpgOverrideUiState epgOverrideUiState, Function1 onSaveCandidate, EpgOverrideCandidate epgOverrideCandidate) {
        this.$variant = 2;
        this.$item = epgOverrideUiState;
        this.$onAction = onSaveCandidate;
        this.$extra = epgOverrideCandidate;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // The program action fires only while the boolean state in $extra is true;
                // otherwise the click does nothing.
                if ((Boolean) ((MutableState) this.$extra).getValue()) {
                    ((Function1) this.$onAction).invoke((Program) this.$item);
                }
                return Unit.INSTANCE;
            case 1: {
                // The profile id is read from the state at click time, not when the handler was
                // created, so the latest selection is used. It may be null.
                Long profileId = ((DashboardUiState) ((MutableState) this.$extra).getValue()).currentCombinedProfileId;
                ((Function2) this.$onAction).invoke((Channel) this.$item, profileId);
                return Unit.INSTANCE;
            }
            case 2:
                // Clicks are ignored while a save is in progress, which prevents submitting the
                // same candidate twice.
                if (!((EpgOverrideUiState) this.$item).isSaving) {
                    ((Function1) this.$onAction).invoke((EpgOverrideCandidate) this.$extra);
                }
                return Unit.INSTANCE;
            default: {
                // The channel id goes to the callback first, and then the follow-up action in
                // $extra runs; that order is kept on every click.
                Long rawChannelId = ((LiveChannelVariant) this.$item).getRawChannelId();
                ((Function1) this.$onAction).invoke(rawChannelId);
                ((VoidAction) this.$extra).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
