/*
 * Holds nine long row counts, one per kind of stored item, and compares them by value. Two
 * instances are equal only when all nine counts match.
 */
package app.brarevel.sync2;

import util.StringUtils;

public final class TableRowStats {

	/**
	 * The fields are declared in alphabetical order, which differs from the order the constructor
	 * takes them.
	 */
	public final long channels;

	/**
	 * Kept separately from programs, so the two counts are stored, compared and printed as
	 * distinct figures.
	 */
	public final long epgProgrammes;

	public final long episodes;

	public final long favorites;

	public final long movies;

	public final long playbackHistory;

	public final long programReminders;

	public final long programs;

	public final long series;

	/**
	 * Argument order is channels, movies, series, episodes, programs, epgProgrammes,
	 * playbackHistory, favorites, programReminders. All are long, so a caller who swaps two of
	 * them gets no type error. For example, new TableRowStats(120, 40, 8, 300, 0, 5000, 12, 3, 1)
	 * gives channels 120 and programReminders 1.
	 */
	public TableRowStats(final long channels, final long movies, final long series, final long episodes, final long programs, final long epgProgrammes, final long playbackHistory, final long favorites, final long programReminders) {
		this.channels = channels;
		this.movies = movies;
		this.series = series;
		this.episodes = episodes;
		this.programs = programs;
		this.epgProgrammes = epgProgrammes;
		this.playbackHistory = playbackHistory;
		this.favorites = favorites;
		this.programReminders = programReminders;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TableRowStats)) {
			return false;
		}
		final TableRowStats tableRowStats = (TableRowStats)o;
		return this.channels == tableRowStats.channels && this.movies == tableRowStats.movies && this.series == tableRowStats.series && this.episodes == tableRowStats.episodes && this.programs == tableRowStats.programs && this.epgProgrammes == tableRowStats.epgProgrammes && this.playbackHistory == tableRowStats.playbackHistory && this.favorites == tableRowStats.favorites && this.programReminders == tableRowStats.programReminders;
	}

	@Override
	public final int hashCode() {
		// Begins with channels' hash times 31 and passes movies through favorites into
		// StringUtils.mixHash, in constructor order. It then adds programReminders' hash. All nine
		// fields compared in equals are used, so equal objects hash alike.
		return Long.hashCode(this.programReminders) + StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(Long.hashCode(this.channels) * 31, 31, this.movies), 31, this.series), 31, this.episodes), 31, this.programs), 31, this.epgProgrammes), 31, this.playbackHistory), 31, this.favorites);
	}

	@Override
	public final String toString() {
		// Output follows constructor order; for the example above it starts
		// TableRowStats(channels=120, movies=40 and ends programReminders=1).
		final StringBuilder append = new StringBuilder("TableRowStats(channels=").append(this.channels).append(", movies=");
		append.append(this.movies);
		append.append(", series=");
		append.append(this.series);
		append.append(", episodes=");
		append.append(this.episodes);
		append.append(", programs=");
		append.append(this.programs);
		append.append(", epgProgrammes=");
		append.append(this.epgProgrammes);
		append.append(", playbackHistory=");
		append.append(this.playbackHistory);
		append.append(", favorites=");
		append.append(this.favorites);
		append.append(", programReminders=");
		append.append(this.programReminders);
		append.append(")");
		return append.toString();
	}
}
