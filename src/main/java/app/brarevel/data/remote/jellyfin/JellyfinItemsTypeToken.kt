package app.brarevel.data.remote.jellyfin

import com.google.gson.reflect.TypeToken

/** Gson type token for [JellyfinItemsResponseDto]. */
internal class JellyfinItemsTypeToken : TypeToken<JellyfinItemsResponseDto>()
