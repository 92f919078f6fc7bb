/*
 * Computes one of two lazily needed system values, chosen by kind. Kind 0 sorts the device into a
 * PerformanceTier using the memory class and the low-RAM flag. Any other kind returns the
 * PowerManager, or null when the service is not one.
 */
package app.brarevel.multiview;

import android.app.ActivityManager;
import android.os.PowerManager;

import kotlin.jvm.functions.Function0;

public final class SystemServiceProvider implements Function0 {
    public final int kind;
    public final HomeViewModel context;

    public SystemServiceProvider(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.context = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object systemService = this.context.context.getSystemService("activity");
                ActivityManager activityManager = null;
                if (systemService instanceof ActivityManager) {
                    activityManager = (ActivityManager) systemService;
                }
                int memoryClass;
                if (activityManager != null) {
                    memoryClass = activityManager.getMemoryClass();
                } else {
                    // With no ActivityManager the memory class defaults to 256, and since the
                    // low-RAM check is skipped this yields MID.
                    memoryClass = 256;
                }
                // A low-RAM device or a memory class of at most 192 gives LOW, 193 to 320 gives
                // MID, and anything above gives HIGH. For example, 192 gives LOW, 320 gives MID
                // and 512 gives HIGH.
                if ((activityManager == null || !activityManager.isLowRamDevice()) && memoryClass > 192) {
                    if (memoryClass <= 320) {
                        return PerformanceTier.MID;
                    }
                    return PerformanceTier.HIGH;
                }
                return PerformanceTier.LOW;
            default:
                Object systemService2 = this.context.context.getSystemService("power");
                // The instanceof test also turns a null service into a null result.
                if (systemService2 instanceof PowerManager) {
                    return (PowerManager) systemService2;
                }
                return null;
        }
    }
}
