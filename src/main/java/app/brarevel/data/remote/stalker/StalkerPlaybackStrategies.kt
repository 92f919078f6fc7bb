package app.brarevel.data.remote.stalker

import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalProfile

/**
 * Whether the portal must make [command]'s link (create_link): a command on the box itself
 * (`ffrt http://localhost/ch/1`) or one without an address; any other plays from the address it names.
 */
fun needsPortalLink(command: String): Boolean = command.contains("localhost") || !command.contains("://")

/**
 * The Stalker playback strategies that util3/PlaybackStrategyPicker chooses among (the first commit names them
 * there; they are found nowhere, so they are written with the members the picker and the built playback path
 * call). A strategy stands for the link kind it resolves, which is its strategy id; it takes every variant but
 * [DirectBackend]. The built path, `xtream/XtreamClient.stalkerStreamInfo`, asks the portal for the link
 * (create_link) when the chosen strategy's link is temporary, and otherwise plays the command's own address.
 */
abstract class StalkerLinkPolicy(private val linkType: StalkerLinkStrategy) : StalkerPlaybackPolicy {
    override fun resolveLinkType(): StalkerLinkStrategy = linkType

    override fun getStrategyId(): Any = linkType

    override fun isTemporaryLink(channel: StalkerChannelEntry): Boolean = true

    override fun isPlayable(channel: StalkerChannelEntry): Boolean = true

    override fun canUseBackend(
        backend: PlaybackBackend?,
        channel: StalkerChannelEntry,
        portal: StalkerPortalProfile,
        backendHint: StalkerPlaybackBackendHint,
        cookieMode: StalkerCookieMode,
    ): Boolean = true

    override fun canHandle(
        descriptor: StalkerPlaybackDescriptor,
        variant: StalkerChannelEntry,
        portal: StalkerPortalProfile,
        backendHint: StalkerPlaybackBackendHint,
        cookieMode: StalkerCookieMode,
    ): Boolean = isPlayable(variant)
}

/** A command's own address, or the portal's link for a command on the box (the written path's rule). */
object DirectUrlStrategy : StalkerLinkPolicy(StalkerLinkStrategy.DIRECT_URL) {
    override fun isTemporaryLink(channel: StalkerChannelEntry): Boolean = needsPortalLink(channel.command())
}

/** The command's own address played directly; it refuses a command that has none to play. */
object DirectBackend : StalkerLinkPolicy(StalkerLinkStrategy.DIRECT_URL) {
    override fun isTemporaryLink(channel: StalkerChannelEntry): Boolean = false

    override fun isPlayable(channel: StalkerChannelEntry): Boolean = !needsPortalLink(channel.command())
}

/** A temporary link of an Nginx link server, made by the portal. */
object NginxLinkStrategy : StalkerLinkPolicy(StalkerLinkStrategy.TEMP_LINK_NGINX)

/** A temporary link of a Flussonic server, made by the portal. */
object FlussonicLinkStrategy : StalkerLinkPolicy(StalkerLinkStrategy.TEMP_LINK_FLUSSONIC)

/** A temporary link of a Wowza server, made by the portal (the first commit's name for it). */
object ModeLambda : StalkerLinkPolicy(StalkerLinkStrategy.TEMP_LINK_WOWZA)

/** The portal's live play link. */
object PlayLivePortalStrategy : StalkerLinkPolicy(StalkerLinkStrategy.PLAY_LIVE_PORTAL)

/** The portal's film play link. */
object PlayMoviePortalStrategy : StalkerLinkPolicy(StalkerLinkStrategy.PLAY_MOVIE_PORTAL)
