/*
 * Keeps runProviderSync's locals across suspensions for ProviderSyncService. They include the
 * provider, Xtream API, sync metadata, SyncConfig, category request, item lists and keys,
 * collector and count. When resumed, the object re-enters runProviderSync with itself.
 */
package app.brarevel.sync2;

import app.brarevel.data.remote.xtream.XtreamApi;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.SyncMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ProviderSyncContinuation2 extends ContinuationImpl {
	/**
	 * There is no stateBits field in this class; invokeSuspend sets the sign bit on this int
	 * instead.
	 */
	public int pageIndex;
	public boolean isFirstRun;
	public Provider provider;
	public XtreamApi xtreamProvider;
	public SyncMetadata syncMetadata;
	public b8.c_2 cacheStore;
	public SyncConfig progressTracker;
	public PlaybackState2 categoryRequest;
	public List categories;
	public ArrayList items;
	public Set channelKeys;
	public List fallbackItems;
	public BackupImporter collector;
	public int count;
	public Object result;
	public final ProviderSyncService owner;

	public ProviderSyncContinuation2(ProviderSyncService owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// OR-ing Integer.MIN_VALUE into pageIndex keeps its lower bits; 5 becomes 0x80000005.
		this.pageIndex |= Integer.MIN_VALUE;
		// Each argument but this object is null or false, so the resumed call depends on the
		// fields above.
		return this.owner.runProviderSync(null, null, null, null, null, null, false, null, this);
	}
}
