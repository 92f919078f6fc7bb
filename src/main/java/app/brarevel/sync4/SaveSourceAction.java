/*
 * Serves as a restart callback for the provider form. It captures every argument the form was
 * called with: field values, change callbacks, the account list, the auth mode and a mask. invoke
 * then calls ContentQueries.ProviderForm again with those same values, the composer it is given,
 * and updateChangedFlags(1). Nothing is computed or changed on the way through, so each redraw
 * shows exactly the inputs held when this object was built. All fields are final, so different
 * inputs need a new instance.
 */
package app.brarevel.sync4;

import app.brarevel.domain.model.StalkerAuthMode;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import M7.Unit;
import d0.Composer;
import d0.ComposerKt;

public final class SaveSourceAction implements Function2 {
    /**
     * Stored as Object and cast back to List in invoke; the constructor only accepts a List, so
     * the cast holds for instances built through it.
     */
    public final Object $accounts;
    public final StalkerAuthMode $authMode;
    public final boolean $autoLogin;
    public final String $deviceId;
    public final String $deviceId2;
    public final String $epgUrl;
    public final String $firmware;
    public final PlaylistFormState $formState;
    public final String $lastSeenOnServer;
    public final String $mac;
    public final String $macKey;
    /**
     * Passed through unchanged as the last argument of ProviderForm, after the composer and
     * changed flags.
     */
    public final int $mask;
    public final String $model;
    public final String $name;
    /**
     * Takes two arguments, while the other account callback takes none; each is forwarded to its
     * own ProviderForm position.
     */
    public final Function2 $onAccountAction;
    public final Function0 $onAccountSelect;
    public final Function1 $onAuthModeChanged;
    public final Function1 $onAutoLoginChanged;
    public final Function1 $onCancel;
    public final Function1 $onDeviceId2Changed;
    public final Function1 $onDeviceIdChanged;
    public final Function1 $onDismiss;
    public final Function1 $onEpgUrlChanged;
    public final Function1 $onFirmwareChanged;
    public final Function1 $onIpAddressChanged;
    public final Function1 $onLastSeenChanged;
    public final Function1 $onLoadAccounts;
    public final Function1 $onLoginChanged;
    public final Function1 $onMacChanged;
    public final Function1 $onModelChanged;
    public final Function1 $onNameChanged;
    public final Function1 $onReset;
    public final Function1 $onSave;
    public final Function1 $onSecretValueChanged;
    public final Function1 $onSerialChanged;
    public final Function1 $onServerOrHostnameChanged;
    public final Function1 $onStalkerPasswordChanged;
    public final Function1 $onStalkerPortChanged;
    public final Function1 $onStalkerUsernameChanged;
    public final Function0 $onSubmit;
    public final Function1 $onTimezoneChanged;
    public final Function1 $onUrlChanged;
    public final String $portalUrlId;
    public final String $secretValue;
    public final String $serialNumber;
    public final String $stalkerPassword;
    public final String $stalkerPort;
    public final String $stalkerPortal;
    public final String $stalkerUsername;
    public final String $timezone;
    /**
     * The first argument of ProviderForm, forwarded as is.
     */
    public final PlaylistType $type;
    public final String $url;
    public final String $username;

