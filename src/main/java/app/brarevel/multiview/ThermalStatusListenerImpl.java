/*
 * Converts platform thermal status codes into ThermalStatus and updates the HomeViewModel. Every
 * change records the new status in the UI telemetry. Only a move from a milder state into SEVERE
 * or CRITICAL also drops one active split slot, with a floor of 1, stamps the time of the change,
 * sets a throttling message and makes sure the remaining slots keep running.
 */
package app.brarevel.multiview;

import android.os.PowerManager;

public final class ThermalStatusListenerImpl implements PowerManager.OnThermalStatusChangedListener {
    public final HomeViewModel viewModel;

    public ThermalStatusListenerImpl(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onThermalStatusChanged(int i) {
        ThermalStatus thermalStatus;
        HomeViewModel homeViewModel = this.viewModel;
        homeViewModel.getClass();
        // Codes 4 to 6 all become CRITICAL; any code outside 0 to 6 becomes UNKNOWN.
        switch (i) {
            case 0:
                thermalStatus = ThermalStatus.NORMAL;
                break;
            case 1:
                thermalStatus = ThermalStatus.LIGHT;
                break;
            case 2:
                thermalStatus = ThermalStatus.MODERATE;
                break;
            case 3:
                thermalStatus = ThermalStatus.SEVERE;
                break;
            case 4:
            case 5:
            case 6:
                thermalStatus = ThermalStatus.CRITICAL;
                break;
            default:
                thermalStatus = ThermalStatus.UNKNOWN;
                break;
        }
        ThermalStatus thermalStatus2 = homeViewModel.thermalStatus;
        ThermalStatus thermalStatus3 = ThermalStatus.SEVERE;
        boolean z = false;
        if (thermalStatus2 != thermalStatus3 && thermalStatus2 != ThermalStatus.CRITICAL) {
            z = true;
        }
        homeViewModel.thermalStatus = thermalStatus;
        kotlinx.coroutines.flow.MutableStateFlow<MultiViewUiState> mutableStateFlow = homeViewModel._uiState;
        // Standby is only forced when the status newly becomes severe or critical.
        if (thermalStatus != thermalStatus3 && thermalStatus != ThermalStatus.CRITICAL || !z) {
            mutableStateFlow.setValue(MultiViewUiState.withTelemetry(mutableStateFlow.getValue(), thermalStatus, mutableStateFlow.getValue().getTelemetry().getThrottledReason()));
            return;
        }
        // For example, 3 active slots going from MODERATE to SEVERE become 2, and 1 stays 1. A
        // later change from SEVERE to CRITICAL does not reduce them again.
        int i2 = homeViewModel.activeSplitSlots - 1;
        homeViewModel.activeSplitSlots = i2 >= 1 ? i2 : 1;
        homeViewModel.lastSlotChangeAt = System.currentTimeMillis();
        mutableStateFlow.setValue(MultiViewUiState.withTelemetry(mutableStateFlow.getValue(), thermalStatus, "Thermal pressure forced Split Screen to hold extra slots in standby."));
        homeViewModel.ensureActiveSlotsRunning();
    }
}
