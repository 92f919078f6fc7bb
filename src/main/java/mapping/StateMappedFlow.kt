package mapping

/** One field of a state flow, as a flow: sync2's SourceFlowCollector under the name the movie library calls it. */
typealias StateMappedFlow = app.brarevel.sync2.SourceFlowCollector
