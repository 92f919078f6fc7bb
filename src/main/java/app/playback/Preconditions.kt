/*
 * Gathers helpers that share one companion object: argument, state and index checks that throw
 * with Guava-formatted messages, and lenient JSON decoding for series and episode payloads. It
 * also holds flows that read and change a PlayerViewModel, and a builder that fills an Android
 * ViewStructure from Compose semantics for autofill. Playback preparation runs from
 * preparePlayback, or prepareSeriesPlayback for series. Each picks a StreamInfo through
 * StreamInfoChooser, builds an item with the view model's mediaItemFactory, and maps the result
 * through toPreparedPlayback to PlaybackReady or PlaybackFailed. handlePlaybackError changes
 * shared view-model state: the retry flag, failed stream keys, preload providers and cached stream
 * info. Top-level functions read optional Parcelables, add wrapped audio tick deltas, and check
 * whether a missing file is due to locked credential storage.
 */
package app.playback

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.collection.MutableObjectList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidFillableData
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType as AutofillContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.spatial.RectManager
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.Util
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import app.brarevel.R
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.StreamInfo
import autofill.PasswordInputType
import channel.ChannelActions
import com.google.android.gms.internal.auth.StreamInfoChooser
import com.google.common.base.Strings
import compat.FontRequestConfig
import dto.EpisodeDto
import dto.SeasonKeyComparator
import dto.SeriesInfoDto
import dto.SeriesResponseDto
import emoji.EmojiFontConfig
import emoji.EmojiFontLoader
import emoji.FontRequestConfigApi28
import engine.PlaybackError
import engine.SourceError
import font.FontRequestSpec
import format.EpisodeNames
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import media.CastState
import media.MediaItemFailure
import media.MediaItemResult
import media.MediaItemSuccess
import media.StreamError
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import platform.RoleClassNames
import search.SearchScreenContent
import storage.StorageLockedException
import stream.AlternateStreams
import support.Dependency
import text.TextLayoutMath
import theme.AppPalette
import theme.LocalAppColors
import util.IntentLauncher
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * The helpers sit in the companion, so callers use them without an instance; no companion function
 * calls the two abstract members.
 */
abstract class Preconditions {
    abstract fun isInitialized(): Boolean
    abstract fun getItemView(index: Int): View


    companion object {
         /**
          * Valid indexes run from 0 to size - 1. Index 3 with size 3 fails with "index (3) must be
          * less than size (3)". A negative index is reported before size is looked at. A negative
          * size with a non-negative out-of-range index gives IllegalArgumentException instead of
          * IndexOutOfBoundsException.
          */
         fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) throw (if (index < 0) IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must not be negative", "index", index)) else (if (size < 0) IllegalArgumentException("negative size: $size") else IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size))))
        }

         fun checkNonNegative(name: String, value: Long) {
            if (value < 0) throw IllegalArgumentException("$name ($value) must be >= 0")
        }

         fun <T> checkNotNull(reference: T?, message: String) {
            if (reference == null) throw NullPointerException(message)
        }

         fun requireNonNull(obj: Dependency?) {
            if (obj == null) throw NullPointerException()
        }

