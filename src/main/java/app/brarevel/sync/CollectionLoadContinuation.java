/*
 * Continuation for LibraryBrowseRepository.queryLibraryPage. It keeps the query, an id set and the
 * results gathered so far across suspensions. On each resume it records the delivered value and
 * label, then calls queryLibraryPage again with two nulls and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.LibraryBrowseQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Set;

public final class CollectionLoadContinuation extends ContinuationImpl {
    public LibraryBrowseQuery query;
    public Set ids;
    public ArrayList results;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public CollectionLoadContinuation(LibraryBrowseRepository libraryBrowseRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryLibraryPage(null, null, this);
    }
}
