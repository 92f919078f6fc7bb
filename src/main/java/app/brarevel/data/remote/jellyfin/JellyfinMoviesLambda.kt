/*
 * Asks fetchItems for items of type Movie, searching recursively, without images or user data, and
 * requesting the listed metadata fields.
 */
package app.brarevel.data.remote.jellyfin

import app.brarevel.domain.model.Provider

suspend fun JellyfinClient.fetchMovies(provider: Provider) = fetchItems(
    provider, mapOf(
        "IncludeItemTypes" to "Movie",
        "Recursive" to "true",
        "EnableImages" to "false",
        "EnableUserData" to "false",
        "Fields" to "Overview,ProviderIds,ProductionYear,PremiereDate,RunTimeTicks,Genres," +
                "CommunityRating,ImageTags,BackdropImageTags,MediaSources,DateCreated,Path"
    )
)
