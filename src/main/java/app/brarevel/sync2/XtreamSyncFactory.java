/*
 * Creates the sync objects the owning SyncManager needs, on each invoke call, with the kind field
 * selecting which one. Kind 0 builds a new XtreamClient. Kinds 1, 2 and the default branch read
 * the owner's xtreamClient holder, and the default branch also reads its playbackHistoryStep
 * holder. Callbacks into SyncManager, MathUtils and ChannelCategorySync are passed as reference
 * adapters naming a method and its signature string. The return type is Object, so each caller
 * must cast to the type its kind produces.
 */
package app.brarevel.sync2;

import app.brarevel.async.ActionDispatcher;
import app.brarevel.async.CallbackReferenceAdapter;
import app.brarevel.callback.FullCatalogWarningAdapter;
import app.brarevel.data.remote.xtream.XtreamClient;
import app.brarevel.data.remote.xtream.XtreamErrorMarker;
import app.brarevel.session.SessionConfig;
import app.brarevel.session.SessionIds;
import kotlin.jvm.functions.Function0;

// Builds one of the Xtream sync components, selected by kind.
public final class XtreamSyncFactory implements Function0 {
	/**
	 * Kind 0, 1 and 2 pick their own branches; any other value, negatives included, builds a
	 * ProviderSyncService.
	 */
	public final int kind;
	public final SyncManager owner;

	public XtreamSyncFactory(final SyncManager owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		final SyncManager manager;
		switch (this.kind) {
			case 0:
				manager = this.owner;
				// Each call gets a new SessionConfig with an id from SessionIds.generate(null) and
				// the tag "sync/xtream", so two kind-0 calls return two separate clients.
				return new XtreamClient(manager.remoteApi, manager.httpClientFactory, new SessionConfig(SessionIds.generate((String) null), 2, "sync/xtream"));
			case 1:
				// Returns whatever owner.xtreamClient holds rather than building a client.
				return (XtreamClient) this.owner.xtreamClient.getValue();
			case 2:
				manager = this.owner;
				// The error marker and client come from the owner's holders. Message sanitizing
				// goes through a reference to SyncManager.sanitizeThrowableMessage.
				return new PlaybackHistoryStepAlt((XtreamErrorMarker) manager.xtreamErrors.getValue(), (XtreamClient) manager.xtreamClient.getValue(), manager.metadataRepo, new CallbackReferenceAdapter(1, manager, SyncManager.class, "sanitizeThrowableMessage", "sanitizeThrowableMessage(Ljava/lang/Throwable;)Ljava/lang/String;", 0, 4));
			default: {
				final SyncManager manager2 = this.owner;
				// Wires the owner's shared services together with references to SyncManager's
				// progress, message sanitizing and warning methods. It adds MathUtils' low-memory
				// check and ChannelCategorySync's stageChannelItems. The value from
				// playbackHistoryStep is cast to PlaybackHistoryStepAlt, so that holder must yield
				// that type, or a ClassCastException is thrown here.
				return new ProviderSyncService((XtreamErrorMarker) manager2.xtreamErrors.getValue(), (XtreamClient) manager2.xtreamClient.getValue(), manager2.catalogStore, manager2.metadataRepo, (PlaybackHistoryStepAlt) manager2.playbackHistoryStep.getValue(), manager2.logger, manager2.playerBridge,new SyncFunctionAdapter(3, manager2, SyncManager.class, "progress", "progress(JLkotlin/jvm/functions/Function1;Ljava/lang/String;)V", 0, 1),new CallbackReferenceAdapter(1, manager2, SyncManager.class, "sanitizeThrowableMessage", "sanitizeThrowableMessage(Ljava/lang/Throwable;)Ljava/lang/String;", 0, 5),new FullCatalogWarningAdapter(2, manager2, SyncManager.class, "fullCatalogFallbackWarning", "fullCatalogFallbackWarning(Ljava/lang/String;Ljava/lang/Throwable;)Ljava/lang/String;", 0, 6),new SyncFunctionAdapter(3, manager2, SyncManager.class, "categoryFailureWarning", "categoryFailureWarning(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)Ljava/lang/String;", 0, 2),new ActionDispatcher(0, manager2.appContext, MathUtils.class, "isCurrentlyLowOnMemoryForSync", "isCurrentlyLowOnMemoryForSync(Landroid/content/Context;)Z", 1, 2),new CatalogSyncFunction(6, 0, ChannelCategorySync.class, manager2.channelCategorySync, "stageChannelItems", "stageChannelItems(JLjava/util/List;Ljava/util/Set;Lapp/brarevel/data/sync/FallbackCategoryCollector;Ljava/lang/Long;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"),manager2.progressReporter);
			}
		}
	}
}
