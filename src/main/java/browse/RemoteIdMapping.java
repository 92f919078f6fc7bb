/*
 * Immutable pair of a local id and a remote id with value equality: two mappings are equal exactly
 * when both ids match.
 */
package browse;

public final class RemoteIdMapping {
    public final long localId;
    public final long remoteId;

    public RemoteIdMapping(long localId, long remoteId) {
        this.localId = localId;
        this.remoteId = remoteId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteIdMapping)) {
            return false;
        }
        RemoteIdMapping remoteIdMapping = (RemoteIdMapping) obj;
        return this.localId == remoteIdMapping.localId && this.remoteId == remoteIdMapping.remoteId;
    }

    public final int hashCode() {
        // Computed as 31 times the local hash plus the remote hash; for example, ids 1 and 2 give
        // 31 × 1 + 2 = 33.
        return Long.hashCode(this.remoteId) + (Long.hashCode(this.localId) * 31);
    }

    public final String toString() {
        // Prints localId under the name id, for example RemoteIdMapping(id=1, remoteId=2).
        StringBuilder builder = new StringBuilder("RemoteIdMapping(id=").append(this.localId).append(", remoteId=");
        return builder.append(this.remoteId).append(")").toString();
    }
}
