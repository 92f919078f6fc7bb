package app.brarevel.sync2

/**
 * How much catalogue-sync work a device takes on at once, from its memory: LOW for low-RAM devices
 * and small memory classes, MID for middle ones, HIGH above.
 */
enum class CatalogTier {
    LOW,
    MID,
    HIGH,
}
