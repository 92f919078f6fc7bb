/*
 * A composable content lambda that carries provider form state into
 * ContentQueries.providerFormContent. The constructor stores the view model, the playlist type,
 * the rule list, a launcher and many MutableState holders. Each call of e casts its three
 * arguments and forwards every stored value, then the scope, composer and change mask, in one
 * fixed order. Nothing is read or changed here, so the form function alone decides what each state
 * does.
 */
package app.brarevel.sync4;

import M7.Unit;
import b8.Function3;
import d0.Composer;
import d0.MutableState;
import p0.SnapshotStateList;

public final class SyncStateCollector implements Function3 {

    public final MutableState formState;

    /**
     * A plain value fixed at construction, unlike the MutableState fields, so a different playlist
     * type needs a new instance.
     */
    public final PlaylistType playlistType;

    public final MutableState nameState;

    public final MutableState urlState;

    public final ProviderSetupViewModel viewModel;

    public final MutableState usernameState;

    public final MutableState passwordState;

    public final MutableState macState;

    public final MutableState authModeState;

    public final MutableState portalPathState;

    public final MutableState timeoutState;

    public final MutableState pinState;

    public final MutableState userAgentState;

    public final MutableState serialState;

    public final MutableState deviceIdState;

    public final MutableState regionState;

    public final MutableState progState;

    public final MutableState liveSyncModeState;

    public final MutableState epgSyncModeState;

    public final MutableState guideSourceState;

    public final MutableState logoSourceState;

    public final MutableState epgUrlState;

    public final MutableState refreshState;

    public final MutableState sortState;

    public final MutableState filterState;

    /**
     * This state and the next three are not among the values SubmitCredentialsAction submits, but
     * they are forwarded to the form alongside them.
     */
    public final MutableState errorState;

    public final MutableState loadingState;

    public final MutableState dialogState;

    public final MutableState pinDialogState;

    public final SnapshotStateList items;

    /**
     * Stored and forwarded unchanged; this class never calls it.
     */
    public final e.k_2 launcher;

    public final MutableState selectedTabState;

    public final MutableState expandedState;

    /**
     * Parameters are positional and mostly MutableState, so their order must match the field
     * assignments. Here usernameState and passwordState come before macState and authModeState,
     * unlike in SubmitCredentialsAction.
     */
    public SyncStateCollector(MutableState formState, PlaylistType playlistType, MutableState nameState, MutableState urlState, ProviderSetupViewModel viewModel, MutableState usernameState, MutableState passwordState, MutableState macState, MutableState authModeState, MutableState portalPathState, MutableState timeoutState, MutableState pinState, MutableState userAgentState, MutableState serialState, MutableState deviceIdState, MutableState regionState, MutableState progState, MutableState liveSyncModeState, MutableState epgSyncModeState, MutableState guideSourceState, MutableState logoSourceState, MutableState epgUrlState, MutableState refreshState, MutableState sortState, MutableState filterState, MutableState errorState, MutableState loadingState, MutableState dialogState, MutableState pinDialogState, SnapshotStateList items, e.k_2 launcher, MutableState selectedTabState, MutableState expandedState) {
        this.formState = formState;
        this.playlistType = playlistType;
        this.nameState = nameState;
        this.urlState = urlState;
        this.viewModel = viewModel;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
        this.macState = macState;
        this.authModeState = authModeState;
        this.portalPathState = portalPathState;
        this.timeoutState = timeoutState;
        this.pinState = pinState;
        this.userAgentState = userAgentState;
        this.serialState = serialState;
        this.deviceIdState = deviceIdState;
        this.regionState = regionState;
        this.progState = progState;
        this.liveSyncModeState = liveSyncModeState;
        this.epgSyncModeState = epgSyncModeState;
        this.guideSourceState = guideSourceState;
        this.logoSourceState = logoSourceState;
        this.epgUrlState = epgUrlState;
        this.refreshState = refreshState;
        this.sortState = sortState;
        this.filterState = filterState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.dialogState = dialogState;
        this.pinDialogState = pinDialogState;
        this.items = items;
        this.launcher = launcher;
        this.selectedTabState = selectedTabState;
        this.expandedState = expandedState;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        // The first argument must be a C.v_2 and the third an Integer, otherwise a cast fails
        // before the form is reached.
        C.v_2 scope = (C.v_2) scopeArg;
        Composer composer = (Composer) composerArg;
        // Unboxed and forwarded as is; a null here throws on unboxing.
        int changed = (Integer) changedArg;
        // The order must follow providerFormContent's parameter list exactly. Because most
        // arguments share one type, a misplaced state would compile and bind to the wrong field.
        ContentQueries.providerFormContent(this.formState, this.playlistType, this.nameState, this.urlState, this.viewModel, this.usernameState, this.passwordState, this.macState, this.authModeState, this.portalPathState, this.timeoutState, this.pinState, this.userAgentState, this.serialState, this.deviceIdState, this.regionState, this.progState, this.liveSyncModeState, this.epgSyncModeState, this.guideSourceState, this.logoSourceState, this.epgUrlState, this.refreshState, this.sortState, this.filterState, this.errorState, this.loadingState, this.dialogState, this.pinDialogState, this.items, this.launcher, this.selectedTabState, this.expandedState, scope, composer, changed);
        return Unit.a;
   }
}
