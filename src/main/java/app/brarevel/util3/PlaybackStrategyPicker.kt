package app.brarevel.util3

import app.brarevel.data.remote.stalker.DirectBackend
import app.brarevel.data.remote.stalker.DirectUrlStrategy
import app.brarevel.data.remote.stalker.FlussonicLinkStrategy
import app.brarevel.data.remote.stalker.ModeLambda
import app.brarevel.data.remote.stalker.NginxLinkStrategy
import app.brarevel.data.remote.stalker.PlayLivePortalStrategy
import app.brarevel.data.remote.stalker.PlayMoviePortalStrategy
import app.brarevel.data.remote.stalker.StalkerPlaybackDescriptor as PlaybackDescriptor
import app.brarevel.data.remote.stalker.StalkerChannelEntry
import app.brarevel.data.remote.stalker.StalkerLinkStrategy
import app.brarevel.data.remote.stalker.StalkerPlaybackPolicy
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalProfile

/**
 * The Stalker playback strategy choice, the app case of the R8-merged util3/FontFileMapper (left out, kind 3),
 * moved unchanged; `xtream/XtreamClient.stalkerStreamInfo` asks it which strategy plays a portal command.
 */
object PlaybackStrategyPicker {

    /**
     * Candidates are listed in priority order: explicit linkStrategy, backend hint, the variant's
     * own strategy, cookie mode, portal profile, portal traits, and DirectUrlStrategy last.
     * Reordering these adds changes which strategy wins.
     */
    @JvmStatic fun pickPlaybackStrategy(descriptor: PlaybackDescriptor, variant: StalkerChannelEntry, portalProfileHint: StalkerPortalProfile, linkStrategy: StalkerLinkStrategy?, backendHint: StalkerPlaybackBackendHint, cookieModeHint: StalkerCookieMode): StalkerPlaybackPolicy {
        val strategies = ArrayList<StalkerPlaybackPolicy>()
        // DIRECT_URL, LOCALHOST_CMD and MULTI_CMD all map to DirectUrlStrategy; TEMP_LINK_WOWZA
        // maps to ModeLambda.
        linkStrategy?.let { strategies.add((when(it){StalkerLinkStrategy.TEMP_LINK_FLUSSONIC->FlussonicLinkStrategy;StalkerLinkStrategy.TEMP_LINK_WOWZA->ModeLambda;StalkerLinkStrategy.TEMP_LINK_NGINX->NginxLinkStrategy;StalkerLinkStrategy.PLAY_LIVE_PORTAL->PlayLivePortalStrategy;StalkerLinkStrategy.PLAY_MOVIE_PORTAL->PlayMoviePortalStrategy;StalkerLinkStrategy.DIRECT_URL,StalkerLinkStrategy.LOCALHOST_CMD,StalkerLinkStrategy.MULTI_CMD->DirectUrlStrategy})) }
        (when(backendHint) {StalkerPlaybackBackendHint.DIRECT->DirectBackend
            StalkerPlaybackBackendHint.PLAY_LIVE->PlayLivePortalStrategy
            StalkerPlaybackBackendHint.PLAY_MOVIE->PlayMoviePortalStrategy
            StalkerPlaybackBackendHint.TEMP_LINK,StalkerPlaybackBackendHint.TEMP_LINK_STRICT->NginxLinkStrategy
            // AUTO adds nothing, leaving the choice to the variant, cookie mode, profile and
            // traits.
            StalkerPlaybackBackendHint.AUTO->null}?.let{strategies.add(it)})
        strategies.add(when(variant.strategy()){StalkerLinkStrategy.TEMP_LINK_FLUSSONIC->FlussonicLinkStrategy;StalkerLinkStrategy.TEMP_LINK_WOWZA->ModeLambda;StalkerLinkStrategy.TEMP_LINK_NGINX->NginxLinkStrategy;StalkerLinkStrategy.PLAY_LIVE_PORTAL->PlayLivePortalStrategy;StalkerLinkStrategy.PLAY_MOVIE_PORTAL->PlayMoviePortalStrategy;else->DirectUrlStrategy})
        if(listOf(StalkerCookieMode.PLAYBACK,StalkerCookieMode.BOTH).contains(cookieModeHint)) strategies.add(DirectBackend)
        if(portalProfileHint==StalkerPortalProfile.MAG_STRICT) strategies.add(NginxLinkStrategy)
        if(descriptor.portalTraits.usesFlussonic) strategies.add(FlussonicLinkStrategy)
        if(descriptor.portalTraits.usesWowza) strategies.add(ModeLambda)
        if(descriptor.portalTraits.usesNginx||descriptor.portalTraits.usesTempLinks) strategies.add(NginxLinkStrategy)
        strategies.add(DirectUrlStrategy)
        // Duplicates are removed by strategyId, not by instance, and the first position wins:
        // [Nginx, Direct, Nginx, Direct] becomes [Nginx, Direct].
        val seenKeys=HashSet<Any?>(); val distinctStrategies=ArrayList<StalkerPlaybackPolicy>(); for(strategy in strategies){if(seenKeys.add(strategy.strategyId))distinctStrategies.add(strategy)}
        for(strategy in distinctStrategies){if(strategy.canHandle(descriptor,variant,portalProfileHint,backendHint,cookieModeHint))return strategy}
        // Reached only when every candidate, including the trailing DirectUrlStrategy, refused. It
        // is then returned regardless of its canHandle.
        return DirectUrlStrategy
    }
}
