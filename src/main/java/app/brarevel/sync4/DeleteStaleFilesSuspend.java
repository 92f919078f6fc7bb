/*
 * A coroutine body that runs PlaylistFileTrimmerKt.trimPlaylistFiles once with a captured
 * directory, name set and count. invoke builds a fresh copy through create, bound to the caller's
 * continuation, and runs it at once. invokeSuspend has no suspension point, so the trimming runs
 * on the thread that executes the coroutine, and the result is Unit.
 */
package app.brarevel.sync4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.Set;
import kotlin.ResultKt;

public final class DeleteStaleFilesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final File directory;
    
    public final Set names;
    
    public final int count;
    
    public DeleteStaleFilesSuspend(File directory, Set names, int count, Continuation continuation) {
        super(2, continuation);
        this.directory = directory;
        this.names = names;
        this.count = count;
    }
    
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteStaleFilesSuspend)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; only the three captured values and the new continuation
        // carry over.
        return new DeleteStaleFilesSuspend(this.directory, this.names, this.count, continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any file work begins.
        ResultKt.throwOnFailure(result);
        Set names = this.names;
        int count = this.count;
        File dir = this.directory;
        PlaylistFileTrimmerKt.trimPlaylistFiles(dir, names, count);
         return Unit.INSTANCE;
    }
}
