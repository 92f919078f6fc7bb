/*
 * Coroutine body that finds which provider channel a TV channel URI points to. It takes the
 * numeric id from the URI, queries that row's internal_provider_data column through the owner's
 * content resolver and hands the text to ChannelSync.parseChannelRef. A URI whose id is not
 * positive, a null cursor or an empty result each give null. The cursor is closed on both the
 * normal and the failing path.
 */
package app.text;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class ChannelRefQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelRefs owner;
    public final Uri uri;

    public ChannelRefQuery(ChannelRefs channelRefs, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.owner = channelRefs;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each call builds a fresh copy bound to the caller's continuation and runs it with Unit,
        // so the runner starts from a new instance.
        return ((ChannelRefQuery) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelRefQuery(this.owner, this.uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here, before any query runs.
        ResultKt.throwOnFailure(result);
        ChannelRefs owner = this.owner;
        Uri uri = this.uri;
        // parseId reads the last path segment as a number; a URI with no segment gives -1, and a
        // non-numeric one throws.
        long parseId = ContentUris.parseId(uri);
        ChannelRef channelRef = null;
        if (parseId > 0L) {
            Cursor cursor = owner.context.getContentResolver()
                    .query(uri, new String[]{"internal_provider_data"}, null, null, null);
            if (cursor != null) {
                ChannelRef found;
                try {
                    // An empty cursor leaves found as null.
                    found = cursor.moveToFirst()
                            ? ChannelSync.parseChannelRef(cursor.getString(cursor.getColumnIndexOrThrow("internal_provider_data"))) : channelRef;
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // Closes the cursor, attaching any close failure to the original error
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                cursor.close();
                return found;
            }
        }
        return null;
    }
}
