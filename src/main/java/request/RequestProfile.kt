package request

/** The request profile as the Xtream catalog loaders name it: the shared [network.RequestProfile]. */
typealias RequestProfile = network.RequestProfile
