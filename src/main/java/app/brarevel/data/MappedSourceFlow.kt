package app.brarevel.data

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.Flow

/** CombinedStateLoader's source with no category open (kind 22): the provider's channel lists as they come. */
fun MappedSourceFlow(channels: Flow<List<Channel>>, kind: Int): Flow<Any?> = channels
