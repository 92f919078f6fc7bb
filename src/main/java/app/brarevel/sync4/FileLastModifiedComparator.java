/*
 * A Comparator keyed only on File.lastModified, with the comparison reversed.
 */
package app.brarevel.sync4;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FileLastModifiedComparator implements Comparator {
    
    public FileLastModifiedComparator() {
    }
    
    // Newest files first
    @Override
    public final int compare(Object first, Object second) {
     
        long secondModified = ((File)second).lastModified();
        
        long firstModified = ((File)first).lastModified();
        
        // Example: first at 200 and second at 100 gives compareValues(100, 200) < 0, so first
        // sorts ahead.
        return ComparisonsKt.compareValues(secondModified, firstModified);
    }
}
