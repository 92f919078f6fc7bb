/*
 * Holds the figures from one database maintenance run as an immutable value. It records when the
 * run happened and how many rows four cleanup steps deleted. It also records whether a vacuum ran,
 * three byte sizes and eight per-table row counts. The constructor sets all seventeen public final
 * fields once, and nothing changes them afterwards. equals, hashCode and toString each cover every
 * field, so two snapshots with identical numbers compare equal and print the same.
 */
package app.brarevel.settings;


/**
 * Fields are declared alphabetically, but the constructor, equals, hashCode and toString all
 * follow one fixed order that starts with ranAt. A new field has to be added to all four of them
 * to keep equality and hashing consistent.
 */
public final class DatabaseMaintenanceSnapshot {
    public final long channelRows;
    /**
     * The four deletion counts are int, while every row total, byte size and ranAt are long.
     */
    public final int deletedExternalProgrammes;
    public final int deletedOrphanEpisodes;
    public final int deletedPrograms;
    public final int deletedStaleFavorites;
    public final long episodeRows;
    public final long epgProgrammeRows;
    public final long favoriteRows;
    public final long mainDbBytes;
    public final long movieRows;
    public final long playbackHistoryRows;
    public final long programRows;
    public final long ranAt;
    public final long reclaimableBytes;
    public final long seriesRows;
    public final boolean vacuumRan;
    public final long walBytes;

    /**
     * Arguments are positional: ranAt, the four deletion counts, vacuumRan, the three byte sizes,
     * then the eight row counts. Swapping two adjacent long arguments still compiles, so match
     * names to positions at each call site.
     */
    public DatabaseMaintenanceSnapshot(long ranAt, int deletedPrograms, int deletedExternalProgrammes, int deletedOrphanEpisodes, int deletedStaleFavorites, boolean vacuumRan, long mainDbBytes, long walBytes, long reclaimableBytes, long channelRows, long movieRows, long seriesRows, long episodeRows, long programRows, long epgProgrammeRows, long playbackHistoryRows, long favoriteRows) {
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null. Because the class is final, no subclass can make equality
        // asymmetric.
        if (!(obj instanceof DatabaseMaintenanceSnapshot)) {
            return false;
        }
        DatabaseMaintenanceSnapshot databaseMaintenanceSnapshot = (DatabaseMaintenanceSnapshot) obj;
        // Every field is a primitive compared with ==, so a difference in any single count or size
        // makes two snapshots unequal.
        return this.ranAt == databaseMaintenanceSnapshot.ranAt && this.deletedPrograms == databaseMaintenanceSnapshot.deletedPrograms && this.deletedExternalProgrammes == databaseMaintenanceSnapshot.deletedExternalProgrammes && this.deletedOrphanEpisodes == databaseMaintenanceSnapshot.deletedOrphanEpisodes && this.deletedStaleFavorites == databaseMaintenanceSnapshot.deletedStaleFavorites && this.vacuumRan == databaseMaintenanceSnapshot.vacuumRan && this.mainDbBytes == databaseMaintenanceSnapshot.mainDbBytes && this.walBytes == databaseMaintenanceSnapshot.walBytes && this.reclaimableBytes == databaseMaintenanceSnapshot.reclaimableBytes && this.channelRows == databaseMaintenanceSnapshot.channelRows && this.movieRows == databaseMaintenanceSnapshot.movieRows && this.seriesRows == databaseMaintenanceSnapshot.seriesRows && this.episodeRows == databaseMaintenanceSnapshot.episodeRows && this.programRows == databaseMaintenanceSnapshot.programRows && this.epgProgrammeRows == databaseMaintenanceSnapshot.epgProgrammeRows && this.playbackHistoryRows == databaseMaintenanceSnapshot.playbackHistoryRows && this.favoriteRows == databaseMaintenanceSnapshot.favoriteRows;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits of the value. With ranAt 0 the seed is 0.
        int hash = Long.hashCode(this.ranAt) * 31;
        int withPrograms = (hash + Integer.hashCode(this.deletedPrograms)) * 31;
        int withExternal = (withPrograms + Integer.hashCode(this.deletedExternalProgrammes)) * 31;
        int withOrphans = (withExternal + Integer.hashCode(this.deletedOrphanEpisodes)) * 31;
        // Each step adds the field's hash and multiplies by 31: stale favorites, then vacuumRan,
        // then each byte and row count, ending with playbackHistoryRows.
        int rest = (withOrphans + Integer.hashCode(this.deletedStaleFavorites)) * 31;
        rest = (rest + Boolean.hashCode(this.vacuumRan)) * 31;
        rest = (rest + Long.hashCode(this.mainDbBytes)) * 31;
        rest = (rest + Long.hashCode(this.walBytes)) * 31;
        rest = (rest + Long.hashCode(this.reclaimableBytes)) * 31;
        rest = (rest + Long.hashCode(this.channelRows)) * 31;
        rest = (rest + Long.hashCode(this.movieRows)) * 31;
        rest = (rest + Long.hashCode(this.seriesRows)) * 31;
        rest = (rest + Long.hashCode(this.episodeRows)) * 31;
        rest = (rest + Long.hashCode(this.programRows)) * 31;
        rest = (rest + Long.hashCode(this.epgProgrammeRows)) * 31;
        rest = (rest + Long.hashCode(this.playbackHistoryRows)) * 31;
        // favoriteRows is added after the last multiply, so it counts unscaled. An all-zero
        // snapshot hashes to 0, and one with only favoriteRows 5 hashes to 5. Intermediate
        // products wrap on int overflow.
        return Long.hashCode(this.favoriteRows) + rest;
    }

    /**
     * Lists fields in constructor order, closed by a parenthesis.
     */
    @Override
    public final String toString() {
        // Prints each name=value pair in constructor order, for example
        // DatabaseMaintenanceSnapshot(ranAt=1, deletedPrograms=0, ...).
        StringBuilder sb = new StringBuilder("DatabaseMaintenanceSnapshot(ranAt=");
        sb.append(this.ranAt);
        sb.append(", deletedPrograms=");
        sb.append(this.deletedPrograms);
        sb.append(", deletedExternalProgrammes=");
        sb.append(this.deletedExternalProgrammes);
        sb.append(", deletedOrphanEpisodes=");
        sb.append(this.deletedOrphanEpisodes);
        sb.append(", deletedStaleFavorites=");
        sb.append(this.deletedStaleFavorites);
        sb.append(", vacuumRan=");
        sb.append(this.vacuumRan);
        sb.append(", mainDbBytes=");
        sb.append(this.mainDbBytes);
        sb.append(", walBytes=");
        sb.append(this.walBytes);
        sb.append(", reclaimableBytes=");
        sb.append(this.reclaimableBytes);
        sb.append(", channelRows=");
        sb.append(this.channelRows);
        sb.append(", movieRows=");
        sb.append(this.movieRows);
        sb.append(", seriesRows=");
        sb.append(this.seriesRows);
        sb.append(", episodeRows=");
        sb.append(this.episodeRows);
        sb.append(", programRows=");
        sb.append(this.programRows);
        sb.append(", epgProgrammeRows=");
        sb.append(this.epgProgrammeRows);
        sb.append(", playbackHistoryRows=");
        sb.append(this.playbackHistoryRows);
        sb.append(", favoriteRows=");
        sb.append(this.favoriteRows);
        sb.append(")");
        return sb.toString();
    }
}
