/*
 * Resume state for LibraryBrowseRepository.getProviderCache, keeping a provider id and
 * ProviderEntity across a suspension with the result and label, and re-entering getProviderCache
 * on resumption.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderEntityContinuation2 extends ContinuationImpl {
    public long providerId;
    public ProviderEntity entity;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public ProviderEntityContinuation2(LibraryBrowseRepository librarySyncRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = librarySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The 0L and null arguments are constants; the saved providerId and entity live in this
        // object's fields.
        return this.owner.getProviderCache(0L, null, this);
    }
}