    /**
     * invoke forwards the fields in this same order, so adding a form input means a new field, a
     * new parameter here and a new argument in the matching position of the ProviderForm call. The
     * changed argument is not stored in any field.
     */
    public SaveSourceAction(PlaylistType type, PlaylistFormState formState, String name, Function1 onNameChanged, String url, Function1 onUrlChanged, Function0 onSubmit, Function1 onServerOrHostnameChanged, Function1 onReset, Function1 onCancel, Function1 onMacChanged, String mac, Function1 onSave, String username, Function1 onLoadAccounts, StalkerAuthMode authMode, Function1 onStalkerPortChanged, String portalUrlId, String stalkerPort, Function1 onStalkerUsernameChanged, String stalkerUsername, Function1 onStalkerPasswordChanged, String stalkerPassword, Function1 onSerialChanged, String serialNumber, Function1 onDeviceIdChanged, String deviceId, Function1 onDeviceId2Changed, String deviceId2, Function1 onAuthModeChanged, String macKey, Function1 onTimezoneChanged, String timezone, Function1 onModelChanged, String model, Function1 onFirmwareChanged, String firmware, Function1 onLoginChanged, String secretValue, Function1 onSecretValueChanged, String stalkerPortal, Function1 onAutoLoginChanged, boolean autoLogin, Function1 onIpAddressChanged, String lastSeenOnServer, Function1 onLastSeenChanged, String epgUrl, Function1 onEpgUrlChanged, List accounts, Function0 onAccountSelect, Function2 onAccountAction, Function1 onDismiss, int changed, int mask) {
        this.$type = type;
        this.$formState = formState;
        this.$name = name;
        this.$onNameChanged = onNameChanged;
        this.$url = url;
        this.$onUrlChanged = onUrlChanged;
        this.$onSubmit = onSubmit;
        this.$onServerOrHostnameChanged = onServerOrHostnameChanged;
        this.$onReset = onReset;
        this.$onCancel = onCancel;
        this.$onMacChanged = onMacChanged;
        this.$mac = mac;
        this.$onSave = onSave;
        this.$username = username;
        this.$onLoadAccounts = onLoadAccounts;
        this.$authMode = authMode;
        this.$onStalkerPortChanged = onStalkerPortChanged;
        this.$portalUrlId = portalUrlId;
        this.$stalkerPort = stalkerPort;
        this.$onStalkerUsernameChanged = onStalkerUsernameChanged;
        this.$stalkerUsername = stalkerUsername;
        this.$onStalkerPasswordChanged = onStalkerPasswordChanged;
        this.$stalkerPassword = stalkerPassword;
        this.$onSerialChanged = onSerialChanged;
        this.$serialNumber = serialNumber;
        this.$onDeviceIdChanged = onDeviceIdChanged;
        this.$deviceId = deviceId;
        this.$onDeviceId2Changed = onDeviceId2Changed;
        this.$deviceId2 = deviceId2;
        this.$onAuthModeChanged = onAuthModeChanged;
        this.$macKey = macKey;
        this.$onTimezoneChanged = onTimezoneChanged;
        this.$timezone = timezone;
        this.$onModelChanged = onModelChanged;
        this.$model = model;
        this.$onFirmwareChanged = onFirmwareChanged;
        this.$firmware = firmware;
        this.$onLoginChanged = onLoginChanged;
        this.$secretValue = secretValue;
        this.$onSecretValueChanged = onSecretValueChanged;
        this.$stalkerPortal = stalkerPortal;
        this.$onAutoLoginChanged = onAutoLoginChanged;
        this.$autoLogin = autoLogin;
        this.$onIpAddressChanged = onIpAddressChanged;
        this.$lastSeenOnServer = lastSeenOnServer;
        this.$onLastSeenChanged = onLastSeenChanged;
        this.$epgUrl = epgUrl;
        this.$onEpgUrlChanged = onEpgUrlChanged;
        this.$accounts = accounts;
        this.$onAccountSelect = onAccountSelect;
        this.$onAccountAction = onAccountAction;
        this.$onDismiss = onDismiss;
        // Only the mask is kept from the trailing integer pair.
        this.$mask = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The composer from the caller is used for this redraw; it is not stored between calls.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Each change callback goes back in beside its value, so the redrawn form keeps reporting
        // edits to the same handlers as before.
        ContentQueries.ProviderForm(this.$type, this.$formState, this.$name, this.$onNameChanged, this.$url, this.$onUrlChanged, this.$onSubmit, this.$onServerOrHostnameChanged, this.$onReset, this.$onCancel, this.$onMacChanged, this.$mac, this.$onSave, this.$username, this.$onLoadAccounts, this.$authMode, this.$onStalkerPortChanged, this.$portalUrlId, this.$stalkerPort, this.$onStalkerUsernameChanged, this.$stalkerUsername, this.$onStalkerPasswordChanged, this.$stalkerPassword, this.$onSerialChanged, this.$serialNumber, this.$onDeviceIdChanged, this.$deviceId, this.$onDeviceId2Changed, this.$deviceId2, this.$onAuthModeChanged, this.$macKey, this.$onTimezoneChanged, this.$timezone, this.$onModelChanged, this.$model, this.$onFirmwareChanged, this.$firmware, this.$onLoginChanged, this.$secretValue, this.$onSecretValueChanged, this.$stalkerPortal, this.$onAutoLoginChanged, this.$autoLogin, this.$onIpAddressChanged, this.$lastSeenOnServer, this.$onLastSeenChanged, this.$epgUrl, this.$onEpgUrlChanged, (List) this.$accounts, this.$onAccountSelect, this.$onAccountAction, this.$onDismiss, composer, ComposerKt.updateChangedFlags(1), this.$mask);
        // Returns Unit in every case; ProviderForm's result is not used here.
        return Unit.INSTANCE;
    }
}
