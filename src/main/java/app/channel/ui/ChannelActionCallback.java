/*
 * A no-argument callback that, when invoked, forwards a stored item to a stored action, with
 * $variant deciding how the fields are cast and whether a guard applies. Variant 0 passes a
 * Program only while a boolean state holds true. Variant 1 passes a Channel together with the
 * current combined profile id read from dashboard state. Variant 2 hands an EPG override candidate
 * on unless a save is in progress, and any other value passes a live variant's raw channel id and
 * then runs a follow-up action; every path returns Unit.
 */
package app.channel.ui;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.EpgOverrideCandidate;
import app.brarevel.domain.model.LiveChannelVariant;
import app.brarevel.domain.model.Program;
import kotlin.Function;
import kotlin.Unit;
import app.brarevel.dashboard.DashboardUiState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.guide.EpgOverrideUiState;
import androidx.compose.runtime.MutableState;

public final class ChannelActionCallback implements Function0 {
    public final int $variant;
    public final Function $onAction;
    public final Object $item;
    public final Object $extra;

    /**
     * Fields are cast only inside invoke, so the argument types must match the chosen variant or
     * the call throws ClassCastException.
     */
    public ChannelActionCallback(Function onAction, Object item, Object extra, int variant) {
        this.$variant = variant;
        this.$onAction = onAction;
        this.$item = item;
        this.$extra = extra;
    }

    /**
     * Fixes variant 2, storing the UI state in $item and the candidate in $extra, which is the
     * layout case 2 casts back.
     */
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
                // The state is read on each invoke, so its value at click time decides, not its
                // value when the callback was built.
                if ((Boolean) ((MutableState) this.$extra).getValue()) {
                    ((Function1) this.$onAction).invoke((Program) this.$item);
                }
                return Unit.INSTANCE;
            case 1: {
                Long profileId = ((DashboardUiState) ((MutableState) this.$extra).getValue()).getCurrentCombinedProfileId();
                ((Function2) this.$onAction).invoke((Channel) this.$item, profileId);
                return Unit.INSTANCE;
            }
            case 2:
                if (!((EpgOverrideUiState) this.$item).isSaving()) {
                    ((Function1) this.$onAction).invoke((EpgOverrideCandidate) this.$extra);
                }
                return Unit.INSTANCE;
            default: {
                Long rawChannelId = ((LiveChannelVariant) this.$item).getRawChannelId();
                ((Function1) this.$onAction).invoke(rawChannelId);
                ((Function0) this.$extra).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
