package app.brarevel.sync2

/** What started a provider sync: the first sync of a new provider, or one the user asked for. */
enum class SyncTrigger { INITIAL_ONBOARDING, FOREGROUND }
