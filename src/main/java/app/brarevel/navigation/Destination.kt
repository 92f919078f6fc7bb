package app.brarevel.navigation

import java.io.Serializable

/**
 * A screen that can be opened from outside the app: passed as a serializable intent extra
 * (EXTERNAL_DESTINATION) or parsed from an EXTERNAL_ROUTE string, then carried as a
 * [DestinationCommand] until the navigation host is resumed.
 */
sealed class Destination : Serializable
