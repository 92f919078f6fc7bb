/*
 * Records one failed VOD playback for a channel. It reads the current observation map once through
 * first(), adds one to failureCount, stamps lastFailedAt with the current time and keeps the
 * success fields. A missing entry starts from zeros, e.g. 3 successes and 1 failure become 3 and
 * 2.
 */
package app.playback

import app.brarevel.domain.model.VodVariantObservation
import kotlinx.coroutines.flow.first

            internal suspend fun PlayerViewModel.recordVodFailure(
                channelId: Long
            ) {
                val current = repository.vodVariantObservations.first()[channelId]
                repository.recordVodVariant(
                    channelId = channelId,
                    observation = VodVariantObservation(
                        successCount = current?.successCount ?: 0,
                        failureCount = (current?.failureCount ?: 0) + 1,
                        lastSuccessfulAt = current?.lastSuccessfulAt ?: 0L,
                        lastFailedAt = System.currentTimeMillis()
                    )
                )
            }
