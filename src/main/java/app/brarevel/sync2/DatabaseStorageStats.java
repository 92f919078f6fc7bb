/*
 * Holds five long figures about database storage and compares them by value. Two instances are
 * equal only when all five match. For example, (4096, 10, 2, 40960, 0) prints as
 * DatabaseStorageStats(pageSizeBytes=4096, pageCount=10, freelistCount=2, mainDbBytes=40960,
 * walBytes=0).
 */
package app.brarevel.sync2;

import util.StringUtils;

public final class DatabaseStorageStats {
	public final long freelistCount;

	public final long mainDbBytes;

	public final long pageCount;

	public final long pageSizeBytes;

	public final long walBytes;

	/**
	 * Parameters run pageSizeBytes, pageCount, freelistCount, mainDbBytes, walBytes, which is not
	 * the order the fields are declared in, so callers must follow this list.
	 */
	public DatabaseStorageStats(final long pageSizeBytes, final long pageCount, final long freelistCount, final long mainDbBytes, final long walBytes) {
		this.pageSizeBytes = pageSizeBytes;
		this.pageCount = pageCount;
		this.freelistCount = freelistCount;
		this.mainDbBytes = mainDbBytes;
		this.walBytes = walBytes;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DatabaseStorageStats)) {
			return false;
		}
		final DatabaseStorageStats databaseStorageStats = (DatabaseStorageStats)o;
		return this.pageSizeBytes == databaseStorageStats.pageSizeBytes && this.pageCount == databaseStorageStats.pageCount && this.freelistCount == databaseStorageStats.freelistCount && this.mainDbBytes == databaseStorageStats.mainDbBytes && this.walBytes == databaseStorageStats.walBytes;
	}

	@Override
	public final int hashCode() {
		// Starts from pageSizeBytes' hash times 31 and folds in pageCount, freelistCount and
		// mainDbBytes through StringUtils.mixHash, then adds walBytes' hash last. It reads the
		// same five fields that equals compares, so equal objects get equal hashes.
		return Long.hashCode(this.walBytes) + StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(Long.hashCode(this.pageSizeBytes) * 31, 31, this.pageCount), 31, this.freelistCount), 31, this.mainDbBytes);
	}

	@Override
	public final String toString() {
		// Fields are printed in constructor order, not declaration order.
		final StringBuilder append = new StringBuilder("DatabaseStorageStats(pageSizeBytes=").append(this.pageSizeBytes).append(", pageCount=");
		append.append(this.pageCount);
		append.append(", freelistCount=");
		append.append(this.freelistCount);
		append.append(", mainDbBytes=");
		append.append(this.mainDbBytes);
		append.append(", walBytes=");
		append.append(this.walBytes);
		append.append(")");
		return append.toString();
	}
}
