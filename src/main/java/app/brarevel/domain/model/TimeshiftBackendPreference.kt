/*
 * Three timeshift backend choices: AUTOMATIC, STORAGE or MEMORY.
 */
package app.brarevel.domain.model

enum class TimeshiftBackendPreference {
    AUTOMATIC,
    STORAGE,
    MEMORY,
}
