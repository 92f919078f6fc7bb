/*
 * Keeps the locals of syncProviderSettings while it is suspended. They cover name, server URL,
 * username and password, expiry and last-check times, connection counts, activity and secure
 * flags, the SyncConfig and a retry count. When resumed, the object passes itself back to that
 * method.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderSettingsContinuation extends ContinuationImpl {
	public String providerName;
	public Long expiryMillis;
	public boolean isActive;
	public String serverUrl;
	public Long lastCheckedMillis;
	public boolean isSecure;
	public SyncConfig syncState;
	public long retryCount;
	/**
	 * The username and password stay reachable through this object for as long as the call is
	 * suspended.
	 */
	public String username;
	public String password;
	public Integer activeConnections;
	public Integer maxConnections;
	public Provider provider;
	public Object result;
	public int stateBits;
	public final SyncManager owner;

	public ProviderSettingsContinuation(SyncManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is set; the lower bits keep the saved step.
		this.stateBits |= Integer.MIN_VALUE;
		// Apart from this object, every argument is null, zero or false.
		return this.owner.syncProviderSettings(null, null, 0L, null, null, null, null, null, false, null, false, null, null, this);
	}
}
