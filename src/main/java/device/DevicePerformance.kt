package device

import android.content.Context
import app.brarevel.sync2.CatalogTier
import app.brarevel.util2.PlayerConfigs

/**
 * True on a device of the LOW memory tier, as the first commit's [PlayerConfigs.selectPlayerConfig] sets it
 * (a low-RAM device or one whose app memory class is 192 MB or less).
 */
fun isLowPerformanceDevice(context: Context): Boolean =
    PlayerConfigs.selectPlayerConfig(context).tier == CatalogTier.LOW
