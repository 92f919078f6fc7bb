/*
 * Continuation for LibraryBrowseRepository.collectPage. It keeps the category list, an id set, two
 * function values, a count and an index across suspensions. On each resume it stores the delivered
 * value and label, then calls collectPage again with null and zero arguments and this object.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import java.util.Set;

public final class MovieCategoryLoadContinuation extends ContinuationImpl {
    public List categories;
    public Set ids;
    public kotlin.jvm.functions.Function1 collector;
    public kotlin.jvm.functions.Function3 flow;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public MovieCategoryLoadContinuation(LibraryBrowseRepository libraryBrowseRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectPage(null, 0, null, null, null, null, this);
    }
}