         /**
          * Unlike checkIndex, index == size passes, so any position from 0 to size is accepted.
          * For example, 3 with size 3 passes; the failure text comes from badPositionIndex.
          */
         fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException(badPositionIndex("index", index, size))
        }

         /**
          * The message names the first bad bound. It reports start outside 0..size first, then end
          * outside 0..size. Only when both are in range but end < start does it give the ordering
          * message: start 2, end 1, size 5 gives "end index (1) must not be less than start index
          * (2)".
          */
         fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException(if (start < 0 || start > size) badPositionIndex("start index", start, size) else (if (end < 0 || end > size) badPositionIndex("end index", end, size) else Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)))
        }

         fun checkRoundingUnnecessary(condition: Boolean) {
            if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        }

         /**
          * A null message becomes the text "null" through toString().
          */
         fun checkState(message: String?, expression: Boolean) {
            if (!expression) throw IllegalStateException(message.toString())
        }

         fun checkState(expression: Boolean) {
            if (!expression) throw IllegalStateException()
        }

         /**
          * Queries content providers that answer the emoji-font action and takes the first one
          * whose application info has flag bit 1 set. It turns that package's signatures into a
          * FontRequestSpec. The result is null when no provider matches or when the signatures
          * lookup throws NameNotFoundException; the latter is logged through Log.wtf rather than
          * rethrown. Only the config class depends on the SDK level.
          */
         fun findEmojiFontProvider(context: Context): EmojiFontConfig? {
            val defaultEmojiConfig: FontRequestConfig = if (Build.VERSION.SDK_INT >= 28) {
                FontRequestConfigApi28(8)
            } else {
                FontRequestConfig(8)
            }
            val packageManager = context.packageManager
            IntentLauncher.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var info: ProviderInfo? = null
            // Only a provider that ships with the system image is trusted
            for (resolveInfo: ResolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                // Entries without providerInfo are skipped, and the search goes on to the next
                // one.
                val providerInfo = resolveInfo.providerInfo ?: continue
                val applicationInfo: ApplicationInfo? = providerInfo.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    info = providerInfo
                    break
                }
            }
            var fontRequest: FontRequestSpec? = null
            if (info != null) {
                try {
                    val authority: String = info.authority
                    val packageName: String = info.packageName
                    val signatures: Array<Signature> = defaultEmojiConfig.getSignatures(packageManager, packageName)
                    // Every signature goes into one inner list, so the request carries a single
                    // certificate set holding all of the package's signatures.
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    fontRequest = FontRequestSpec(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList(certificates),
                        null,
                        null
                    )
                } catch (e2: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e2)
                }
            }
            return if (fontRequest != null) EmojiFontConfig(EmojiFontLoader(context, fontRequest)) else null
        }

        /**
         * Returns null in two cases: when decoding fails, and when the decoded info has id 0 or
         * below plus a blank name, plot, cast, director, genre, release date and cover, and an
         * empty backdrop list. A single non-blank field, such as a plot alone, keeps the object.
         */
        fun parseInfoIfNotEmpty(element: JsonElement?, json: Json): SeriesInfoDto? {
            if (element == null) return null
            val info = decode(SeriesInfoDto.serializer(), element, json)
            val infoIsEmpty = info == null ||
                    (info.id <= 0L &&
                            info.name.isBlank() &&
                            info.plot.isNullOrBlank() &&
                            info.cast.isNullOrBlank() &&
                            info.director.isNullOrBlank() &&
                            info.genre.isNullOrBlank() &&
                            info.releaseDate.isNullOrBlank() &&
                            info.cover.isNullOrBlank() &&
                            info.backdropPath.isNullOrEmpty())
            return if (infoIsEmpty) null else info
        }

        /**
         * Any exception thrown while decoding becomes null, not only serialization errors, so
         * callers treat a malformed element like a missing one.
         */
        private fun <T> decode(
            serializer: DeserializationStrategy<T>,
            element: JsonElement,
            json: Json
        ): T? = runCatching { json.decodeFromJsonElement(serializer, element) }.getOrNull()

        /**
         * JsonNull and a Kotlin null both give null. A primitive is split as a delimited string.
         * Arrays and object values are flattened recursively and then cleaned. For example, ["a,
         * b", ["c"], {"k": "d"}] gives [a, b, c, d], and a nested null adds nothing.
         */
        fun asStringList(element: JsonElement?): List<String>? {
            if (element == JsonNull) return null
            return when (element) {
                is JsonPrimitive -> asStringOrNull(element)?.let { parseStringArray(it) }
                is JsonArray -> cleanStringList(element.flatMapTo(ArrayList()) { asStringList(it) ?: emptyList() })
                is JsonObject -> cleanStringList(element.values.flatMapTo(ArrayList()) { asStringList(it) ?: emptyList() })
                else -> null
            }
        }

        /**
         * String primitives give their raw content; numbers and booleans give their JSON text, so
         * 42 becomes "42". JsonNull is checked first because it is itself a JsonPrimitive and
         * would otherwise give "null".
         */
        fun asStringOrNull(element: JsonElement?): String? {
            if (element == JsonNull) return null
            return if (element is JsonPrimitive) {
                if (element.isString) element.content else element.toString()
            } else {
                null
            }
        }

        /**
         * Whitespace is trimmed before quotes, so " 'a' " becomes "a". Because quotes come off
         * only the ends, "' a '" keeps its inner spaces as " a ". Empty entries and any casing of
         * "null" are dropped.
         */
        fun cleanStringList(values: ArrayList<String>): ArrayList<String> {
            return values
                .map { it.trim().trim('"', '\'') }
                .filterTo(ArrayList()) { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }

        /**
         * One pair of outer brackets is removed, then the text is split on commas or pipes with
         * any surrounding spaces. "[\"a\", 'b' | c]" gives [a, b, c], and "null" or "" gives an
         * empty list. When every piece is filtered out, bracketed input gives an empty list, while
         * unbracketed input returns the whole text with its end quotes stripped. For example, "[]"
         * gives [].
         */
        fun parseStringArray(raw: String): List<String> {
            val cleaned = raw.trim()
            if (cleaned.isEmpty() || cleaned.equals("null", ignoreCase = true)) return emptyList()
            val normalized = cleaned.removePrefix("[").removeSuffix("]")
            return normalized.split(Regex("\\s*(?:,|\\|)\\s*"))
                .map { it.trim().trim('"', '\'') }
                .filter { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                .ifEmpty { if (normalized != cleaned) emptyList() else listOf(cleaned.trim('"', '\'')) }
        }

        /**
         * JSON decoders go through the same element rules as asStringOrNull. Any other decoder
         * reads a plain string, and a failure gives null.
         */
        fun decodeStringOrNull(decoder: Decoder): String? {
            if (decoder is JsonDecoder) return asStringOrNull(decoder.decodeJsonElement())
            return runCatching { decoder.decodeString() }.getOrNull()
        }

        /**
         * Outside JSON, the whole value is read as one string and split by parseStringArray. A
         * failed read gives null rather than an empty list.
         */
        fun decodeStringListOrNull(decoder: Decoder): List<String>? {
            if (decoder is JsonDecoder) return asStringList(decoder.decodeJsonElement())
            val raw = runCatching { decoder.decodeString() }.getOrNull()
            return if (raw != null) parseStringArray(raw) else null
        }

        /**
         * Accepts the several shapes the payload can take. An array decodes each element and drops
         * those that fail. An object that passes looksLikeEpisode is one episode. An object with
         * "episodes" recurses into that field. Any other object, such as one keyed by season like
         * {"1": [...], "2": [...]}, is flattened over its values. Primitives and null give an
         * empty list.
         */
        fun parseSeriesEpisodes(
            element: JsonElement?,
            json: Json
        ): List<EpisodeDto> {
            if (element == null || element == JsonNull) return emptyList()
            return when (element) {
                is JsonArray -> element.mapNotNull { parseEpisodeElement(it, json) }
                is JsonObject -> {
                    if (looksLikeEpisode(element)) {
                        listOfNotNull(parseEpisodeElement(element, json))
                    } else {
                        if (element.containsKey("episodes")) {
                            parseSeriesEpisodes(element["episodes"], json)
                        } else {
                            element.values.flatMap { parseSeriesEpisodes(it, json) }
                        }
                    }
                }
                else -> emptyList()
            }
        }

        fun parseEpisodeElement(
            element: JsonElement,
            json: Json
        ): EpisodeDto? = decode(EpisodeDto.serializer(), element, json)

        fun parseSeriesResponse(
            element: JsonElement,
            json: Json
        ): SeriesResponseDto? = decode(SeriesResponseDto.serializer(), element, json)


        /**
         * Any one of these keys is enough. So an object keyed by season numbers fails the test and
         * is searched further, while an object carrying "title" or "info" at the top is decoded as
         * a single episode.
         */
        fun looksLikeEpisode(element: JsonObject): Boolean {
            return element.containsKey("episode_num") ||
                    element.containsKey("season") ||
                    element.containsKey("container_extension") ||
                    element.containsKey("title") ||
                    element.containsKey("info")
        }

        /**
         * Seasons of 0 or below are grouped under "0". Keys are ordered by SeasonKeyComparator,
         * and plain string order breaks ties. An empty input returns at once without building a
         * map.
         */
        fun groupEpisodesBySeason(episodes: List<EpisodeDto>): Map<String, List<EpisodeDto>> {
            if (episodes.isEmpty()) return emptyMap()
            return episodes
                .groupBy { it.season.takeIf { season -> season > 0 }?.toString() ?: "0" }
                .toSortedMap(SeasonKeyComparator.then(Comparator<String> { first, second -> first.compareTo(second) }))
        }

        /**
         * Retries playback with a freshly resolved URL when the provider rejected the current one
         * for authentication reasons. Returns whether the error was handled.
         */
        suspend fun handlePlaybackError(
            viewModel: PlayerViewModel, error: PlaybackError, token: Long, url: String
        ): Boolean {
            // Each guard returns false and leaves the error unhandled. The guards check, in order:
            // authRetryAttempted is not yet set, the error is a SourceError, its message names an
            // auth problem, isLiveStreamBlocked accepts the current content, and refreshStreamInfo
            // yields a StreamInfo.
            if (viewModel.authRetryAttempted) return false
            if (error !is SourceError) return false
            // Lowercasing with Locale.ROOT keeps the keyword match independent of the device
            // locale. "HTTP 403 Forbidden" matches on both "403" and "forbidden", and any message
            // that mentions "token" or "expired" also passes.
            val message = (error.message ?: "").lowercase(Locale.ROOT)
            if (!message.contains("401") && !message.contains("403") &&
                !message.contains("unauthorized") && !message.contains("forbidden") &&
                !message.contains("authentication") && !message.contains("token") &&
                !message.contains("expired")
            ) {
                return false
            }
            if (!isLiveStreamBlocked(viewModel)) return false
            val streamInfo: StreamInfo = viewModel.refreshStreamInfo(
                viewModel.streamUrl,
                viewModel.contentId,
                viewModel.providerId,
                viewModel.contentType
            ) ?: return false
            // The same url and token check runs again after each suspension point; when it fails,
            // the retry is dropped.
            if (!viewModel.isCurrentPlayback(url, token)) return false
            // The flag is set before the delay below, so an error that arrives during the wait
            // stops at the first guard.
            viewModel.authRetryAttempted = true
            val streamKey = StreamKeys.of(viewModel.streamUrl)
            // The failure entry is removed under the key from StreamKeys.of(streamUrl), or under
            // url when that key is null.
            viewModel.failedStreamKeys.remove(streamKey ?: url)
            viewModel.recordPlaybackError(error.message)
            val providerId = viewModel.providerId.takeIf { it > 0L }
            // add returns true only when the id was not already in the set, so the log line and
            // the preload reset run once per provider. Ids of 0 or below are never added.
            if (providerId != null && viewModel.preloadDisabledProviders.add(providerId)) {
                viewModel.logDebug("Disabled live preload for provider: " + "auth or provider-limit response")
                viewModel.playerController.setPreloadStream(null)
            }
            viewModel.logDebug("Retrying provider playback from a fresh live URL")
            // After the 1.2 s wait, a superseded playback still returns true. The error counts as
            // handled because the retry was claimed, but nothing is restarted.
            delay(1200L)
            if (!viewModel.isCurrentPlayback(url, token)) return true
            // The status message, cached stream info and preload stream are cleared before
            // playStream runs with the refreshed info. play() follows only when playStream returns
            // true.
            viewModel.setStatusMessage("")
            viewModel.cachedStreamInfo = null
            viewModel.playerController.setPreloadStream(null)
            if (viewModel.playStream(streamInfo, token, false)) {
                viewModel.playerController.play()
            }
            return true
        }

        /**
         * Returns true only for LIVE content whose provider is XTREAM_CODES or STALKER_PORTAL. A
         * provider id of 0 or below, or an id the repository does not find, gives false.
         */
        suspend fun isLiveStreamBlocked(viewModel: PlayerViewModel): Boolean {
            val providerId = viewModel.providerId.takeIf { it > 0L } ?: return false
            val provider: Provider = viewModel.providerRepository.getProviderById(providerId) ?: return false
            val providerType: ProviderType = provider.type
            val contentType = viewModel.contentType
            return contentType == ContentType.LIVE &&
                    (providerType == ProviderType.XTREAM_CODES || providerType == ProviderType.STALKER_PORTAL)
        }

        /**
         * Falls back only when the previous index lies within the channel list and differs from
         * the current one. After the switch, previousChannelIndex is set back to the saved value,
         * overwriting whatever switchToChannel left there.
         */
        fun fallBackToPreviousChannel(viewModel: PlayerViewModel, reason: String): Boolean {
            val previous = viewModel.previousChannelIndex
            if (previous >= 0 && previous < viewModel.channels.size && previous != viewModel.currentChannelIndex) {
                Log.w("PlayerVM", "Falling back to previous channel: $reason")
                val saved = viewModel.previousChannelIndex
                ChannelActions.switchToChannel(viewModel, previous, true)
                viewModel.previousChannelIndex = saved
                return true
            }
            return false
        }


        fun getErrorMessage(
            viewModel: PlayerViewModel,
            error: StreamError
        ): String {
            // The message is chosen by ordinal, so reordering StreamError changes the text each
            // error shows. Ordinals 0 and 1 share one string resource, and any ordinal above 3
            // throws NoWhenBranchMatchedException.
            val resId = when (error.ordinal) {
                0, 1 -> 2131755117
                2 -> 2131755129
                3 -> 2131755099
                else -> throw NoWhenBranchMatchedException()
            }
            return viewModel.appContext.getString(resId)
        }

        /**
         * The when has no else branch, which the language allows only when these two subtypes
         * cover MediaItemResult. A failure keeps only its localized message.
         */
        fun toPreparedPlayback(viewModel: PlayerViewModel, result: MediaItemResult): PreparedPlayback = when (result) {
            is MediaItemSuccess -> PlaybackReady(result.mediaItem)
            is MediaItemFailure -> PlaybackFailed(getErrorMessage(viewModel, result.error))
        }

        /**
         * Live content is built straight from the current channel's stream. Series content is
         * handed to prepareSeriesPlayback. Movies fall through to the shared stream choice below.
         */
        suspend fun preparePlayback(viewModel: PlayerViewModel): PreparedPlayback {
            val movie: Movie?
            when (viewModel.contentType) {
                ContentType.LIVE -> {
                    // A missing current channel and a failed stream lookup both report
                    // STREAM_UNAVAILABLE.
                    val channel: Channel = viewModel.currentChannel.value
                        ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.STREAM_UNAVAILABLE))
                    val streamResult: Result<StreamInfo> = viewModel.channelRepository.getStreamInfo(channel, true)
                    val streamInfo = streamResult.getOrNull()
                        ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.STREAM_UNAVAILABLE))
                    val factory = viewModel.mediaItemFactory
                    val title = viewModel.channelDisplayName.value ?: channel.name
                    val program: Program? = viewModel.currentProgram.value
                    val subtitle = program?.title
                    val artwork = channel.logoUrl ?: viewModel.posterUrl
                    // Live items start at position 0 and pass true as the fifth argument, while
                    // movie and series items pass false and the controller's start position.
                    return toPreparedPlayback(viewModel, factory.create(streamInfo, title, subtitle, artwork, true, 0L))
                }
                ContentType.MOVIE -> movie = viewModel.movieRepository.getMovie(viewModel.contentId)
                ContentType.SERIES, ContentType.SERIES_EPISODE -> return prepareSeriesPlayback(viewModel)
            }
            // A movie that cannot be loaded leaves fetched null, so the choice rests on the cached
            // and preferred stream info alone.
            val fetched: StreamInfo? = if (movie == null) {
                null
            } else {
                viewModel.movieRepository.getMovieStream(movie).getOrNull()
            }
            val cached = viewModel.cachedStreamInfo
            // The chooser gets the cached info only for movies, then the preferred info, then the
            // freshly fetched one. A null choice falls back to the raw stream URL below.
            val info = StreamInfoChooser.choose(
                if (viewModel.contentType != ContentType.MOVIE) null else cached,
                viewModel.preferredStreamInfo,
                fetched
            )
            val factory = viewModel.mediaItemFactory
            if (info == null) {
                // A blank URL ends with EMPTY_URL. Otherwise a bare StreamInfo is built from the
                // URL, and this path passes no genre and never falls back to the movie name for
                // the title.
                val url = viewModel.streamUrl.takeUnless { it.isBlank() }
                    ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.EMPTY_URL))
                val fallbackInfo = StreamInfo(url)
                val title = viewModel.title
                val artwork = viewModel.posterUrl
                val startPosition = viewModel.playerController.startPosition.value
                return toPreparedPlayback(viewModel, factory.create(fallbackInfo, title, null, artwork, false, startPosition))
            }
            // An empty view-model title falls back to the movie name, then to "". Artwork prefers
            // the view model's poster, then the movie poster, then its backdrop.
            var title = viewModel.title
            if (title.isBlank()) {
                title = movie?.name ?: ""
            }
            val genre = movie?.genre
            val artwork = viewModel.posterUrl ?: movie?.posterUrl ?: movie?.backdropUrl
            val startPosition = viewModel.playerController.startPosition.value
            return toPreparedPlayback(viewModel, factory.create(info, title, genre, artwork, false, startPosition))
        }

        /**
         * Resolves the episode's stream through SeriesStreamResolver, then applies the same
         * cached, preferred and fetched choice as movies. The title comes from the series and
         * episode where both are known.
         */
        suspend fun prepareSeriesPlayback(viewModel: PlayerViewModel): PreparedPlayback {
            val url = viewModel.streamUrl
            // An episodeId that is null, 0 or below falls back to contentId.
            val episodeId = viewModel.episodeId?.takeIf { it > 0L } ?: viewModel.contentId
            val seriesRepository = viewModel.seriesRepository
            val xtreamClient: XtreamClient = viewModel.xtreamClient
            val result: SeriesStreamResult = SeriesStreamResolver.resolve(
                url,
                episodeId,
                viewModel.providerId,
                viewModel.contentType,
                viewModel.title,
                viewModel.currentSeries.value,
                viewModel.currentEpisode.value,
                viewModel.channelRepository,
                viewModel.movieRepository,
                seriesRepository,
                xtreamClient
            )
            // The resolver's error message is checked before its unavailable message, so when both
            // are set the error message is shown.
            val errorMessage = result.errorMessage
            if (errorMessage != null) return PlaybackFailed(errorMessage)
            val unavailableMessage = result.unavailableMessage
            if (unavailableMessage != null) return PlaybackFailed(unavailableMessage)
            val cached = viewModel.cachedStreamInfo
            val type = viewModel.contentType
            // Cached stream info is offered only for SERIES and SERIES_EPISODE content. When
            // nothing is chosen, the result is STREAM_UNAVAILABLE.
            val info = StreamInfoChooser.choose(
                if (type != ContentType.SERIES && type != ContentType.SERIES_EPISODE) null else cached,
                viewModel.preferredStreamInfo,
                result.streamInfo
            ) ?: return PlaybackFailed(getErrorMessage(viewModel, StreamError.STREAM_UNAVAILABLE))
            val episode: Episode? = viewModel.currentEpisode.value
            val series: Series? = viewModel.currentSeries.value
            val title: String
            // With both series and episode present, the title is built as, for example, "Show -
            // S2E5" from seasonNumber and episodeNumber, and the view-model title is ignored.
            // Otherwise the view-model title is used, then EpisodeNames.displayName, then "".
            if (series != null && episode != null) {
                title = series.name + " - S" + episode.seasonNumber + "E" + episode.episodeNumber
            } else {
                var fallbackTitle = viewModel.title
                if (fallbackTitle.isBlank()) {
                    fallbackTitle = (if (episode != null) EpisodeNames.displayName(episode) else null) ?: ""
                }
                title = fallbackTitle
            }
            val subtitle = episode?.title
            // Artwork precedence: the view model's poster, then the episode cover, then the series
            // poster, then the series backdrop.
            val artwork = viewModel.posterUrl ?: episode?.coverUrl ?: series?.posterUrl ?: series?.backdropUrl
            val startPosition = viewModel.playerController.startPosition.value
            return toPreparedPlayback(
                viewModel,
                viewModel.mediaItemFactory.create(info, title, subtitle, artwork, false, startPosition)
            )
        }

        /**
         * Wraps SearchScreenContent in a full-size Surface with 28 percent rounded corners on the
         * palette background. The current LocalAppColors are read here and passed through.
         */
        @Composable
        fun SearchScreen(
            title: String, searchValue: String, onSearchValueChange: (String) -> Unit,
            searchPlaceholder: String, modifier: Modifier,
            focusRequester: FocusRequester = FocusRequester(), contentPadding: PaddingValues,
            content: LazyListScope.() -> Unit
        ) {
            val colors = LocalAppColors.current
            Surface(
                modifier = modifier.fillMaxSize(),
                shape = RoundedCornerShape(28),
                colors = SurfaceDefaults.colors(containerColor = AppPalette.Background)
            ) {
                SearchScreenContent(
                    colors,
                    title,
                    searchValue,
                    onSearchValueChange,
                    searchPlaceholder,
                    focusRequester,
                    contentPadding,
                    content
                )
            }
        }


        /**
         * Converts [rect] to an [IntRect] by rounding each edge.
         */

        fun roundToIntRect(rect: Rect): IntRect {
            // Math.round on a Float rounds halves toward positive infinity, so an edge at 1.5
            // becomes 2 and one at -1.5 becomes -1.
            return IntRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
            )
        }


        /**
         * Creates a [RoundRect] with the same corner radius on all four corners.
         */
        fun createRoundRect(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            cornerRadius: CornerRadius
        ): RoundRect {
            val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
            return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
        }

        /**
         * Returns true when all four corners share one radius whose x and y are equal.
         */
        fun isSimple(roundRect: RoundRect): Boolean {
            // x and y are compared by raw bits, so a radius with x 0f and y -0f is not simple even
            // though 0f == -0f. The other three corners are compared against the top-left one with
            // ==.
            val radius = roundRect.topLeftCornerRadius
            return radius.x.toRawBits() == radius.y.toRawBits() &&
                    radius == roundRect.topRightCornerRadius &&
                    radius == roundRect.bottomRightCornerRadius &&
                    radius == roundRect.bottomLeftCornerRadius
        }

        /**
         * Get only available actions for the current state
         */
        fun getAvailableActions(viewModel: PlayerViewModel, category: ErrorCategory): ArrayList<RecoveryAction> {
            // RETRY always comes first. ALTERNATE_STREAM, LAST_CHANNEL and OPEN_GUIDE follow in
            // that fixed order when their conditions hold, and the guide is offered only for
            // CATCH_UP errors on live content.
            val hasAlt = AlternateStreams.hasAlternate(viewModel)
            val canFallback = ChannelActions.hasLastChannel(viewModel)
            val hasEpg = category == ErrorCategory.CATCH_UP && viewModel.contentType == ContentType.LIVE
            val actions = arrayListOf(RecoveryAction.RETRY)
            if (hasAlt) actions.add(RecoveryAction.ALTERNATE_STREAM)
            if (canFallback) actions.add(RecoveryAction.LAST_CHANNEL)
            if (hasEpg) actions.add(RecoveryAction.OPEN_GUIDE)
            return actions
        }

        /**
         * Picks the unit by magnitude and rounds half away from zero by adding or subtracting half
         * a unit before integer division. For example, 1_234_567 gives (1_234_567 + 500_000) /
         * 1_000_000 = 1 with "ms", and -1_500 gives -2 with "µs". The 999_500 limits stop rounding
         * from producing 1000 of a smaller unit, and "s " is padded so every unit is two
         * characters wide.
         */
        fun formatDuration(micros: Long): String {
            val (v, u) = when {
                micros <= -999_500_000L -> (micros - 500_000_000) / 1_000_000_000 to "s "
                micros <= -999_500L -> (micros - 500_000) / 1_000_000 to "ms"
                micros <= 0L -> (micros - 500) / 1_000 to "µs"
                micros < 999_500L -> (micros + 500) / 1_000 to "µs"
                micros < 999_500_000L -> (micros + 500_000) / 1_000_000 to "ms"
                else -> (micros + 500_000_000) / 1_000_000_000 to "s "
            }
            // The result is right-aligned to six characters, so "1 ms" becomes "  1 ms".
            return "%6s".format("$v $u")
        }

        fun logTask(task: Task, queue: TaskQueue, message: String) {
            // The message is left-aligned and padded to 22 characters, so "scheduled" in queue
            // "q1" gives "q1 scheduled" followed by 13 spaces, then ": " and the task name.
            TaskRunner.logger.fine(queue.name + " " + "%-22s".format(message) + ": " + task.name)
        }

        fun constrainWidth(
            constraints: Constraints,
            enforceConstraints: Boolean,
            rules: Int,
            density: Float
        ): Constraints {
            // The incoming max width is kept only when the width is bounded and enforceConstraints
            // is set or rules is 2, 4 or 5. Otherwise the width is unbounded at Int.MAX_VALUE.
            val maxWidth = if ((enforceConstraints ||
                        rules == 2 ||
                        rules == 4 ||
                        rules == 5) &&
                constraints.hasBoundedWidth
            ) {
                constraints.maxWidth
            } else {
                Int.MAX_VALUE
            }
            // Minimum width and height become 0, and the maximum height is kept. When maxWidth
            // equals the incoming minWidth, the width is fixed at maxWidth. Otherwise the value
            // from ceilToIntPx(density) is clamped to minWidth..maxWidth, so 120 with 0..100 gives
            // 100.
            return Constraints(
                0,
                if (maxWidth != constraints.minWidth) {
                    TextLayoutMath.ceilToIntPx(density).coerceIn(constraints.minWidth, maxWidth)
                } else {
                    maxWidth
                },
                0,
                constraints.maxHeight
            )
        }

        /**
         * Fills the autofill [structure] from the semantics of [node] and of its merged descendants.
         */
        fun populateAutofillStructure(
            structure: ViewStructure,
            node: LayoutNode,
            autofillId: AutofillId,
            packageName: String,
            rectManager: RectManager
        ) {
            // The first pass reads only this node's own collapsed semantics. Values needed later
            // are held in locals, while content description, focus, click, long-click and
            // focusable are written straight to the structure. Only the first content description
            // is used. Sensitivity starts true and stays so unless IsSensitiveData is set to
            // false.
            var contentDataType: ContentDataType? = null
            var hasSetTextAction = false
            var toggleableState: ToggleableState? = null
            var editableText: AnnotatedString? = null
            var fillableData: AndroidFillableData? = null
            var contentType: AutofillContentType? = null
            var selected: Boolean? = null
            var role: Role? = null
            var isPassword = false
            var isSensitiveData = true
            var maxTextLength: Int? = null
            node.collapsedSemantics?.props?.forEach { key, value ->
                when (key) {
                    SemanticsProperties.ContentDataType -> contentDataType = value as ContentDataType
                    SemanticsProperties.ContentDescription -> {
                        val description = (value as List<String>).firstOrNull()
                        if (description != null) {
                            structure.setContentDescription(description)
                        }
                    }
                    SemanticsProperties.ContentType -> contentType = value as AutofillContentType
                    SemanticsProperties.FillableData -> fillableData = value as AndroidFillableData
                    SemanticsProperties.EditableText -> editableText = value as AnnotatedString
                    SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
                    SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
                    // The Password key alone marks the field, whatever its value.
                    SemanticsProperties.Password -> isPassword = true
                    SemanticsProperties.IsSensitiveData -> isSensitiveData = value as Boolean
                    SemanticsProperties.Role -> role = value as Role
                    SemanticsProperties.Selected -> selected = value as Boolean
                    SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
                    SemanticsActions.OnClick -> structure.setClickable(true)
                    SemanticsActions.OnLongClick -> structure.setLongClickable(true)
                    SemanticsActions.RequestFocus -> structure.setFocusable(true)
                    SemanticsActions.SetText -> hasSetTextAction = true
                }
            }

            // Merging works on a copy, so the node's own configuration is left unchanged. Children
            // are taken from the end of the list, which makes the walk depth-first. A child that
            // merges its own descendants is skipped along with its subtree, and a clearing child
            // is merged but its children are not visited.
            var mergedConfig = node.collapsedSemantics
            if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
                mergedConfig = mergedConfig.copy()
                val queue = MutableObjectList<LayoutNode>(node.children.size)
                queue.addAll(node.children)
                while (queue.isNotEmpty()) {
                    val child = queue.removeAt(queue.size - 1)
                    val childConfig = child.collapsedSemantics
                    if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                        mergedConfig.mergeChild(childConfig)
                        if (!childConfig.isClearingSemantics) {
                            queue.addAll(child.children)
                        }
                    }
                }
            }
            var text: List<AnnotatedString>? = null
            // Only Disabled and Text are read from the merged configuration, so descendant text
            // reaches the structure while the other values above come from the node alone.
            mergedConfig?.props?.forEach { key, value ->
                if (key == SemanticsProperties.Disabled) {
                    structure.setEnabled(false)
                } else if (key == SemanticsProperties.Text) {
                    text = value as List<AnnotatedString>
                }
            }

            // Copying into vals lets the compiler smart-cast values that the lambdas above
            // assigned.
            val dataType = contentDataType
            val toggleState = toggleableState
            val editable = editableText
            val fillable = fillableData
            val autofillContentType = contentType
            val isSelected = selected
            val nodeRole = role
            val textLength = maxTextLength
            val textValues = text

            // The root node gets virtual id -1; every other node uses its semanticsId.
            val virtualId = (if (node.parent == null) null else node.semanticsId) ?: -1
            structure.setAutofillId(autofillId, virtualId)
            structure.setId(virtualId, packageName, null, null)
            // An explicit ContentDataType wins. Otherwise a SetText action gives type 1, a
            // toggleable state gives type 2, and with none of these no type is set.
            val autofillType: Int? = if (dataType != null) {
                dataType.dataType
            } else if (hasSetTextAction) {
                1
            } else if (toggleState != null) {
                2
            } else {
                null
            }
            if (autofillType != null) {
                structure.setAutofillType(autofillType)
            }
            if (editable != null) {
                structure.setAutofillValue(AutofillValue.forText(editable.text))
            }
            // Fillable data is written after the editable text, so it replaces the text value when
            // both are present.
            if (fillable != null) {
                structure.setAutofillValue(fillable.autofillValue)
            }
            if (autofillContentType != null) {
                val hints = AutofillHints.of(autofillContentType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }
            // The position comes from the rect stored for this semantics id, with zero scroll
            // offsets. Width and height are right - left and bottom - top.
            rectManager.rects.withRect(node.semanticsId) { left, top, right, bottom ->
                structure.setDimens(left, top, 0, 0, right - left, bottom - top)
            }
            if (isSelected != null) {
                structure.setSelected(isSelected)
            }
            // A toggleable state makes the node checkable, and checked only when On. Otherwise
            // Selected stands in for checked, except on tabs.
            if (toggleState != null) {
                structure.setCheckable(true)
                structure.setChecked(toggleState == ToggleableState.On)
            } else if (isSelected != null && (nodeRole == null || nodeRole != Role.Tab)) {
                structure.setCheckable(true)
                structure.setChecked(isSelected)
            }
            // The password hint is the first hint mapped for the Password content type. A node is
            // a password field if it has the Password property or if its own content type's hints
            // include that hint.
            val passwordHint = AutofillHints.of(AutofillContentType.Password)!!.first()
            val hasPasswordHint = autofillContentType != null &&
                    AutofillHints.of(autofillContentType)?.contains(passwordHint) == true
            val isPasswordField = isPassword || hasPasswordHint
            structure.setDataIsSensitive(isPasswordField || isSensitiveData)
            // The node is reported INVISIBLE only when its outer coordinator is transparent.
            structure.setVisibility(if (!node.outerCoordinator.isTransparent()) View.VISIBLE else View.INVISIBLE)
            if (textValues != null) {
                // Each text entry is followed by a newline, so ["a", "b"] becomes "a\nb\n".
                var joined = ""
                for (i in textValues.indices) {
                    joined = joined + textValues[i].text + '\n'
                }
                structure.setText(joined)
                structure.setClassName("android.widget.TextView")
            }
            // Class names are set in sequence and the last one applies. TextView is set for text,
            // then a role-based name for leaf nodes with a role, then EditText for any node with a
            // SetText action.
            if (node.children.isEmpty() && nodeRole != null) {
                val className = RoleClassNames.of(nodeRole)
                if (className != null) {
                    structure.setClassName(className)
                }
            }
            if (hasSetTextAction) {
                structure.setClassName("android.widget.EditText")
                // ViewStructure.setMaxTextLength exists only from API 28, hence the version check.
                if (Build.VERSION.SDK_INT >= 28 && textLength != null) {
                    structure.setMaxTextLength(textLength)
                }
                if (isPasswordField) {
                    PasswordInputType.apply(structure)
                }
            }
        }

        /**
         * Schedules a recording for the current playback in the view model scope.
         */
        fun scheduleRecording(
            viewModel: PlayerViewModel,
            recurrence: RecordingRecurrence
        ) {
            // The coroutine is launched in viewModelScope and not awaited, so this returns at
            // once, and the recording call is cancelled if that scope is cancelled.
            viewModel.viewModelScope.launch {
                viewModel.recordCurrentProgram(recurrence)
            }
        }

        /**
         * Ends the cast session, marks the cast connection as disconnected and reports it.
         */
        fun disconnect(viewModel: PlayerViewModel) {
            // Discovery stops and the active session is dropped before the current session ends
            // with stop-casting set to true. Then the state becomes DISCONNECTED and a NETWORK
            // playback error is shown, even if no controller existed.
            val castManager = viewModel.castManager
            castManager.stopDiscovery()
            castManager.activeSession = null
            val castController = castManager.castController
            if (castController != null) {
                castController.sessionManager?.endCurrentSession(true)
            }
            val status = CastState.DISCONNECTED
            castManager.connectionState.value = status
            val message = viewModel.appContext.getString(R.string.error_connection_disconnected)
            viewModel.showPlaybackError(message, ErrorCategory.NETWORK)
        }

        /**
         * The comparison is signed: bytes from -128 to -65 give false, and all others, including
         * every non-negative byte, give true.
         */
        fun isNotTrailingByte(value: Byte): Boolean = value > -65

        /**
         * These overloads take their arguments in different orders. Here the values come before
         * the template, while checkArgumentInt puts the template first and the value last. Check
         * the order before changing a call.
         */
        fun checkArgumentLongs(first: Long, second: Long, template: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, first, second))
            }
        }

        fun checkArgumentLong(value: Long, template: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, value))
            }
        }

        fun checkArgumentInt(template: String, expression: Boolean, value: Int) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, value))
            }
        }

        fun checkArgumentComparable(expression: Boolean, template: String, value: Comparable<*>?) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, value))
            }
        }

        fun checkArgumentFormatted(expression: Boolean, template: String, first: Any?, second: Comparable<*>?) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, first, second))
            }
        }

        fun checkArgumentInts(
            first: Int, second: Int, template: String, expression: Boolean
        ) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(template, first, second))
            }
        }

        /**
         * A null message becomes the text "null" through toString().
         */
        fun checkArgumentWithMessage(
            message: String?,
            expression: Boolean
        ) {
            if (!expression) throw IllegalArgumentException(message.toString())
        }

        fun checkArgument(expression: Boolean) {
            if (!expression) throw IllegalArgumentException()
        }

        /**
         * Builds the text for a failed position check. Index 5 with size 3 gives "index (5) must
         * not be greater than size (3)". A negative index is reported first, and a negative size
         * throws IllegalArgumentException instead of returning a message.
         */
        fun badPositionIndex(desc: String, index: Int, size: Int): String {
            if (index < 0) return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

}

