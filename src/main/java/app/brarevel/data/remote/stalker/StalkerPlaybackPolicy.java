package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.StalkerCookieMode;
import app.brarevel.domain.model.StalkerPlaybackBackendHint;
import app.brarevel.domain.model.StalkerPortalProfile;

/**
 * Decides which kind of link a channel uses and whether a playback backend can play it.
 */
public interface StalkerPlaybackPolicy {
    StalkerLinkStrategy resolveLinkType();

    boolean isTemporaryLink(StalkerChannelEntry channel);

    boolean isPlayable(StalkerChannelEntry channel);

    /**
     * Takes the portal profile, backend hint and cookie mode together, so one call has all it
     * needs to decide.
     */
    boolean canUseBackend(
        PlaybackBackend backend,
        StalkerChannelEntry channel,
        StalkerPortalProfile portal,
        StalkerPlaybackBackendHint backendHint,
        StalkerCookieMode cookieMode
    );

    /** The key the strategy picker tells candidates apart by (util3/PlaybackStrategyPicker). */
    Object getStrategyId();

    /** Whether this strategy can play [variant] under the portal's traits and the provider's hints. */
    boolean canHandle(
        StalkerPlaybackDescriptor descriptor,
        StalkerChannelEntry variant,
        StalkerPortalProfile portal,
        StalkerPlaybackBackendHint backendHint,
        StalkerCookieMode cookieMode
    );
}
