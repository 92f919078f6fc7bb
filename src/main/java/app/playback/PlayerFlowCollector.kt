package app.playback

import kotlinx.coroutines.flow.FlowCollector

/** The collectors ViewModelFlowCollector names; only its step collector, which drops each pair (no file says more). */
internal object PlayerFlowCollector {
    val stepCollector: FlowCollector<Any?> = FlowCollector { }
}
