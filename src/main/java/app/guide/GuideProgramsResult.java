/*
 * Immutable pair of a map from string keys to program lists and a count of failures. Equality,
 * hashing and the printed form all cover both fields.
 */
package app.guide;

import util.StringUtils;
import app.brarevel.domain.model.Program;
import java.util.List;
import java.util.Map;

public final class GuideProgramsResult {
    public final int failedCount;

    public final Map<String, List<Program>> programsByChannel;

    public GuideProgramsResult(Map<String, List<Program>> programsByChannel, int failedCount) {
        this.programsByChannel = programsByChannel;
        this.failedCount = failedCount;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two results are equal when both maps are equal and the counts match; the same reference
        // returns true at once.
        if (this != obj) {
            return (obj instanceof GuideProgramsResult) && this.programsByChannel.equals(((GuideProgramsResult) obj).programsByChannel) && this.failedCount == ((GuideProgramsResult) obj).failedCount;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Map hash times 31 plus the count's hash: a map hash of 2 with failedCount 3 gives 65.
        return Integer.hashCode(this.failedCount) + (this.programsByChannel.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GuideProgramsResult(programsByChannel=");
        sb.append(this.programsByChannel);
        sb.append(", failedCount=");
        return StringUtils.appendToString(sb, this.failedCount, ')');
    }
}