/**
 * Consumes one int marker first. Only a non-zero marker lets the creator read an object from the
 * bytes that follow; 0 gives null.
 */
fun readNullableParcelable(
    parcel: Parcel,
    creator: Parcelable.Creator<*>
): Any? {
    return if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}

/**
 * Same layout as readNullableParcelable: an int marker, then an object only when the marker is
 * non-zero.
 */
fun readOptionalParcelable(
    parcel: Parcel,
    creator: Parcelable.Creator<*>
): Any? {
    return if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}

/**
 * Adds the wrapped 32-bit tick difference, converted to microseconds at [sampleRate], to [formatTimeUs].
 */
fun addTimeDelta(formatTimeUs: Long, previousTimeUs: Long, currentTimeUs: Long, sampleRate: Int): Long {
    // The difference is masked to an unsigned 32-bit value, so a wrapped counter still gives a
    // positive count: previous 4294967286 and current 10 give 20 ticks. Ticks are then
    // scaled by 1,000,000 / sampleRate and rounded down, so 48000 ticks at 48000 give 1,000,000
    // µs.
    return formatTimeUs +
            Util.scaleLargeValue(
                (currentTimeUs - previousTimeUs) and 0xFFFFFFFFL,
                1000000L,
                sampleRate.toLong(),
                RoundingMode.DOWN
            )
}

