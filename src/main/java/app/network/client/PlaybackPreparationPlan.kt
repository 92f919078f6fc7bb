/*
 * Bundles the resolved stream type with the timeout profile, retry context and retry policy chosen
 * for one playback preparation.
 */
package app.network.client

import android.support.v4.media.session.n_2
import app.timeshift.StreamType2 as PrefetchEffect

internal data class PlaybackPreparationPlan(
    val resolvedStreamType: PrefetchEffect,
    val timeoutProfile: StreamIdsQueryBlock,
    val retryContext: PlaybackRetryContext,
    val retryPolicy: n_2,
)
