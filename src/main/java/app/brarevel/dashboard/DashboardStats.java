/*
 * Immutable value holding six dashboard counts. equals, hashCode and toString are built over all
 * six fields, so two instances with the same counts compare equal and hash alike.
 */
package app.brarevel.dashboard;


public final class DashboardStats {
    public final int liveChannelCount;
    public final int favoriteChannelCount;
    public final int recentChannelCount;
    public final int continueWatchingCount;
    public final int movieLibraryCount;
    public final int seriesLibraryCount;

    /**
     * No range checks are made: negative or zero counts are stored as given.
     */
    public DashboardStats(final int liveChannelCount, final int favoriteChannelCount,
            final int recentChannelCount, final int continueWatchingCount,
            final int movieLibraryCount, final int seriesLibraryCount) {
        this.liveChannelCount = liveChannelCount;
        this.favoriteChannelCount = favoriteChannelCount;
        this.recentChannelCount = recentChannelCount;
        this.continueWatchingCount = continueWatchingCount;
        this.movieLibraryCount = movieLibraryCount;
        this.seriesLibraryCount = seriesLibraryCount;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DashboardStats)) {
            return false;
        }
        final DashboardStats dashboardStats = (DashboardStats)o;
        // Fields are compared one by one. The instanceof test also returns false for null.
        return this.liveChannelCount == dashboardStats.liveChannelCount && this.favoriteChannelCount == dashboardStats.favoriteChannelCount && this.recentChannelCount == dashboardStats.recentChannelCount && this.continueWatchingCount == dashboardStats.continueWatchingCount && this.movieLibraryCount == dashboardStats.movieLibraryCount && this.seriesLibraryCount == dashboardStats.seriesLibraryCount;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash with multiplier 31, with liveChannelCount weighted highest. With
        // liveChannelCount 1 and the rest 0 the result is 31 to the fifth, 28629151, and all zeros
        // give 0. Integer.hashCode returns the value itself, and large counts overflow and wrap as
        // int arithmetic does.
        return Integer.hashCode(this.seriesLibraryCount) + 31 * (Integer.hashCode(this.movieLibraryCount) + 31 * (Integer.hashCode(this.continueWatchingCount) + 31 * (Integer.hashCode(this.recentChannelCount) + 31 * (Integer.hashCode(this.favoriteChannelCount) + Integer.hashCode(this.liveChannelCount) * 31))));
    }

    @Override
    public final String toString() {
        // Yields, for example, DashboardStats(liveChannelCount=3, favoriteChannelCount=0, ...),
        // with every field named in declaration order.
        return new StringBuilder("DashboardStats(liveChannelCount=").append(this.liveChannelCount).append(", favoriteChannelCount=").append(this.favoriteChannelCount).append(", recentChannelCount=").append(this.recentChannelCount).append(", continueWatchingCount=").append(this.continueWatchingCount).append(", movieLibraryCount=").append(this.movieLibraryCount).append(", seriesLibraryCount=").append(this.seriesLibraryCount).append(")").toString();
    }
}