/**
 * Decides what to return for a missing file: a StorageLockedException wrapping e when credential
 * storage looks locked, otherwise e itself. It first reads the per-user "ce_available" system
 * property through reflection. If that read fails or the value is not "true", it probes the file's
 * parent directory by creating a test file there.
 */
fun inspectFile(path: String?, e: FileNotFoundException): Exception {
    var ceAvailable = false
    try {
        val method: Method = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
        // The first int written by the user's handle is read as the user id. Any failure falls
        // back to user 0 and is logged.
        val userId = try {
            val parcel = Parcel.obtain()
            try {
                android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                parcel.readInt()
            } finally {
                parcel.recycle()
            }
        } catch (t: Throwable) {
            Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.")
            0
        }
        // The property defaults to "false", so a missing property counts as unavailable.
        val value = method.invoke(null, "sys.user.$userId.ce_available", "false")
        ceAvailable = (value as String) == "true"
    } catch (t2: Throwable) {
        // Reflection errors are kept as suppressed exceptions on e, and the probe below still
        // runs.
        e.addSuppressed(t2)
    }
    if (!ceAvailable && path != null) {
        // A file next to the missing one can only be created while credential storage is unlocked
        val siblingFile = File(File(path).parentFile, "siblingTestFile.txt")
        if (siblingFile.exists()) {
            siblingFile.delete()
        }
        try {
            siblingFile.createNewFile()
        } catch (e1: IOException) {
            // Only an IOException from createNewFile is taken as locked storage. If the probe
            // succeeds, the original exception is returned, and the finally block deletes the test
            // file either way.
            return StorageLockedException(e)
        } finally {
            siblingFile.delete()
        }
        return e
    }
    return e
}
