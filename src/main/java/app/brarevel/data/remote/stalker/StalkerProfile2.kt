package app.brarevel.data.remote.stalker

/**
 * What a Stalker portal's handshake and profile showed of it: the handshake token and the
 * capabilities that decide its fingerprint (StalkerPortalSetup.resolveFingerprint).
 */
class StalkerProfile2(val handshakeToken: String, val capabilities: Capabilities) {
    /** A module-gated portal, one that hands out temporary links, one that checks links strictly. */
    class Capabilities(val moduleGated: Boolean, val tempLink: Boolean, val strictLink: Boolean)
}
