/*
 * Records one successful VOD playback for a channel. It reads the current observation map once
 * through first(), adds one to successCount, stamps lastSuccessfulAt with the current time and
 * keeps the failure fields. A missing entry starts from zeros, e.g. 3 successes and 1 failure
 * become 4 and 1.
 */
package app.playback

import app.brarevel.domain.model.VodVariantObservation
import kotlinx.coroutines.flow.first

            internal suspend fun PlayerViewModel.recordVodSuccess(
                channelId: Long
            ) {
                val current = repository.vodVariantObservations.first()[channelId]
                repository.recordVodVariant(
                    channelId = channelId,
                    observation = VodVariantObservation(
                        successCount = (current?.successCount ?: 0) + 1,
                        failureCount = current?.failureCount ?: 0,
                        lastSuccessfulAt = System.currentTimeMillis(),
                        lastFailedAt = current?.lastFailedAt ?: 0L
                    )
                )
            }
