/*
 * Carries the app's data across the database boundary for guide programmes, browse-view movies and
 * series, categories, favourites, virtual groups, combined playlist profiles and providers. Only
 * programmes and providers also go back to rows. Each function builds a new object from its
 * arguments and keeps no state, so calls can come in any order. The results of toProgram for a
 * provider's own guide row and of toProgramEntity also depend on when they run, because both read
 * the clock. Some values are computed rather than copied: a programme's archive flag and fetch
 * time, and a provider's portal defaults. Those are the places where a round trip can change data.
 */
package tokens

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.VirtualGroupEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.brarevel.domain.model.VirtualGroup

/**
 * Maps database rows to domain objects and back. Text columns that may be null become "" where
 * the domain field is not nullable, and "" goes back to null when stored.
 */
object EntityMappers {
    /** A programme of the provider's own guide; its archive is offered once it has begun. */
    @JvmStatic
    fun toProgram(entity: ProgramEntity): Program = Program(
        id = entity.id,
        channelId = entity.channelId,
        title = entity.title,
        description = entity.description.orEmpty(),
        startTime = entity.startTime,
        endTime = entity.endTime,
        lang = entity.lang.orEmpty(),
        hasArchive = entity.hasArchive && entity.startTime <= System.currentTimeMillis(),
        providerId = entity.providerId,
    )

    /** A programme of an external XMLTV guide, shown for [providerId]'s channel; it has no archive. */
    @JvmStatic
    fun toProgram(entity: EpgProgrammeEntity, providerId: Long): Program = Program(
        id = entity.id,
        channelId = entity.xmltvChannelId,
        title = entity.title,
        description = entity.description.orEmpty(),
        startTime = entity.startTime,
        endTime = entity.endTime,
        providerId = providerId,
    )

    /** [toProgramEntity] under the name sync/ProgramSyncContinuation calls. */
    @JvmStatic
    fun toEntity(program: Program): ProgramEntity = toProgramEntity(program)

    /** The row stored for a programme; fetchedAt is the time of storing. */
    @JvmStatic
    fun toProgramEntity(program: Program): ProgramEntity = ProgramEntity(
        id = program.id,
        providerId = program.providerId,
        channelId = program.channelId,
        title = program.title,
        description = program.description.ifEmpty { null },
        startTime = program.startTime,
        endTime = program.endTime,
        lang = program.lang.ifEmpty { null },
        hasArchive = program.hasArchive,
        fetchedAt = program.fetchedAt.takeIf { it > 0L } ?: System.currentTimeMillis(),
    )

    /**
     * Builds a Movie from a browse row with every value copied as is, nullable ones included, so
     * no "" defaults or clock reads apply here. The row's watchProgress and lastWatchedAt travel
     * with it, so a Movie from this mapping already carries the viewer's progress and needs no
     * separate history lookup to show it. Any Movie field not named here keeps its constructor
     * default.
     */
    @JvmStatic
    fun toMovieFromBrowse(entity: MovieBrowseEntity): Movie = Movie(
        id = entity.id,
        name = entity.name,
        posterUrl = entity.posterUrl,
        categoryId = entity.categoryId,
        categoryName = entity.categoryName,
        streamUrl = entity.streamUrl,
        containerExtension = entity.containerExtension,
        genre = entity.genre,
        releaseDate = entity.releaseDate,
        year = entity.year,
        durationSeconds = entity.durationSeconds,
        rating = entity.rating,
        providerId = entity.providerId,
        streamId = entity.streamId,
        isAdult = entity.isAdult,
        isUserProtected = entity.isUserProtected,
        watchProgress = entity.watchProgress,
        lastWatchedAt = entity.lastWatchedAt,
        addedAt = entity.addedAt,
    )

    /**
     * Builds a Series from a browse row with every value copied as is. It carries three separate
     * identifiers: the row id, seriesId and providerSeriesId. Each is passed through untouched, so
     * code that compares series must read the same one on both sides. Unlike the movie mapping, no
     * watch progress, stream link or added time is copied here, so any such Series fields keep
     * their constructor defaults.
     */
    @JvmStatic
    fun toSeriesFromBrowse(entity: SeriesBrowseEntity): Series = Series(
        id = entity.id,
        name = entity.name,
        posterUrl = entity.posterUrl,
        categoryId = entity.categoryId,
        categoryName = entity.categoryName,
        genre = entity.genre,
        releaseDate = entity.releaseDate,
        rating = entity.rating,
        tmdbId = entity.tmdbId,
        lastModified = entity.lastModified,
        providerId = entity.providerId,
        seriesId = entity.seriesId,
        providerSeriesId = entity.providerSeriesId,
        isAdult = entity.isAdult,
        isUserProtected = entity.isUserProtected,
    )

