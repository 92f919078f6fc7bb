/*
 * Four Stalker cookie modes: NONE, CREATE_LINK, PLAYBACK or BOTH.
 */
package app.brarevel.domain.model

enum class StalkerCookieMode {
    NONE,
    CREATE_LINK,
    PLAYBACK,
    BOTH,
}
