package app.brarevel.data.remote.stalker

/**
 * The set-top-box values a MAG preset reports to the portal: model, firmware image description and
 * version, hardware version, the API signature, the device metrics JSON, the locale, and whether
 * the portal gets the strict (full) header set.
 */
data class StalkerMagPresetConfig(
    val model: String,
    val imageDescription: String,
    val imageVersion: String,
    val hardwareVersion: String,
    val apiSignature: String,
    val metricsJson: String,
    val locale: String,
    val strictHeaders: Boolean = false,
) {
    /** A MAG250 with its stock hardware version, as the basic presets report it. */
    constructor(
        imageDescription: String,
        imageVersion: String,
        apiSignature: String,
        metricsJson: String,
        locale: String,
    ) : this(DEFAULT_MODEL, imageDescription, imageVersion, DEFAULT_HARDWARE_VERSION, apiSignature, metricsJson, locale, false)

    companion object {
        const val DEFAULT_MODEL = "MAG250"
        const val DEFAULT_HARDWARE_VERSION = "1.7-BD-00"
    }
}
