package app.brarevel.data.remote.jellyfin

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps the generic type QuickConnectStatus available at runtime for Gson
 * deserialization.
 */
class QuickConnectStatusTypeToken : TypeToken<QuickConnectStatus>()
