/*
 * A click callback that gathers a provider's connection form from many MutableState holders and
 * hands it to ProviderSetupViewModel.submitCredentials in one call. Fourteen values are read
 * directly and passed through. The request-rule list and eight further states go to
 * ContentQueries.buildCredentialsSummary, whose String result becomes the last argument. Values
 * are read at invocation time, so the newest edits are submitted. Both branches of invoke do
 * identical work, so mode does not change the outcome.
 */
package app.brarevel.sync4;

import kotlin.Unit;
import app.brarevel.domain.model.StalkerAuthMode;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class SubmitCredentialsAction implements Function0 {
    
    public final int mode;
    
    public final ProviderSetupViewModel viewModel;
    
    /**
     * Apart from authModeState, each state from here through progState must hold a String, because
     * invoke casts its value to String.
     */
    public final MutableState nameState;
    
    public final MutableState urlState;
    
    /**
     * Must hold a StalkerAuthMode, which is passed to the view model as is.
     */
    public final MutableState authModeState;
    
    public final MutableState macState;
    
    public final MutableState usernameState;
    
    public final MutableState passwordState;
    
    public final MutableState portalPathState;
    
    public final MutableState timeoutState;
    
    public final MutableState pinState;
    
    public final MutableState userAgentState;
    
    public final MutableState serialState;
    
    public final MutableState deviceIdState;
    
    public final MutableState regionState;
    
    public final MutableState progState;
    
    /**
     * Used only as input to the summary, together with the eight states that follow it.
     */
    public final SnapshotStateList items;
    
    public final MutableState liveSyncModeState;
    
    public final MutableState epgSyncModeState;
    
    public final MutableState guideSourceState;
    
    public final MutableState logoSourceState;
    
    public final MutableState epgUrlState;
    
    public final MutableState refreshState;
    
    public final MutableState sortState;
    
    public final MutableState filterState;
    
    /**
     * Arguments are positional and nearly all share the type MutableState, so swapping two still
     * compiles but sends values to the wrong field. The list sits between progState and
     * liveSyncModeState, and mode comes last.
     */
    public SubmitCredentialsAction(ProviderSetupViewModel viewModel, MutableState nameState, MutableState urlState, MutableState authModeState, MutableState macState, MutableState usernameState, MutableState passwordState, MutableState portalPathState, MutableState timeoutState, MutableState pinState, MutableState userAgentState, MutableState serialState, MutableState deviceIdState, MutableState regionState, MutableState progState, SnapshotStateList list, MutableState liveSyncModeState, MutableState epgSyncModeState, MutableState guideSourceState, MutableState logoSourceState, MutableState epgUrlState, MutableState refreshState, MutableState sortState, MutableState filterState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.nameState = nameState;
        this.urlState = urlState;
        this.authModeState = authModeState;
        this.macState = macState;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
        this.portalPathState = portalPathState;
        this.timeoutState = timeoutState;
        this.pinState = pinState;
        this.userAgentState = userAgentState;
        this.serialState = serialState;
        this.deviceIdState = deviceIdState;
        this.regionState = regionState;
        this.progState = progState;
        this.items = list;
        this.liveSyncModeState = liveSyncModeState;
        this.epgSyncModeState = epgSyncModeState;
        this.guideSourceState = guideSourceState;
        this.logoSourceState = logoSourceState;
        this.epgUrlState = epgUrlState;
        this.refreshState = refreshState;
        this.sortState = sortState;
        this.filterState = filterState;
    }
    
    @Override
    public final Object invoke() {
        // mode selects between only two branches; any nonzero value takes the second.
        if (this.mode == 0) {
            String name = (String)this.nameState.getValue();
            String url = (String)this.urlState.getValue();
            // A cast failure here means authModeState was given something other than a
            // StalkerAuthMode.
            StalkerAuthMode authMode = (StalkerAuthMode)this.authModeState.getValue();
            String mac = (String)this.macState.getValue();
            String username = (String)this.usernameState.getValue();
            String password = (String)this.passwordState.getValue();
            String portalPath = (String)this.portalPathState.getValue();
            String timeout = (String)this.timeoutState.getValue();
            String pin = (String)this.pinState.getValue();
            String ua = (String)this.userAgentState.getValue();
            String serial = (String)this.serialState.getValue();
            String deviceId = (String)this.deviceIdState.getValue();
            String region = (String)this.regionState.getValue();
            String prog = (String)this.progState.getValue();
            MutableState sortState = this.sortState;
            MutableState filterState = this.filterState;
            // Passes the rule list and the eight remaining states to buildCredentialsSummary; its
            // String result becomes the last submitCredentials argument.
            String summary = ContentQueries.buildCredentialsSummary(
                this.items,
                this.liveSyncModeState,
                this.epgSyncModeState,
                this.guideSourceState,
                this.logoSourceState,
                this.epgUrlState,
                this.refreshState,
                sortState,
                filterState
            );
            // Order matters: the fourteen plain values go from name first to prog last, followed
            // by summary. Most are Strings, so a reordering would still compile.
            this.viewModel.submitCredentials(name, url, authMode, mac, username, password, portalPath, timeout, pin, ua, serial, deviceId, region, prog, summary);
            
        } else {

            // Same reads, same summary and same call as the mode 0 branch.
            String name = (String)this.nameState.getValue();
            String url = (String)this.urlState.getValue();
            StalkerAuthMode authMode = (StalkerAuthMode)this.authModeState.getValue();
            String mac = (String)this.macState.getValue();
            String username = (String)this.usernameState.getValue();
            String password = (String)this.passwordState.getValue();
            String portalPath = (String)this.portalPathState.getValue();
            String timeout = (String)this.timeoutState.getValue();
            String pin = (String)this.pinState.getValue();
            String ua = (String)this.userAgentState.getValue();
            String serial = (String)this.serialState.getValue();
            String deviceId = (String)this.deviceIdState.getValue();
            String region = (String)this.regionState.getValue();
            String prog = (String)this.progState.getValue();
            MutableState sortState = this.sortState;
            MutableState filterState = this.filterState;
            String summary = ContentQueries.buildCredentialsSummary(this.items
                
                , this.liveSyncModeState
                , this.epgSyncModeState
                , this.guideSourceState
                , this.logoSourceState
                , this.epgUrlState
                , this.refreshState
                , sortState
                , filterState
            );
            // Uses the same argument order as the mode 0 call.
            this.viewModel.submitCredentials(
                name
                , url
                , authMode
                , mac
                , username
                , password
                , portalPath
                , timeout
                , pin
                , ua
                , serial
                , deviceId
                , region
                , prog
                , summary
            );
        }
        // Always returns Unit; any exception from the view model call propagates to the caller.
        return Unit.INSTANCE;
    }
}
