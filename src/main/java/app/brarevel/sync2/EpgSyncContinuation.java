/*
 * Keeps the state of EmojiMetadataRepo's syncEpgPrograms while it walks channels and their
 * programs across suspensions. That state covers both program maps, the channel list, the current
 * iterator and program record, the channel name, the provider, and the index, processed and total
 * counters. With these the loop resumes at the same channel and program rather than starting over.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import app.media.route.EmojiMetadataRepo;
import app.serialization.XtreamCategory;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class EpgSyncContinuation extends ContinuationImpl {
	public LinkedHashMap programsMap;
	public Function2 cacheA;
	public List channels;
	public LinkedHashMap programsByChannel;
	public b8.f_2 cacheB;
	public XtreamCategory programRecord;
	public Iterator iterator;
	public List programs;
	public String channelName;
	public int index;
	public Provider provider;
	public int processed;
	public int total;
	public int stateBits;
	public Object result;
	public final EmojiMetadataRepo owner;

	public EpgSyncContinuation(EmojiMetadataRepo owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is added; the saved step in the lower bits is kept.
		this.stateBits |= Integer.MIN_VALUE;
		// All four data arguments are null, so the resumed loop relies wholly on the fields above.
		return this.owner.syncEpgPrograms(null, null, null, null, this);
	}
}
