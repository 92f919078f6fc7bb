/*
 * Bundles many small unrelated functions into one function object, picking the body by the integer
 * kind given at construction. Kinds 0 to 6 and 14 configure navigation and JSON builders and
 * return Unit. Kinds 7 to 13 and 15 to 25 turn bytes, network interfaces, pairs, map entries,
 * Stalker channels, errors and regex matches into strings, flags, ranks or sequences. Kinds 26 to
 * 28 and the else branch test or format playback history, link annotations and annotated ranges.
 * Kind 5 builds an instance of kind 6 for its pop-up step.
 */
package app.brarevel.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.brarevel.data.remote.stalker.StalkerChannelEntry
import app.brarevel.data.remote.stalker.StalkerLinkStrategy
import app.brarevel.data.remote.xtream.XtreamUrlCodec as XtreamCodec
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import kotlinx.serialization.json.JsonBuilder
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Base64
import java.util.Collections

/** Shared function object; [kind] selects which lambda body runs. */
class ActionDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the input to the one type it expects, so a wrong type throws
     * ClassCastException. Any kind outside 0 to 28 falls to the else branch.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Inclusive popping removes the popUpTo target entry as well as the entries above it.
        0 -> {
            val it = input as PopUpToBuilder
            it.inclusive = true
            Unit
        }
        // Kinds 1 to 4 do the same thing. Single-top keeps a second copy of a destination off the
        // stack when it is already on top.
        1 -> {
            val it = input as NavOptionsBuilder
            it.launchSingleTop = true
            Unit
        }
        2 -> {
            val it = input as NavOptionsBuilder
            it.launchSingleTop = true
            Unit
        }
        3 -> {
            val it = input as NavOptionsBuilder
            it.launchSingleTop = true
            Unit
        }
        4 -> {
            val it = input as NavOptionsBuilder
            it.launchSingleTop = true
            Unit
        }
        // Pops back to "player" inclusive, through kind 6, so any existing player entry is removed
        // before the new one is pushed.
        5 -> {
            val it = input as NavOptionsBuilder
            it.popUpTo("player") { ActionDispatcher(6)(this) }
            it.launchSingleTop = true
            Unit
        }
        6 -> {
            val it = input as PopUpToBuilder
            it.inclusive = true
            Unit
        }
        // A Byte is formatted unsigned in two hex digits, so 10 gives "0a" and -1 gives "ff". Kind
        // 11 is the same.
        7 -> {
            val byte = input as Byte
            ("%02x").format(byte)
        }
        // Keeps only interfaces that are up and are not loopback.
        8 -> {
            val networkInterface = input as NetworkInterface
            networkInterface.isUp && !networkInterface.isLoopback
        }
        // Copies the interface's address enumeration into a list and returns it as a Sequence.
        9 -> {
            val networkInterface = input as NetworkInterface
            Collections.list(networkInterface.inetAddresses).asSequence()
        }
        10 -> {
            val it = input as Inet4Address
            it.hostAddress
        }
        11 -> {
            val byte = input as Byte
            ("%02x").format(byte)
        }
        12 -> {
            val it = input as Pair<*, *>
            "${it.first}=${it.second}"
        }
        // Joins the entry as key=value with no escaping. Kind 18 is the same, and kind 25 encodes
        // both sides first.
        13 -> {
            val (key, value) = input as Map.Entry<String, String>
            "$key=$value"
        }
        // Unknown keys are ignored, default values are written, and null properties are left out
        // of the output.
        14 -> {
            val it = input as JsonBuilder
            it.ignoreUnknownKeys = true
            it.encodeDefaults = true
            it.explicitNulls = false
            Unit
        }
        15 -> {
            // Sort rank of the link strategy
            val channel = input as StalkerChannelEntry
            // The when covers every strategy, so adding a new enum value stops compilation until
            // it is given a rank from 0 to 3.
            when (channel.strategy()) {
                StalkerLinkStrategy.DIRECT_URL -> 0
                StalkerLinkStrategy.MULTI_CMD -> 1
                StalkerLinkStrategy.PLAY_LIVE_PORTAL,
                StalkerLinkStrategy.PLAY_MOVIE_PORTAL,
                StalkerLinkStrategy.LOCALHOST_CMD -> 2
                StalkerLinkStrategy.TEMP_LINK_NGINX,
                StalkerLinkStrategy.TEMP_LINK_FLUSSONIC,
                StalkerLinkStrategy.TEMP_LINK_WOWZA -> 3
            }
        }
        16 -> {
            val channel = input as StalkerChannelEntry
            channel.priority()
        }
        17 -> {
            val it = input as String
            // Splits at the first '=', so "a=b=c" gives ("a", "b=c"). A string with no '=' gives
            // ("", "").
            Pair(it.substringBefore('=', ""), it.substringAfter('=', ""))
        }
        18 -> {
            val (key, value) = input as Map.Entry<String, String>
            "$key=$value"
        }
        19 -> {
            // Variant key: label, strategy name and URL-safe Base64 of the command
            val it = input as StalkerChannelEntry
            // The URL-safe Base64 form holds only letters, digits, '-' and '_', so the command
            // adds no commas. The label is joined as it stands.
            listOf(
                it.label(),
                it.strategy().name,
                Base64.getUrlEncoder()
                    .withoutPadding()
                    .encodeToString(it.command().toByteArray(Charsets.UTF_8)),
            )
                .joinToString(",")
        }
        20 -> {
            val it = input as Throwable
            // Returns null when there is no cause.
            it.cause
        }
        21 -> {
            val matchResult = input as MatchResult
            // The regex needs at least one capture group. Kinds 22 to 24 need groups up to 3 or 2,
            // or groupValues throws.
            val m = matchResult.groupValues[1]
            "$m<redacted>"
        }
        22 -> {
            val matchResult = input as MatchResult
            val p = matchResult.groupValues[1]
            val kind = matchResult.groupValues[2]
            val extension = matchResult.groupValues[3]
            "$p/$kind/<redacted>/<redacted>$extension"
        }
        23 -> {
            val matchResult = input as MatchResult
            val kind = matchResult.groupValues[1]
            val streamId = matchResult.groupValues[2]
            "$kind/timeshift/<redacted>/<redacted>$streamId"
        }
        24 -> {
            val matchResult = input as MatchResult
            val kind = matchResult.groupValues[1]
            val streamId = matchResult.groupValues[2]
            "$kind/timeshifts/<redacted>/<redacted>$streamId"
        }
        25 -> {
            val (first, second) = input as Pair<String, String>
            val left = XtreamCodec.encode(first)
            val right = XtreamCodec.encode(second)
            "$left=$right"
        }
        26 -> {
            // Resumable: a started movie or episode that is less than 95% watched
            val entry = input as PlaybackHistory
            // With a total of 100000 ms, a position of 94000 is resumable because it is below
            // 95000, but 96000 is not. The limit is computed as a Float.
            entry.resumePositionMs > 0L &&
                entry.totalDurationMs > 0L &&
                (entry.contentType == ContentType.MOVIE || entry.contentType == ContentType.SERIES_EPISODE) &&
                entry.resumePositionMs < entry.totalDurationMs * 0.95f
        }
        27 -> {
            val it = input as PlaybackHistory
            "${it.providerId}:${it.contentType.name}:${it.contentId}"
        }
        // True for every link annotation except a URL link.
        28 -> {
            val it = input as LinkAnnotation
            it !is LinkAnnotation.Url
        }
        else -> {
            // Prints the range as half-open, for example "[2, 7)".
            val it = input as AnnotatedString.Range<*>
            "[${it.start}, ${it.end})"
        }
    }
}
