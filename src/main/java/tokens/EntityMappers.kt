package tokens

import app.brarevel.data.local.entity.CombinedM3uProfileEntity
import app.brarevel.data.local.entity.CombinedM3uProfileMemberWithProvider
import app.brarevel.data.local.entity.EpgProgrammeEntity
import app.brarevel.data.local.entity.MovieBrowseEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Series

/**
 * Maps database rows to domain objects and back. Text columns that may be null become "" where
 * the domain field is not nullable, and "" goes back to null when stored.
 */
object EntityMappers {
    /** A programme of the provider's own guide. */
    @JvmStatic
    fun toProgram(entity: ProgramEntity): Program = Program(
        id = entity.id,
        channelId = entity.channelId,
        title = entity.title,
        description = entity.description.orEmpty(),
        startTime = entity.startTime,
        endTime = entity.endTime,
        lang = entity.lang.orEmpty(),
        hasArchive = entity.hasArchive,
        providerId = entity.providerId,
    )

    /** A programme of an external XMLTV guide, shown for [providerId]'s channel; it has no archive. */
    @JvmStatic
    fun toProgram(entity: EpgProgrammeEntity, providerId: Long): Program = Program(
        id = entity.id,
        channelId = entity.xmltvChannelId,
        title = entity.title,
        description = entity.description.orEmpty(),
        startTime = entity.startTime,
        endTime = entity.endTime,
        providerId = providerId,
    )

    /** The row stored for a programme; fetchedAt is the time of storing. */
    @JvmStatic
    fun toProgramEntity(program: Program): ProgramEntity = ProgramEntity(
        id = program.id,
        providerId = program.providerId,
        channelId = program.channelId,
        title = program.title,
        description = program.description.ifEmpty { null },
        startTime = program.startTime,
        endTime = program.endTime,
        lang = program.lang.ifEmpty { null },
        hasArchive = program.hasArchive,
        fetchedAt = System.currentTimeMillis(),
    )

    @JvmStatic
    fun toMovieFromBrowse(entity: MovieBrowseEntity): Movie = Movie(
        id = entity.id,
        name = entity.name,
        posterUrl = entity.posterUrl,
        categoryId = entity.categoryId,
        categoryName = entity.categoryName,
        streamUrl = entity.streamUrl,
        containerExtension = entity.containerExtension,
        genre = entity.genre,
        releaseDate = entity.releaseDate,
        year = entity.year,
        durationSeconds = entity.durationSeconds,
        rating = entity.rating,
        providerId = entity.providerId,
        streamId = entity.streamId,
        isAdult = entity.isAdult,
        isUserProtected = entity.isUserProtected,
        watchProgress = entity.watchProgress,
        lastWatchedAt = entity.lastWatchedAt,
        addedAt = entity.addedAt,
    )

    @JvmStatic
    fun toSeriesFromBrowse(entity: SeriesBrowseEntity): Series = Series(
        id = entity.id,
        name = entity.name,
        posterUrl = entity.posterUrl,
        categoryId = entity.categoryId,
        categoryName = entity.categoryName,
        genre = entity.genre,
        releaseDate = entity.releaseDate,
        rating = entity.rating,
        tmdbId = entity.tmdbId,
        lastModified = entity.lastModified,
        providerId = entity.providerId,
        seriesId = entity.seriesId,
        providerSeriesId = entity.providerSeriesId,
        isAdult = entity.isAdult,
        isUserProtected = entity.isUserProtected,
    )

    @JvmStatic
    fun toCombinedM3uProfile(row: CombinedM3uProfileEntity, members: List<CombinedM3uProfileMember>): CombinedM3uProfile =
        CombinedM3uProfile(
            id = row.id,
            name = row.name,
            enabled = row.enabled,
            members = members,
        )

    @JvmStatic
    fun toCombinedM3uProfileMember(relation: CombinedM3uProfileMemberWithProvider): CombinedM3uProfileMember =
        CombinedM3uProfileMember(
            id = relation.id,
            profileId = relation.profileId,
            providerId = relation.providerId,
            priority = relation.priority,
            enabled = relation.enabled,
            providerName = relation.providerName,
        )
}
