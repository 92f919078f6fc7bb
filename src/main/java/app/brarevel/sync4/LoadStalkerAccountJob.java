/*
 * Copies a loaded provider form state into many separate editable UI states and rebuilds the
 * displayed account list. The work runs once per launch. invokeSuspend does nothing unless the
 * state reports loaded. When it does, it first copies the plain fields. It then parses the state's
 * portal text into options and device defaults, and fills the device and proxy fields by
 * preferring a non-blank option and otherwise a default. The body never suspends, so invoke runs a
 * fresh copy made by create straight to completion. All writes go to state objects shared with the
 * caller.
 */
package app.brarevel.sync4;

import app.brarevel.data.remote.stalker.StalkerAccountInfo;
import app.brarevel.data.remote.stalker.StalkerDeviceDefaults;
import app.brarevel.data.remote.stalker.StalkerPortalOptions;
import app.brarevel.data.remote.stalker.StalkerPortalParser;
import app.brarevel.domain.model.StalkerAuthMode;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import browse.TextFormatters;

import java.util.ArrayList;
import java.util.List;

public final class LoadStalkerAccountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives one AccountItem per parsed account; it is cleared before refilling, so repeated
     * runs replace the list instead of appending duplicates.
     */
    public final SnapshotStateList $accounts;
    public final MutableState<String> $accountPassword;
    public final MutableState<StalkerAuthMode> $authMode;
    public final MutableState<String> $deviceId;
    public final MutableState<String> $deviceId2;
    public final MutableState<String> $deviceSerial;
    public final MutableState<String> $deviceType;
    public final MutableState<String> $firmware;
    public final MutableState<String> $hardwareVersion;
    public final MutableState<String> $login;
    public final MutableState<String> $mac;
    public final MutableState<String> $macKey;
    public final MutableState $modeState;
    public final MutableState<String> $model;
    public final MutableState<String> $name;
    public final MutableState<String> $password;
    public final MutableState<Boolean> $proxyEnabled;
    public final MutableState<String> $proxyHost;
    public final MutableState<String> $proxyPort;
    public final MutableState<String> $secretValue;
    public final MutableState<String> $serialNumber;
    public final MutableState<String> $softwareVersion;
    /**
     * Source of every copied value; getValue() is called again at each step rather than once, so
     * each read sees the state's current value.
     */
    public final MutableState<ProviderSetupFormState> $state;
    public final MutableState<String> $timezone;
    public final MutableState<String> $url;
    public final MutableState<String> $userAgent;
    public final MutableState<String> $username;

    /**
     * Parameter order differs from the field order; create passes the fields back in this same
     * order, so both must change together.
     */
    public LoadStalkerAccountJob(SnapshotStateList accounts, MutableState state, MutableState modeState, MutableState name, MutableState url, MutableState mac, MutableState username, MutableState password, MutableState serialNumber, MutableState deviceId, MutableState deviceId2, MutableState authMode, MutableState timezone, MutableState model, MutableState firmware, MutableState login, MutableState accountPassword, MutableState macKey, MutableState secretValue, MutableState deviceType, MutableState deviceSerial, MutableState hardwareVersion, MutableState softwareVersion, MutableState userAgent, MutableState proxyEnabled, MutableState proxyHost, MutableState proxyPort, Continuation completion) {
        super(2, completion);
        this.$accounts = accounts;
        this.$state = state;
        this.$modeState = modeState;
        this.$name = name;
        this.$url = url;
        this.$mac = mac;
        this.$username = username;
        this.$password = password;
        this.$serialNumber = serialNumber;
        this.$deviceId = deviceId;
        this.$deviceId2 = deviceId2;
        this.$authMode = authMode;
        this.$timezone = timezone;
        this.$model = model;
        this.$firmware = firmware;
        this.$login = login;
        this.$accountPassword = accountPassword;
        this.$macKey = macKey;
        this.$secretValue = secretValue;
        this.$deviceType = deviceType;
        this.$deviceSerial = deviceSerial;
        this.$hardwareVersion = hardwareVersion;
        this.$softwareVersion = softwareVersion;
        this.$userAgent = userAgent;
        this.$proxyEnabled = proxyEnabled;
        this.$proxyHost = proxyHost;
        this.$proxyPort = proxyPort;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance through create so each run has its own continuation but shares the
        // captured states. It then runs the body once and returns Unit without checking for
        // suspension, since the body never suspends.
        LoadStalkerAccountJob loadStalkerAccountJob = (LoadStalkerAccountJob) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        loadStalkerAccountJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies references only: the new job writes into the very same state objects the caller
        // holds.
        LoadStalkerAccountJob loadStalkerAccountJob = new LoadStalkerAccountJob(this.$accounts, this.$state, this.$modeState, this.$name, this.$url, this.$mac, this.$username, this.$password, this.$serialNumber, this.$deviceId, this.$deviceId2, this.$authMode, this.$timezone, this.$model, this.$firmware, this.$login, this.$accountPassword, this.$macKey, this.$secretValue, this.$deviceType, this.$deviceSerial, this.$hardwareVersion, this.$softwareVersion, this.$userAgent, this.$proxyEnabled, this.$proxyHost, this.$proxyPort, completion);
        return loadStalkerAccountJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        ResultKt.throwOnFailure(result);
        // While the form state is not loaded, every UI field keeps its current value and the
        // account list is left alone.
        if (this.$state.getValue().loaded) {
            ContentQueries.applyMode(this.$modeState, this.$state.getValue().mode);
            this.$name.setValue(this.$state.getValue().name);
            this.$url.setValue(this.$state.getValue().url);
            this.$mac.setValue(this.$state.getValue().mac);
            this.$username.setValue(this.$state.getValue().username);
            this.$password.setValue(this.$state.getValue().password);
            // In mode 1 the serial field is shown empty; that serial is instead the last fallback
            // for the device serial below.
            this.$serialNumber.setValue(this.$state.getValue().mode == 1 ? "" : this.$state.getValue().serialNumber);
            this.$deviceId.setValue(this.$state.getValue().deviceId);
            this.$deviceId2.setValue(this.$state.getValue().deviceId2);
            this.$authMode.setValue(this.$state.getValue().authMode);
            this.$timezone.setValue(this.$state.getValue().timezone);
            this.$model.setValue(this.$state.getValue().model);
            this.$firmware.setValue(this.$state.getValue().firmware);
            this.$login.setValue(this.$state.getValue().login);
            this.$accountPassword.setValue(this.$state.getValue().accountPassword);
            this.$macKey.setValue(this.$state.getValue().macKey);
            this.$secretValue.setValue(this.$state.getValue().secretValue);
            String portal = this.$state.getValue().portal;
            // Options and defaults both come from the same portal string; below, options are
            // checked first and defaults fill any blank.
            StalkerPortalOptions options = StalkerPortalParser.parseOptions(portal);
            StalkerDeviceDefaults defaults = StalkerPortalParser.defaultsFor(this.$state.getValue().portal);
            // Blank values fall back to the portal's options, then to the device defaults
            this.$login.setValue(StringsKt.isBlank(this.$state.getValue().login) ? defaults.getLogin() : this.$state.getValue().login);
            this.$accountPassword.setValue(StringsKt.isBlank(this.$state.getValue().accountPassword) ? defaults.getAccountPassword() : this.$state.getValue().accountPassword);
            this.$macKey.setValue(StringsKt.isBlank(this.$state.getValue().macKey) ? defaults.getMacKey() : this.$state.getValue().macKey);
            this.$secretValue.setValue(StringsKt.isBlank(this.$state.getValue().secretValue) ? defaults.getSecretValue() : this.$state.getValue().secretValue);
            // Only the option value is tested for blankness; the default is used as it comes, even
            // if it is itself blank.
            String deviceType = options.getDeviceType();
            if (StringsKt.isBlank(deviceType)) {
                deviceType = defaults.getDeviceType();
            }
            this.$deviceType.setValue(deviceType);
            // Falls back through the option, then the default, then mode-dependent values. For
            // example, in mode 1 with serialNumber "ABC" and both other sources blank, the result
            // is "ABC"; in any other mode it would be "".
            String deviceSerial = options.getDeviceSerial();
            if (StringsKt.isBlank(deviceSerial)) {
                deviceSerial = defaults.getDeviceSerial();
                if (StringsKt.isBlank(deviceSerial)) {
                    deviceSerial = this.$state.getValue().mode == 1 ? this.$state.getValue().serialNumber : "";
                }
            }
            this.$deviceSerial.setValue(deviceSerial);
            String hardwareVersion = options.getHardwareVersion();
            if (StringsKt.isBlank(hardwareVersion)) {
                hardwareVersion = defaults.getHardwareVersion();
            }
            this.$hardwareVersion.setValue(hardwareVersion);
            String softwareVersion = options.getSoftwareVersion();
            if (StringsKt.isBlank(softwareVersion)) {
                softwareVersion = defaults.getSoftwareVersion();
            }
            this.$softwareVersion.setValue(softwareVersion);
            String userAgent = options.getUserAgent();
            // When the parsed options equal a new no-argument StalkerPortalOptions, their user
            // agent is ignored. Only a null user agent falls to the default; an empty string from
            // non-default options is kept as "".
            if (options.equals(new StalkerPortalOptions())) {
                userAgent = null;
            }
            if (userAgent == null) {
                userAgent = defaults.getUserAgent();
            }
            this.$userAgent.setValue(userAgent);
            // Any sign of proxy settings in the options makes them decide: enabled true, a
            // non-blank host, or a non-null port. For example, host "h" with enabled false yields
            // false, not the default; with none of the three, the default flag is used.
            this.$proxyEnabled.setValue((options.getProxyEnabled() || !StringsKt.isBlank(options.getProxyHost()) || options.getProxyPort() != null) ? Boolean.valueOf(options.getProxyEnabled()) : defaults.getProxyEnabled());
            String proxyHost = options.getProxyHost();
            if (StringsKt.isBlank(proxyHost)) {
                proxyHost = defaults.getProxyHost();
            }
            this.$proxyHost.setValue(proxyHost);
            Integer proxyPort = options.getProxyPort();
            // The port is held as text. The option port comes first, then the default port, and
            // when both are null the field becomes "" rather than null.
            String proxyPortText = proxyPort != null ? proxyPort.toString() : null;
            if (proxyPortText == null) {
                Integer defaultPort = defaults.getProxyPort();
                proxyPortText = defaultPort != null ? defaultPort.toString() : null;
                if (proxyPortText == null) {
                    proxyPortText = "";
                }
            }
            this.$proxyPort.setValue(proxyPortText);
            // Cleared before the new items are built, so if parsing produced no accounts the list
            // ends up empty.
            this.$accounts.clear();
            // Pre-sizes the buffer to the account count, or 10 when the size is not known.
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options.getAccounts(), 10));
            for (StalkerAccountInfo account : options.getAccounts()) {
                String accountName = account.getName();
                boolean active = account.isActive();
                // Joins each transformed detail with " | ". A limit of -1 means no truncation, so
                // the "..." marker is never appended; two details a and b become "a | b" after
                // formatting.
                String details = CollectionsKt.joinToString(account.getDetails(), " | ", "", "", -1, "...", new TextFormatters(25));
                arrayList.add(new AccountItem(accountName, details, active));
            }
            // Adds all items in one call after the loop instead of one at a time.
            this.$accounts.addAll(arrayList);
        }
        return Unit.INSTANCE;
    }
}
