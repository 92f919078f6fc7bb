package app.brarevel.data.remote.stalker

/** An open session on a Stalker portal: the token its handshake gave, sent as the bearer of each request. */
class StalkerRequestContext(val token: String)
