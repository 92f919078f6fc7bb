/*
 * Keeps syncStalkerCatalog's locals across suspensions. These are the content type, the
 * StalkerCategoryClient, the item list, the collection with its iterator and current element, and
 * the index and count. With them a loop over the collection resumes at the same element.
 */
package app.brarevel.sync2;

import app.brarevel.data.remote.stalker.StalkerCategoryClient;
import app.brarevel.domain.model.ContentType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StalkerSyncContinuation2 extends ContinuationImpl {
	public ContentType contentType;
	public StalkerCategoryClient stalkerClient;
	public List items;
	public Collection collection;
	public Iterator iterator;
	public Object element;
	public int index;
	public int count;
	public Object result;
	public int flags;
	public final SyncManager owner;

	public StalkerSyncContinuation2(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit goes on flags; the lower bits keep the saved step.
		this.flags |= Integer.MIN_VALUE;
		// All three data arguments are null, so the loop state above is what carries over.
		return this.owner.syncStalkerCatalog(null, null, null, this);
	}
}
