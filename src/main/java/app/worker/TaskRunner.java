package app.worker;

import J6.TaskScheduler;

import M3.ExecutorDispatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import m8.u_2;
import m8.z;

/**
 * Wraps an executor service and keeps a handler bound to the main thread.
 */
public final class TaskRunner {

    /**
     * Created at construction, so the instance must be built where the main looper is already
     * prepared.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives this runner itself, so the scheduler holds the runner as well as the runner holding
     * it.
     */
    public final TaskScheduler scheduler = new TaskScheduler(3, this);
    public final ExecutorDispatcher dispatcher;
    public final u_2 scope;

    public TaskRunner(ExecutorService executor) {
        // The dispatcher must exist before the scope, which is derived from it on the next line.
        this.dispatcher = new ExecutorDispatcher(executor);
        this.scope = z.o(dispatcher);
    }
}
