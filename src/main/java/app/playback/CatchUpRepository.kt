package app.playback

import app.brarevel.data.local.entity.ChannelBrowseEntity
import app.brarevel.data.remote.jellyfin.UtcQueryLambda
import app.brarevel.data.remote.xtream.XtreamUrlBuilder
import app.brarevel.data.remote.xtream.XtreamUrlCodec
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.brarevel.sync.LutcQueryLambda
import app.brarevel.sync.ProviderRepository
import app.security.CredentialsUnreadableException
import browse.ChannelDao
import java.io.IOException
import java.security.GeneralSecurityException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Archive (catch-up) links of a live channel's past programme. A channel imported with a
 * catch-up source (M3U `catchup-source`) fills that template with the programme's times; a
 * channel of an Xtream Codes provider that keeps an archive (`tv_archive`) plays from the panel's
 * timeshift address, in its path form first and its `timeshift.php` form as the fallback; an M3U
 * channel marked for catch-up without a source asks its own stream for the times (`utc`/`lutc`).
 */
class CatchUpRepository(
    private val channelDao: ChannelDao,
    private val providerRepository: ProviderRepository,
    private val crypto: CredentialCrypto,
) {

    /**
     * The archive streams of channel [channelId] on provider [providerId] between [startSec] and
     * [endSec] (epoch seconds), the one to try first first; empty when the channel keeps none for
     * that time. Throws [CredentialsUnreadableException] when the provider's password can't be read.
     */
    suspend fun getCatchUpStreams(providerId: Long, channelId: Long, startSec: Long, endSec: Long): List<StreamInfo> {
        if (endSec <= startSec) return emptyList()
        val channel = channelDao.getChannelBrowseById(channelId) ?: return emptyList()
        val provider = providerRepository.findProvider(providerId) ?: return emptyList()
        val nowSec = System.currentTimeMillis() / 1000L
        if (!withinArchive(channel, startSec, nowSec)) return emptyList()
        val userAgent = provider.httpUserAgent.takeIf { it.isNotBlank() }
        val source = channel.catchUpSource?.trim().orEmpty()
        val urls = when {
            source.isNotEmpty() -> listOf(templateUrl(channel.streamUrl, source, startSec, endSec, nowSec, TimeZone.getDefault()))
            !channel.catchUpSupported -> emptyList()
            provider.type == ProviderType.XTREAM_CODES && channel.streamId > 0L ->
                xtreamArchiveUrls(provider, readPassword(provider), channel.streamId, startSec, endSec, TimeZone.getDefault())
            provider.type == ProviderType.M3U && channel.streamUrl.isNotBlank() ->
                listOf(appendQuery(channel.streamUrl, "utc=$startSec&lutc=$nowSec"))
            else -> emptyList()
        }
        return urls.map { url ->
            StreamInfo(url = url, title = channel.name, posterUrl = channel.logoUrl, userAgent = userAgent,
                streamType = StreamType.fromContainerExtension(url.substringBefore('?').substringAfterLast('.', "")))
        }
    }

    private fun readPassword(provider: Provider): String =
        try {
            crypto.decryptIfNeeded(provider.password)
        } catch (e: GeneralSecurityException) {
            throw CredentialsUnreadableException(cause = e)
        } catch (e: IOException) {
            // The key set itself could not be read.
            throw CredentialsUnreadableException(cause = e)
        }

    companion object {
        private const val DAY_SEC = 24L * 60L * 60L

        /** Whether [program] of [channel] can be asked for from the archive: a real programme that has begun. */
        fun isReplayable(channel: Channel, program: Program, nowMs: Long = System.currentTimeMillis()): Boolean =
            channel.id > 0L && program.endTime > program.startTime && program.startTime < nowMs

        /** Whether [startSec] lies in the days the channel keeps (any time when it names no count). */
        fun withinArchive(channel: ChannelBrowseEntity, startSec: Long, nowSec: Long): Boolean =
            channel.catchUpDays <= 0 || startSec >= nowSec - channel.catchUpDays * DAY_SEC

        /**
         * The panel's timeshift links: `/timeshift/user/pass/minutes/yyyy-MM-dd:HH-mm/id.ts`, then
         * `/streaming/timeshift.php?...`; the start in [zone], the length in whole minutes rounded up.
         */
        fun xtreamArchiveUrls(provider: Provider, password: String, streamId: Long, startSec: Long, endSec: Long, zone: TimeZone): List<String> {
            val base = XtreamUrlBuilder.normalizeServerUrl(provider.serverUrl)
            val user = XtreamUrlCodec.encode(provider.username)
            val pass = XtreamUrlCodec.encode(password)
            val minutes = (endSec - startSec + 59L) / 60L
            val start = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).apply { timeZone = zone }.format(Date(startSec * 1000L))
            return listOf(
                "$base/timeshift/$user/$pass/$minutes/$start/$streamId.ts",
                "$base/streaming/timeshift.php?username=$user&password=$pass&stream=$streamId&start=$start&duration=$minutes",
            )
        }

        /**
         * [template] with the programme's times put in: `{utc}`/`${start}` the start, `{utcend}`/`${end}`
         * the end, `{lutc}`/`${now}`/`${timestamp}` now, `{duration}` and `{offset}` in seconds, and
         * `{Y}{m}{d}{H}{M}{S}` the start's date and time in [zone]. A template without a scheme
         * (`?utc={utc}`) is added to the channel's own [streamUrl].
         */
        fun templateUrl(streamUrl: String, template: String, startSec: Long, endSec: Long, nowSec: Long, zone: TimeZone): String {
            val date = Date(startSec * 1000L)
            fun part(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.format(date)
            val values = linkedMapOf(
                "utcend" to endSec.toString(), "end" to endSec.toString(),
                "utc" to startSec.toString(), "start" to startSec.toString(),
                "lutc" to nowSec.toString(), "now" to nowSec.toString(), "timestamp" to nowSec.toString(),
                "duration" to (endSec - startSec).toString(), "offset" to (nowSec - startSec).toString(),
                "Y" to part("yyyy"), "m" to part("MM"), "d" to part("dd"),
                "H" to part("HH"), "M" to part("mm"), "S" to part("ss"),
            )
            var filled = template
            for ((name, value) in values) {
                filled = filled.replace("\${$name}", value).replace("{$name}", value)
            }
            return if (filled.contains("://")) filled else appendQuery(streamUrl, filled.trimStart('?', '&'))
        }

        /**
         * [query]'s parameters added to [url]; the link's own `utc=`/`lutc=` take the new times in place, through the
         * first commit's [UtcQueryLambda] and [LutcQueryLambda].
         */
        private fun appendQuery(url: String, query: String): String = query.split('&').fold(url) { joined, pair ->
            val name = pair.substringBefore('=')
            val seconds = pair.substringAfter('=').toLongOrNull()
            val replacement: ((Any?) -> Any?)? = when (name) {
                "utc" -> seconds?.let { UtcQueryLambda(it) }
                "lutc" -> seconds?.let { LutcQueryLambda(it) }
                else -> null
            }
            val existing = replacement?.let { Regex("([?&])$name=[^&]*") }
            if (replacement != null && existing != null && existing.containsMatchIn(joined)) existing.replace(joined) { replacement(it) as String }
            else joined + (if (joined.contains('?')) "&" else "?") + pair
        }
    }
}
