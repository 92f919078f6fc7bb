/*
 * Indexes one provider's catalog for one content type or for all of them, and does nothing for
 * providers that are not Xtream. It decrypts the stored password, maps the entity to a provider
 * and builds one client from two settings flags. Each type is handed to the owner's live or
 * movie/series indexer, unless its job needs no indexing and no full refresh is asked for. A
 * failure is classified and recorded on that type's job, and its message is kept. Any failure
 * turns the whole run into one error result; cancellation is rethrown.
 */
package app.brarevel.sync2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Result
import tokens.EntityMappers as ProviderEntityMapper
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.flow.first

/**
 * Indexes the Xtream catalog of one provider, either for [contentType] or, when it is null,
 * for live, movie and series content. Failures are recorded on the type's index job and
 * collected into a single error result.
 */
internal class ProviderIndexTask(
    private val owner: SyncManager,
    private val providerId: Long,
    private val contentType: ContentType?,
    private val fullRefresh: Boolean,
    private val initialLimit: Int?,
) {

    suspend fun run(): Result<Unit> {
        val entity = owner.providerDao.getProviderById(providerId)
            ?: return Result.error("Provider $providerId not found")
        // A provider of another type returns success without reading or writing any index job.
        if (entity.type != ProviderType.XTREAM_CODES) return Result.success(Unit)

        val decryptedProvider = entity.copy(
            password = owner.credentialCrypto.decryptIfNeeded(entity.password),
        )
        val providerObj = ProviderEntityMapper.toProvider(decryptedProvider)
        val forceValue = owner.settings.forceEnabled.first()
        val xtreamAlias = owner.settings.xtreamAliasEnabled.first()
        val xtreamClient = owner.xtreamClientFor(providerObj, forceValue, xtreamAlias)

        // Null expands to live, movie and series, in that order. Any other value gives an empty
        // list, so the loop is skipped and success is returned.
        val types = when (contentType) {
            null -> listOf(ContentType.LIVE, ContentType.MOVIE, ContentType.SERIES)
            ContentType.LIVE -> listOf(ContentType.LIVE)
            ContentType.MOVIE -> listOf(ContentType.MOVIE)
            ContentType.SERIES -> listOf(ContentType.SERIES)
            else -> emptyList()
        }

        var retryable = false
        val messages = ArrayList<String>()
        val errors = ArrayList<Throwable>()
        for (ct in types) {
            val job = owner.indexJobDao.getJob(providerId, ct.name)
            // Unless a full refresh is requested, only types whose job needs indexing are processed
            if (!fullRefresh && !owner.needsIndexing(job)) continue

            val outcome = runCatching {
                when (ct) {
                    // Live indexing takes only the provider id and does not use the client built
                    // above.
                    ContentType.LIVE -> owner.indexLive(providerId, null)
                    ContentType.MOVIE, ContentType.SERIES ->
                        owner.indexMoviesAndSeries(providerObj, xtreamClient, ct, initialLimit, null)
                    else -> Unit
                }
            }
            // A type that indexed without error moves on to the next type.
            val error = outcome.exceptionOrNull() ?: continue
            // runCatching also catches cancellation, so it is rethrown here to stop the whole run.
            if (error is kotlinx.coroutines.CancellationException) throw error

            val state = owner.classifyFailure(error)
            // The job is read again because the indexer may have changed its state during the
            // failed run.
            val current = owner.indexJobDao.getJob(providerId, ct.name)
            // A partially indexed job keeps its state
            if (current?.state != "PARTIAL") {
                val now = System.currentTimeMillis()
                owner.updateIndexJob(
                    providerId,
                    ct.name,
                    state,
                    now,
                    lastAttemptAt = now,
                    lastError = owner.errorFormatter.describe(error),
                )
            }
            errors.add(error)
            // Once any failing type gets a state other than FAILED_PERMANENT, the whole result
            // counts as retryable.
            retryable = retryable || state != "FAILED_PERMANENT"
            // For example, MOVIE becomes "Movie".
            val label = ct.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
            messages.add("${label} indexing failed: ${owner.errorFormatter.describe(error)}")
        }

        if (messages.isNotEmpty()) {
            val message = messages.joinToString("; ")
            // The message joins every failure, such as "Live indexing failed: …; Series indexing
            // failed: …", but only the last error becomes the cause.
            val t: Throwable = if (retryable) IOException(message, errors.lastOrNull()) else IllegalStateException(message, errors.lastOrNull())
            // The result's own text is only the last failure message; the joined text lives in the
            // throwable.
            return Result.error(messages.last(), t)
        }
        return Result.success(Unit)
    }
}
