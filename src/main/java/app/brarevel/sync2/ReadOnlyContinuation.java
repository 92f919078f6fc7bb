/*
 * Re-enters EmojiMetadataRepo's runReadOnly when resumed, keeping no locals beyond the result and
 * its state bits.
 */
package app.brarevel.sync2;

import app.media.route.EmojiMetadataRepo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadOnlyContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final EmojiMetadataRepo owner;

	public ReadOnlyContinuation(EmojiMetadataRepo owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is set, so any step stored in the lower bits stays.
		this.stateBits |= Integer.MIN_VALUE;
		return this.owner.runReadOnly(null, this);
	}
}
