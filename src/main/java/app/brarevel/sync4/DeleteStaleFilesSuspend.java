package app.brarevel.sync4;

import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;
import b8.Function2;
import java.io.File;
import java.util.Set;
import m8.CoroutineScope;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine that runs a one-shot cleanup of the directory, keeping the given names and the count
 * passed on, without suspending.
 */
public final class DeleteStaleFilesSuspend extends SuspendLambda implements Function2 {
    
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
    public final Object g(Object scope, Object continuation) {
        return ((DeleteStaleFilesSuspend)this.q((Continuation)continuation, (CoroutineScope)scope)).u(Unit.a);
    }
    
    @Override
    public final Continuation q(Continuation continuation, Object value) {
        // A fresh instance per launch, carrying the same directory, name set and count.
        return new DeleteStaleFilesSuspend(this.directory, this.names, this.count, continuation);
    }
    
    @Override
    public final Object u(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any file is touched.
        AppUtils.throwIfFailed(result);
        Set names = this.names;
        int count = this.count;
        File dir = this.directory;
        ContentQueries.deleteStaleFiles(dir, names, count);
         return Unit.a;
    }
}