    /**
     * Builds a profile from its row and a member list the caller has already mapped, for example
     * with toCombinedM3uProfileMember. The list is kept exactly as given: it is neither filtered
     * by enabled nor sorted by priority. For example, a row with id 3 and two members of
     * priorities 2 and 1, passed in that order, yields a profile whose members stay 2 then 1.
     */
    @JvmStatic
    fun toCombinedM3uProfile(row: CombinedM3uProfileEntity, members: List<CombinedM3uProfileMember>): CombinedM3uProfile =
        CombinedM3uProfile(
            id = row.id,
            name = row.name,
            enabled = row.enabled,
            members = members,
        )

    /**
     * Builds one member of a combined profile from its relation row. providerName comes with the
     * relation, so the member can be shown by name without loading its Provider. A disabled member
     * keeps enabled false and is still returned, and priority is copied as stored, so both
     * filtering and ordering are left to the caller.
     */
    @JvmStatic
    fun toCombinedM3uProfileMember(relation: CombinedM3uProfileMemberWithProvider): CombinedM3uProfileMember =
        CombinedM3uProfileMember(
            id = relation.id,
            profileId = relation.profileId,
            providerId = relation.providerId,
            priority = relation.priority,
            enabled = relation.enabled,
            providerName = relation.providerName,
        )

    /** A category as the app shows it: its id is the provider's category id, not the row id. */
    @JvmStatic
    fun toCategory(entity: CategoryEntity): Category = Category(
        id = entity.categoryId,
        providerId = entity.providerId,
        name = entity.name,
        parentId = entity.parentId,
        type = entity.type,
        isAdult = entity.isAdult,
        isUserProtected = entity.isUserProtected,
    )

    /**
     * Builds a Favorite from its row with position, groupId and addedAt copied as stored. Nothing
     * is renumbered, so two favourites that share a position stay tied, and their order is left to
     * whoever sorts them. The row id and contentId are separate values, with contentType telling
     * which kind of item contentId refers to.
     */
    @JvmStatic
    fun toFavorite(entity: FavoriteEntity): Favorite = Favorite(
        id = entity.id,
        providerId = entity.providerId,
        contentId = entity.contentId,
        contentType = entity.contentType,
        position = entity.position,
        groupId = entity.groupId,
        addedAt = entity.addedAt,
    )

    /**
     * Builds a virtual group from its row, field for field. position is the stored order and
     * createdAt the stored time, and neither is recomputed. Nothing beyond the group's own columns
     * is read here, so whatever belongs to the group has to be loaded separately.
     */
    @JvmStatic
    fun toVirtualGroup(entity: VirtualGroupEntity): VirtualGroup = VirtualGroup(
        id = entity.id,
        providerId = entity.providerId,
        name = entity.name,
        contentType = entity.contentType,
        position = entity.position,
        createdAt = entity.createdAt,
    )

    /**
     * Builds a Provider from its row with every column copied unchanged, nulls included. The one
     * differing name is bridged: the row's stalkerUsesTemporaryLinks feeds stalkerUsesTempLinks.
     * Unlike toProviderEntity, this mapping adds no portal defaults. For example, a provider saved
     * with no portal profile is stored as MAG_BASIC and reads back here as MAG_BASIC, not null.
     * After one round trip, the app can no longer tell an unprobed portal from one probed as
     * MAG_BASIC.
     */
    @JvmStatic
    fun toProvider(entity: ProviderEntity): Provider = Provider(
        id = entity.id,
        name = entity.name,
        type = entity.type,
        serverUrl = entity.serverUrl,
        username = entity.username,
        password = entity.password,
        m3uUrl = entity.m3uUrl,
        epgUrl = entity.epgUrl,
        httpUserAgent = entity.httpUserAgent,
        httpHeaders = entity.httpHeaders,
        stalkerMacAddress = entity.stalkerMacAddress,
        stalkerDeviceProfile = entity.stalkerDeviceProfile,
        stalkerDeviceTimezone = entity.stalkerDeviceTimezone,
        stalkerDeviceLocale = entity.stalkerDeviceLocale,
        stalkerSerialNumber = entity.stalkerSerialNumber,
        stalkerDeviceId = entity.stalkerDeviceId,
        stalkerDeviceId2 = entity.stalkerDeviceId2,
        stalkerSignature = entity.stalkerSignature,
        stalkerAdvancedOptionsJson = entity.stalkerAdvancedOptionsJson,
        stalkerAuthMode = entity.stalkerAuthMode,
        stalkerPortalProfile = entity.stalkerPortalProfile,
        stalkerPortalFingerprint = entity.stalkerPortalFingerprint,
        stalkerMagPreset = entity.stalkerMagPreset,
        stalkerLastBootstrapRecipe = entity.stalkerLastBootstrapRecipe,
        stalkerEndpointPreference = entity.stalkerEndpointPreference,
        stalkerCookieMode = entity.stalkerCookieMode,
        stalkerPlaybackBackendHint = entity.stalkerPlaybackBackendHint,
        stalkerLastPlaybackMode = entity.stalkerLastPlaybackMode,
        stalkerCredentialsRequired = entity.stalkerCredentialsRequired,
        stalkerMacRequired = entity.stalkerMacRequired,
        stalkerUsesTempLinks = entity.stalkerUsesTemporaryLinks,
        stalkerModuleRestricted = entity.stalkerModuleRestricted,
        stalkerStrictFingerprintRequired = entity.stalkerStrictFingerprintRequired,
        stalkerRecipeFallbackUsed = entity.stalkerRecipeFallbackUsed,
        stalkerRecipeRediscoveryAttempts = entity.stalkerRecipeRediscoveryAttempts,
        isActive = entity.isActive,
        maxConnections = entity.maxConnections,
        expirationDate = entity.expirationDate,
        apiVersion = entity.apiVersion,
        allowedOutputFormatsJson = entity.allowedOutputFormatsJson,
        epgSyncMode = entity.epgSyncMode,
        guideSourcePolicy = entity.guideSourcePolicy,
        channelLogoSourcePolicy = entity.channelLogoSourcePolicy,
        xtreamFastSyncEnabled = entity.xtreamFastSyncEnabled,
        xtreamLiveSyncMode = entity.xtreamLiveSyncMode,
        m3uVodClassificationEnabled = entity.m3uVodClassificationEnabled,
        status = entity.status,
        lastSyncedAt = entity.lastSyncedAt,
        createdAt = entity.createdAt,
    )

