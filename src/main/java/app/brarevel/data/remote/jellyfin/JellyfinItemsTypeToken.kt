package app.brarevel.data.remote.jellyfin

import com.google.gson.reflect.TypeToken

/** Gson type token for [XtreamProfile]. */
class JellyfinItemsTypeToken : TypeToken<XtreamProfile>()
