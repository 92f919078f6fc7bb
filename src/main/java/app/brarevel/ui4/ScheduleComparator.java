package app.brarevel.ui4;

import androidx.documentfile.provider.DocumentFile;
import app.brarevel.domain.model.RecordingItem;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts newest first by swapping the arguments; classId 0 compares recordings by scheduled start,
 * and any other id compares documents by last-modified time.
 */
public final class ScheduleComparator implements Comparator {
    // Selects which item type this instance compares.
    public final int classId;

    public ScheduleComparator(int classId) {
        this.classId = classId;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both variants sort in descending order.
        switch (this.classId) {
            case 0:
                // Swapping obj2 and obj reverses the order; change both sides together.
                return ComparisonsKt.compareValues(((RecordingItem) obj2).getScheduledStartMs(), ((RecordingItem) obj).getScheduledStartMs());
            default:
                return ComparisonsKt.compareValues(((DocumentFile) obj2).lastModified(), ((DocumentFile) obj).lastModified());
        }
    }
}