    /**
     * The row stored for a provider. A portal not yet probed has no profile, fingerprint or
     * bootstrap recipe; it is stored as the plain-MAC portal that the login falls back to.
     */
    @JvmStatic
    fun toProviderEntity(provider: Provider): ProviderEntity = ProviderEntity(
        id = provider.id,
        name = provider.name,
        type = provider.type,
        serverUrl = provider.serverUrl,
        username = provider.username,
        password = provider.password,
        m3uUrl = provider.m3uUrl,
        epgUrl = provider.epgUrl,
        httpUserAgent = provider.httpUserAgent,
        httpHeaders = provider.httpHeaders,
        stalkerMacAddress = provider.stalkerMacAddress,
        stalkerDeviceProfile = provider.stalkerDeviceProfile,
        stalkerDeviceTimezone = provider.stalkerDeviceTimezone,
        stalkerDeviceLocale = provider.stalkerDeviceLocale,
        stalkerSerialNumber = provider.stalkerSerialNumber,
        stalkerDeviceId = provider.stalkerDeviceId,
        stalkerDeviceId2 = provider.stalkerDeviceId2,
        stalkerSignature = provider.stalkerSignature,
        stalkerAdvancedOptionsJson = provider.stalkerAdvancedOptionsJson,
        stalkerAuthMode = provider.stalkerAuthMode,
        stalkerPortalProfile = provider.stalkerPortalProfile ?: StalkerPortalProfile.MAG_BASIC,
        stalkerPortalFingerprint = provider.stalkerPortalFingerprint ?: StalkerPortalFingerprint.BASIC_MAC,
        stalkerMagPreset = provider.stalkerMagPreset,
        stalkerLastBootstrapRecipe = provider.stalkerLastBootstrapRecipe ?: StalkerBootstrapRecipe.GENERIC_SAFE,
        stalkerEndpointPreference = provider.stalkerEndpointPreference,
        stalkerCookieMode = provider.stalkerCookieMode,
        stalkerPlaybackBackendHint = provider.stalkerPlaybackBackendHint,
        stalkerLastPlaybackMode = provider.stalkerLastPlaybackMode,
        stalkerCredentialsRequired = provider.stalkerCredentialsRequired,
        stalkerMacRequired = provider.stalkerMacRequired,
        stalkerUsesTemporaryLinks = provider.stalkerUsesTempLinks,
        stalkerModuleRestricted = provider.stalkerModuleRestricted,
        stalkerStrictFingerprintRequired = provider.stalkerStrictFingerprintRequired,
        stalkerRecipeFallbackUsed = provider.stalkerRecipeFallbackUsed,
        stalkerRecipeRediscoveryAttempts = provider.stalkerRecipeRediscoveryAttempts,
        isActive = provider.isActive,
        maxConnections = provider.maxConnections,
        expirationDate = provider.expirationDate,
        apiVersion = provider.apiVersion,
        allowedOutputFormatsJson = provider.allowedOutputFormatsJson,
        epgSyncMode = provider.epgSyncMode,
        guideSourcePolicy = provider.guideSourcePolicy,
        channelLogoSourcePolicy = provider.channelLogoSourcePolicy,
        xtreamFastSyncEnabled = provider.xtreamFastSyncEnabled,
        xtreamLiveSyncMode = provider.xtreamLiveSyncMode,
        m3uVodClassificationEnabled = provider.m3uVodClassificationEnabled,
        status = provider.status,
        lastSyncedAt = provider.lastSyncedAt,
        createdAt = provider.createdAt,
    )
}
