package app.brarevel.data.remote.stalker

/** Sessão autenticada em cache. */
data class CachedAuth(val session: StalkerRequestContext, val profile: StalkerProfile)
