package app.brarevel.data.remote.jellyfin

import app.brarevel.domain.model.Provider

/**
 * Same shape as fetchMovies, but requests DateLastMediaAdded instead of MediaSources, since series
 * rows carry no media sources.
 */
suspend fun JellyfinClient.fetchSeries(provider: Provider) = fetchItems(
    provider, mapOf(
        "IncludeItemTypes" to "Series",
        "Recursive" to "true",
        "EnableImages" to "false",
        "EnableUserData" to "false",
        "Fields" to "Overview,ProviderIds,ProductionYear,PremiereDate,RunTimeTicks,Genres," +
                "CommunityRating,ImageTags,BackdropImageTags,DateCreated,DateLastMediaAdded,Path"
    )
)

/**
 * Every episode of the library in one request, with its series id, season and episode numbers and
 * media sources; as fetchMovies, without images or user data.
 */
suspend fun JellyfinClient.fetchEpisodes(provider: Provider) = fetchItems(
    provider, mapOf(
        "IncludeItemTypes" to "Episode",
        "Recursive" to "true",
        "EnableImages" to "false",
        "EnableUserData" to "false",
        "Fields" to "Overview,PremiereDate,RunTimeTicks,CommunityRating,ImageTags,MediaSources,Path"
    )
)
