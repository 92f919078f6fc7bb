// A stand-in for Play services' availability check (play-services-base is not served): it reads the installed
// Play services package from the package manager, so without that package sign-in reports it missing.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Whether Play services is installed, enabled and recent enough on this device. */
public class GoogleApiAvailability {
    /** The Play services version the client library needs. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 when usable; 1 missing, 2 older than [minApkVersion], 3 disabled (ConnectionResult's codes). */
    @SuppressWarnings("deprecation")
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.versionCode < minApkVersion) return 2;
        if (info.applicationInfo != null && !info.applicationInfo.enabled) return 3;
        return 0;
    }
}
