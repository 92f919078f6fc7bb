/*
 * Immutable pair of a provider id and a channel id with value equality, so two refs built from the
 * same ids match as map or set keys; ChannelRefQuery yields one parsed from a channel row.
 */
package app.text;

public final class ChannelRef {
    public final long providerId;
    public final long channelId;

    public ChannelRef(long providerId, long channelId) {
        this.providerId = providerId;
        this.channelId = channelId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelRef)) {
            return false;
        }
        ChannelRef channelRef = (ChannelRef) obj;
        return this.providerId == channelRef.providerId && this.channelId == channelRef.channelId;
    }

    @Override
    public final int hashCode() {
        // Mixes as channelHash + 31 * providerHash, so refs that are equal under equals always
        // share a hash, and swapped ids usually hash differently.
        return Long.hashCode(this.channelId) + (Long.hashCode(this.providerId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChannelRef(providerId=");
        sb.append(this.providerId);
        sb.append(", channelId=");
        sb.append(this.channelId);
        sb.append(")");
        return sb.toString();
    }
}
