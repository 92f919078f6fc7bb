/*
 * Merges the latest values of two flows into one result, with the Int variant choosing one of
 * thirty transformations. Calling invoke builds a new instance of the same variant, stores the two
 * values in its fields and runs invokeSuspend at once. invokeSuspend casts the fields back and
 * returns the merged value without suspending. The results are state copies with one field
 * replaced, regrouped series lists, update notices, guide requests, filtered channels and pairs
 * for later destructuring. The variant number ties both methods together, since each branch reads
 * the fields with the types its invoke branch wrote.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.util2.AppUtils
import app.download.StreamOptions
import app.download.isUpdateAvailable
import app.download.resolveDownloadAction
import I4.BrowseContext
import I4.VodDuplicateSettings
import app.brarevel.browse.groupDuplicateSeries
import app.brarevel.dashboard.DashboardCachedUpdateRelease
import app.brarevel.dashboard.DashboardSnapshot
import app.brarevel.dashboard.DashboardUpdateNotice
import saved.FavoriteSection
import tokens.EntityMappers
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerSubtitleStyle
import app.brarevel.search.SearchHistoryRequest
import app.brarevel.search.toHistoryScope
import app.brarevel.ui4.AppSettings
import app.commands.NoProfile
import app.commands.ProfileId
import app.commands.ProfileRef
import app.guide.GuideSelectionRequest
import app.guide.GuideSelectionSeed
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

// Lambdas de combine de fluxos; `variant` escolhe a transformacao aplicada aos dois valores.
internal class ProfileFlowTransforms(private val variant: Int, completion: Continuation<Any?>?) : SuspendLambda(3, completion), Function3<Any?, Any?, Continuation<Any?>?, Any?> {
    /**
     * Left input for the instance that runs invokeSuspend; invoke writes it only on a freshly
     * built instance, so each call works on its own pair of fields.
     */
    private var firstArg: Any? = null
    /**
     * Right input; for variants 3 and 5 it holds the first flow value instead, to match how those
     * branches read it.
     */
    private var secondArg: Any? = null

    /**
     * Works as a factory: the receiving instance only supplies its variant, so the same transform
     * object can be invoked for every emission. Any variant outside 0 to 28 falls to the final
     * branch and runs as 29. Casts to generic types such as Map or List check only the outer class
     * at runtime, so element types are not checked here.
     */
    override fun invoke(first: Any?, second: Any?, completion: Continuation<Any?>?): Any? = when (variant) {
        0 -> ProfileFlowTransforms(0, completion).also {
            it.firstArg = first as CategoryUiInputs
            it.secondArg = second as Map<CategoryGroupKey, List<Category>>
        }.invokeSuspend(Unit)
        1 -> ProfileFlowTransforms(1, completion).also {
            it.firstArg = first as CategoryUiInputs
            it.secondArg = second as String
        }.invokeSuspend(Unit)
        2 -> ProfileFlowTransforms(2, completion).also {
            // A null profile entity is accepted here; invokeSuspend then returns null without
            // mapping the members.
            it.firstArg = first as CombinedM3uProfileEntity?
            it.secondArg = second as List<CombinedM3uProfileMemberWithProvider>
        }.invokeSuspend(Unit)
        3 -> ProfileFlowTransforms(3, completion).also {
            // Stored swapped: the map from the first flow goes into secondArg and the context into
            // firstArg, matching how branch 3 of invokeSuspend reads them, so changing one side
            // alone makes those casts fail.
            it.secondArg = first as Map<String, List<Series>>
            it.firstArg = second as BrowseContext
        }.invokeSuspend(Unit)
        4 -> ProfileFlowTransforms(4, completion).also {
            it.firstArg = first as List<Series>
            it.secondArg = second as BrowseContext
        }.invokeSuspend(Unit)
        5 -> ProfileFlowTransforms(5, completion).also {
            // Same swap as variant 3, with the duplicate settings as firstArg.
            it.secondArg = first as Map<String, List<Series>>
            it.firstArg = second as VodDuplicateSettings
        }.invokeSuspend(Unit)
        6 -> ProfileFlowTransforms(6, completion).also {
            it.firstArg = first as List<Series>
            it.secondArg = second as VodDuplicateSettings
        }.invokeSuspend(Unit)
        7 -> ProfileFlowTransforms(7, completion).also {
            it.firstArg = first as DashboardSnapshot
            it.secondArg = second as List<Series>
        }.invokeSuspend(Unit)
        8 -> ProfileFlowTransforms(8, completion).also {
            it.firstArg = first as DashboardSnapshot
            it.secondArg = second as DashboardUpdateNotice
        }.invokeSuspend(Unit)
        9 -> ProfileFlowTransforms(9, completion).also {
            it.firstArg = first as DashboardCachedUpdateRelease
            it.secondArg = second as StreamOptions
        }.invokeSuspend(Unit)
        10 -> ProfileFlowTransforms(10, completion).also {
            // The Int in the pair becomes the request's channel limit.
            it.firstArg = first as Pair<GuideSelectionSeed, Int>
            it.secondArg = second as Set<String>
        }.invokeSuspend(Unit)
        11 -> ProfileFlowTransforms(11, completion).also {
            it.firstArg = first as FavoriteSection
            it.secondArg = second as List<Series>
        }.invokeSuspend(Unit)
        12 -> ProfileFlowTransforms(12, completion).also {
            it.firstArg = first as ProfileRef
            it.secondArg = second as List<Series>
        }.invokeSuspend(Unit)
        13 -> ProfileFlowTransforms(13, completion).also {
            it.firstArg = first as List<Channel>
            it.secondArg = second as String
        }.invokeSuspend(Unit)
        14 -> ProfileFlowTransforms(14, completion).also {
            it.firstArg = first as DecoderMode
            it.secondArg = second as DecoderMode
        }.invokeSuspend(Unit)
        15 -> ProfileFlowTransforms(15, completion).also {
            it.firstArg = first as Pair<String, Number>
            it.secondArg = second as PlayerEvents
        }.invokeSuspend(Unit)
        16 -> ProfileFlowTransforms(16, completion).also {
            it.firstArg = first as PlaybackBufferMode
            it.secondArg = second as PlayerEvents
        }.invokeSuspend(Unit)
        17 -> ProfileFlowTransforms(17, completion).also {
            it.firstArg = first as AudioOutputPreference
            it.secondArg = second as PlayerEvents
        }.invokeSuspend(Unit)
        18 -> ProfileFlowTransforms(18, completion).also {
            it.firstArg = first as PlayerSurfaceMode
            it.secondArg = second as PlayerEvents
        }.invokeSuspend(Unit)
        19 -> ProfileFlowTransforms(19, completion).also {
            it.firstArg = first as VodHttpProtocolMode
            it.secondArg = second as PlayerEvents
        }.invokeSuspend(Unit)
        20 -> ProfileFlowTransforms(20, completion).also {
            it.firstArg = first as PlayerSubtitleStyle
            it.secondArg = second as PlayerEvents
        }.invokeSuspend(Unit)
        21 -> ProfileFlowTransforms(21, completion).also {
            it.firstArg = first as SearchHistoryRequest
            it.secondArg = second as Long
        }.invokeSuspend(Unit)
        22 -> ProfileFlowTransforms(22, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as PlaybackBufferMode
        }.invokeSuspend(Unit)
        23 -> ProfileFlowTransforms(23, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as AudioOutputPreference
        }.invokeSuspend(Unit)
        24 -> ProfileFlowTransforms(24, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as PlayerSurfaceMode
        }.invokeSuspend(Unit)
        25 -> ProfileFlowTransforms(25, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as VodHttpProtocolMode
        }.invokeSuspend(Unit)
        26 -> ProfileFlowTransforms(26, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as ExternalPlaybackMode
        }.invokeSuspend(Unit)
        27 -> ProfileFlowTransforms(27, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as TimeshiftBackendPreference
        }.invokeSuspend(Unit)
        28 -> ProfileFlowTransforms(28, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as Double
        }.invokeSuspend(Unit)
        else -> ProfileFlowTransforms(29, completion).also {
            it.firstArg = first as AppSettings
            it.secondArg = second as AppLandingDestination
        }.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // The resume result goes to throwIfFailed before any branch runs; every branch then
        // returns directly, so the value is produced in one pass with no suspension point.
        AppUtils.throwIfFailed(result)
        return when (variant) {
            // Variants 0 and 1 replace one field of the category inputs, the categories or the
            // query, and keep the rest as received.
            0 -> (firstArg as CategoryUiInputs).copy(categories = secondArg as Map<CategoryGroupKey, List<Category>>)
            1 -> (firstArg as CategoryUiInputs).copy(query = secondArg as String)
            // Each member relation is mapped before the profile is built; a non-null profile with
            // an empty member list yields a profile with no members.
            2 -> (firstArg as CombinedM3uProfileEntity?)?.let { profile ->
                EntityMappers.toCombinedM3uProfile(
                    row = profile,
                    members = (secondArg as List<CombinedM3uProfileMemberWithProvider>).map { relation ->
                        EntityMappers.toCombinedM3uProfileMember(relation)
                    },
                )
            }
            // Groups duplicates within each map entry using the browse context, then keeps at most
            // 18 elements per key; an entry whose grouped list has 25 elements keeps its first 18,
            // and the keys stay unchanged.
            3 -> (secondArg as Map<String, List<Series>>).mapValues { it.value.groupDuplicateSeries(firstArg as BrowseContext).take(18) }
            // Variants 4 and 6 group a single list with no cap on its size.
            4 -> (firstArg as List<Series>).groupDuplicateSeries(secondArg as BrowseContext)
            // Same per-key cap of 18 as variant 3, grouped by the duplicate settings instead of
            // the browse context.
            5 -> (secondArg as Map<String, List<Series>>).mapValues { it.value.groupDuplicateSeries(firstArg as VodDuplicateSettings).take(18) }
            6 -> (firstArg as List<Series>).groupDuplicateSeries(secondArg as VodDuplicateSettings)
            // Variants 7 and 8 copy the snapshot with either the shelves or the update notice
            // replaced.
            7 -> (firstArg as DashboardSnapshot).copy(shelves = secondArg as List<Series>)
            8 -> (firstArg as DashboardSnapshot).copy(updateNotice = secondArg as DashboardUpdateNotice)
            9 -> {
                val staged = firstArg as DashboardCachedUpdateRelease
                val options = secondArg as StreamOptions
                // Yields null when the staged version name is null or blank, or when
                // isUpdateAvailable returns false; only a non-blank name that passes that check
                // reaches the notice.
                val notice = staged.latestVersionName
                    ?.takeIf { it.isNotBlank() }
                    ?.let { latestVersionName ->
                        val available = isUpdateAvailable(
                            latestVersionName = latestVersionName,
                            latestVersionCode = staged.latestVersionCode,
                            publishedAt = staged.publishedAt,
                        )
                        // Returning null here skips the next let, so no notice is built; because
                        // this step has already passed, the download action below is resolved with
                        // runtimeUpdateAvailable set to true.
                        if (available) latestVersionName else null
                    }
                    ?.let { latestVersionName ->
                        DashboardUpdateNotice(
                            latestVersionName = latestVersionName,
                            expectedSha256 = staged.expectedSha256,
                            downloadAction = resolveDownloadAction(
                                latestVersionName = latestVersionName,
                                downloadUrl = staged.downloadUrl,
                                runtimeUpdateAvailable = true,
                                options = options,
                            ),
                        )
                    }
                // May be null, in which case the combined flow emits null rather than a notice.
                notice
            }
            10 -> {
                val selection = firstArg as Pair<GuideSelectionSeed, Int>
                val knownChannelIds = secondArg as Set<String>
                val seed = selection.first
                // Copies each seed field and takes the channel limit from the pair's Int and the
                // known ids from the second flow; a seed with favoritesOnly true and an Int of 50
                // gives a request with favoritesOnly true and channelLimit 50.
                GuideSelectionRequest(
                    requestedCategoryId = seed.requestedCategoryId,
                    anchorTime = seed.anchorTime,
                    favoritesOnly = seed.favoritesOnly,
                    channelLimit = selection.second,
                    knownChannelIds = knownChannelIds,
                    isFeatureInitialLoad = seed.isFeatureInitialLoad,
                )
            }
            11 -> {
                val favorites = firstArg as FavoriteSection
                // The favorites section goes first and only when it has series; an empty favorites
                // section leaves just the series from the second flow.
                buildList {
                    if (favorites.series.isNotEmpty()) add(favorites)
                    addAll(secondArg as List<Series>)
                }
            }
            12 -> {
                // The when has no else branch, so as an expression it compiles only while
                // ProfileId and NoProfile cover every ProfileRef; no profile becomes an empty
                // list.
                val selection = when (val currentArg = firstArg as ProfileRef) {
                    is ProfileId -> currentArg.id
                    NoProfile -> emptyList()
                }
                Pair(selection, secondArg as List<Series>)
            }
            13 -> {
                val source = firstArg as List<Channel>
                // Whitespace is trimmed before the checks, so a query of only spaces counts as
                // blank.
                val query = (secondArg as String).trim()
                // A blank query returns all channels, a one-character query returns none, and
                // longer queries filter by name ignoring case; with the query "ne", a channel
                // named "NEWS" matches.
                when {
                    query.isBlank() -> source
                    query.length < 2 -> emptyList()
                    else -> source.filter { it.name.contains(query, ignoreCase = true) }
                }
            }
            // Kept in input order, unlike the branches that follow.
            14 -> Pair(first = firstArg as DecoderMode, second = secondArg as DecoderMode)
            // Variants 15 to 20 put the player events first and the setting second, the reverse of
            // how they arrived, so code that destructures these pairs gets the events in the first
            // slot.
            15 -> Pair(secondArg as PlayerEvents, firstArg as Pair<String, Number>)
            16 -> Pair(secondArg as PlayerEvents, firstArg as PlaybackBufferMode)
            17 -> Pair(secondArg as PlayerEvents, firstArg as AudioOutputPreference)
            18 -> Pair(secondArg as PlayerEvents, firstArg as PlayerSurfaceMode)
            19 -> Pair(secondArg as PlayerEvents, firstArg as VodHttpProtocolMode)
            20 -> Pair(secondArg as PlayerEvents, firstArg as PlayerSubtitleStyle)
            // The search request is reduced to its history scope before it is paired with the
            // Long.
            21 -> Pair((firstArg as SearchHistoryRequest).toHistoryScope(), secondArg as Long)
            // Variants 22 to 29 each return a copy of the settings with one field taken from the
            // second flow, so that flow's latest value replaces the one held in the settings.
            22 -> (firstArg as AppSettings).copy(playbackBufferMode = secondArg as PlaybackBufferMode)
            23 -> (firstArg as AppSettings).copy(audioOutputPreference = secondArg as AudioOutputPreference)
            24 -> (firstArg as AppSettings).copy(playerSurfaceMode = secondArg as PlayerSurfaceMode)
            25 -> (firstArg as AppSettings).copy(vodHttpProtocolMode = secondArg as VodHttpProtocolMode)
            26 -> (firstArg as AppSettings).copy(externalPlaybackMode = secondArg as ExternalPlaybackMode)
            27 -> (firstArg as AppSettings).copy(timeshiftBackendPreference = secondArg as TimeshiftBackendPreference)
            // The Double is written to forceWindowAspectRatio as received, with no range check
            // here.
            28 -> (firstArg as AppSettings).copy(forceWindowAspectRatio = secondArg as Double)
            else -> (firstArg as AppSettings).copy(appLandingDestination = secondArg as AppLandingDestination)
        }
    }
}
