/*
 * Frame used to pause and resume LibraryBrowseRepository.findRelatedEntities. Its four public L$
 * fields, a Movie, an Integer, a List and an ArrayList, are never written inside this class.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Movie;

import java.util.ArrayList;
import java.util.List;

public final class MovieLoadContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final LibraryBrowseRepository this$0;

    public Integer L$1;

    public Movie L$0;

    public ArrayList L$3;

    public List L$2;

    public MovieLoadContinuation2(LibraryBrowseRepository libraryBrowseRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null as the first argument and this frame, whose label now carries the
        // sign bit.
        return this.this$0.findRelatedEntities(null, this);
    }
}
