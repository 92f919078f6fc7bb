/*
 * Holds one maintenance outcome as seventeen final fields set once by the constructor: when it
 * ran, four deletion counts, whether vacuum ran, three byte sizes and eight table row counts.
 * equals, hashCode and toString all walk the same fields in declaration order. A field added to
 * the class must be added to all three and to the constructor, or two models that differ only in
 * that field will compare equal.
 */
package app.brarevel.ui4;

/**
 * Result of a database maintenance run together with the table row counts, for display.
 */
public final class DatabaseMaintenanceUiModel {
    public final long ranAt;
    public final int deletedPrograms;
    public final int deletedExternalProgrammes;
    public final int deletedOrphanEpisodes;
    public final int deletedStaleFavorites;
    public final boolean vacuumRan;
    public final long mainDbBytes;
    public final long walBytes;
    /**
     * No relation between reclaimableBytes and mainDbBytes or walBytes is enforced here; each is
     * stored on its own.
     */
    public final long reclaimableBytes;
    public final long channelRows;
    public final long movieRows;
    public final long seriesRows;
    public final long episodeRows;
    public final long programRows;
    public final long epgProgrammeRows;
    public final long playbackHistoryRows;
    public final long favoriteRows;

    /**
     * Every value is copied without checks, so negative counts or sizes are kept exactly as
     * passed.
     */
    public DatabaseMaintenanceUiModel(long ranAt, int deletedPrograms, int deletedExternalProgrammes,
            int deletedOrphanEpisodes, int deletedStaleFavorites, boolean vacuumRan, long mainDbBytes, long walBytes,
            long reclaimableBytes, long channelRows, long movieRows, long seriesRows, long episodeRows,
            long programRows, long epgProgrammeRows, long playbackHistoryRows, long favoriteRows) {
        this.ranAt = ranAt;
        this.deletedPrograms = deletedPrograms;
        this.deletedExternalProgrammes = deletedExternalProgrammes;
        this.deletedOrphanEpisodes = deletedOrphanEpisodes;
        this.deletedStaleFavorites = deletedStaleFavorites;
        this.vacuumRan = vacuumRan;
        this.mainDbBytes = mainDbBytes;
        this.walBytes = walBytes;
        this.reclaimableBytes = reclaimableBytes;
        this.channelRows = channelRows;
        this.movieRows = movieRows;
        this.seriesRows = seriesRows;
        this.episodeRows = episodeRows;
        this.programRows = programRows;
        this.epgProgrammeRows = epgProgrammeRows;
        this.playbackHistoryRows = playbackHistoryRows;
        this.favoriteRows = favoriteRows;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true before any field is read.
        if (this == other) {
            return true;
        }
        // instanceof is false for null and for any other type, so both return false before the
        // cast.
        if (!(other instanceof DatabaseMaintenanceUiModel)) {
            return false;
        }
        DatabaseMaintenanceUiModel model = (DatabaseMaintenanceUiModel) other;
        // Primitives are compared with !=, so longs must match exactly and vacuumRan must have the
        // same truth value, and the first mismatch returns false.
        if (ranAt != model.ranAt) {
            return false;
        }
        if (deletedPrograms != model.deletedPrograms) {
            return false;
        }
        if (deletedExternalProgrammes != model.deletedExternalProgrammes) {
            return false;
        }
        if (deletedOrphanEpisodes != model.deletedOrphanEpisodes) {
            return false;
        }
        if (deletedStaleFavorites != model.deletedStaleFavorites) {
            return false;
        }
        if (vacuumRan != model.vacuumRan) {
            return false;
        }
        if (mainDbBytes != model.mainDbBytes) {
            return false;
        }
        if (walBytes != model.walBytes) {
            return false;
        }
        if (reclaimableBytes != model.reclaimableBytes) {
            return false;
        }
        if (channelRows != model.channelRows) {
            return false;
        }
        if (movieRows != model.movieRows) {
            return false;
        }
        if (seriesRows != model.seriesRows) {
            return false;
        }
        if (episodeRows != model.episodeRows) {
            return false;
        }
        if (programRows != model.programRows) {
            return false;
        }
        if (epgProgrammeRows != model.epgProgrammeRows) {
            return false;
        }
        if (playbackHistoryRows != model.playbackHistoryRows) {
            return false;
        }
        // Once the sixteen earlier fields have matched, this last comparison alone decides the
        // result.
        return favoriteRows == model.favoriteRows;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, and int overflow simply wraps.
        // favoriteRows is added last without a multiply, so two models that differ only by 1 in
        // favoriteRows differ by 1 in hash, and by 31 if the difference is in playbackHistoryRows.
        int hash = Long.hashCode(ranAt) * 31;
        int withPrograms = (hash + Integer.hashCode(deletedPrograms)) * 31;
        int withExternal = (withPrograms + Integer.hashCode(deletedExternalProgrammes)) * 31;
        int withEpisodes = (withExternal + Integer.hashCode(deletedOrphanEpisodes)) * 31;
        // Then deletedStaleFavorites, then vacuumRan, then each long from mainDbBytes
        // to playbackHistoryRows, each step multiplying by 31.
        int rest = (withEpisodes + Integer.hashCode(deletedStaleFavorites)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so vacuumRan alone shifts the
        // running value by 6 before the next multiply.
        rest = (rest + Boolean.hashCode(vacuumRan)) * 31;
        // Long.hashCode folds the high 32 bits into the low ones, so a mainDbBytes of 4294967296
        // and one of 1 both contribute 1; equals still tells them apart.
        rest = (rest + Long.hashCode(mainDbBytes)) * 31;
        rest = (rest + Long.hashCode(walBytes)) * 31;
        rest = (rest + Long.hashCode(reclaimableBytes)) * 31;
        rest = (rest + Long.hashCode(channelRows)) * 31;
        rest = (rest + Long.hashCode(movieRows)) * 31;
        rest = (rest + Long.hashCode(seriesRows)) * 31;
        rest = (rest + Long.hashCode(episodeRows)) * 31;
        rest = (rest + Long.hashCode(programRows)) * 31;
        rest = (rest + Long.hashCode(epgProgrammeRows)) * 31;
        rest = (rest + Long.hashCode(playbackHistoryRows)) * 31;
        return Long.hashCode(favoriteRows) + rest;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order as name=value pairs, with booleans as true or
        // false and sizes as raw byte counts.
        StringBuilder builder = new StringBuilder("DatabaseMaintenanceUiModel(ranAt=").append(ranAt)
                .append(", deletedPrograms=").append(deletedPrograms).append(", deletedExternalProgrammes=")
                .append(deletedExternalProgrammes).append(", deletedOrphanEpisodes=").append(deletedOrphanEpisodes)
                .append(", deletedStaleFavorites=").append(deletedStaleFavorites).append(", vacuumRan=")
                .append(vacuumRan).append(", mainDbBytes=").append(mainDbBytes).append(", walBytes=").append(walBytes)
                .append(", reclaimableBytes=").append(reclaimableBytes).append(", channelRows=").append(channelRows)
                .append(", movieRows=").append(movieRows).append(", seriesRows=").append(seriesRows)
                .append(", episodeRows=").append(episodeRows).append(", programRows=").append(programRows)
                .append(", epgProgrammeRows=").append(epgProgrammeRows).append(", playbackHistoryRows=")
                .append(playbackHistoryRows).append(", favoriteRows=");
        // The closing parenthesis is appended after favoriteRows, so the two statements together
        // form one string.
        return builder.append(favoriteRows).append(")").toString();
    }
}
