/*
 * Groups a channel key, a channel name and a set of aliases as a value compared field by field.
 * Since the aliases are a set, two requests whose aliases hold the same strings in a different
 * order are still equal.
 */
package app.brarevel.sync2;


import java.util.LinkedHashSet;

public final class StalkerGuideRequest {
	public final String channelKey;
	public final String channelName;
	public final LinkedHashSet aliases;

	/**
	 * The constructor accepts nulls, but equals and hashCode call methods on all three fields, so
	 * each must be non-null.
	 */
	public StalkerGuideRequest(final String channelKey, final String channelName, final LinkedHashSet aliases) {
		this.channelKey = channelKey;
		this.channelName = channelName;
		this.aliases = aliases;
	}

	@Override
	public final boolean equals(final Object o) {
		return this == o || (o instanceof StalkerGuideRequest && this.channelKey.equals(((StalkerGuideRequest)o).channelKey) && this.channelName.equals(((StalkerGuideRequest)o).channelName) && this.aliases.equals(((StalkerGuideRequest)o).aliases));
	}

	@Override
	public final int hashCode() {
		// Computes (channelKey hash times 31 plus channelName hash) times 31, then adds the alias
		// set's hash.
		return this.aliases.hashCode() + (this.channelKey.hashCode() * 31 + this.channelName.hashCode()) * 31;
	}

	@Override
	public final String toString() {
		return "StalkerGuideRequest(channelKey=" + this.channelKey + ", channelName=" + this.channelName + ", aliases=" + this.aliases + ")";
	}
}
