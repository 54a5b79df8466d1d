package pro.melvilio.indoorssdk.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

import unnamed.ThreadPoolQueueWorker;
import unnamed.HandlerQueueRunner;

/**
 * INDispatch implements a queue-based multi-threading engine.
 */

public class INDispatch {

    /** ID defining the main UI thread */
    public static final int MAIN = 0;

    /** General thread for high priority processing operations */
    public static final int GLOBAL = 1;

    /** Static instance */
    private static INDispatch instance;
    /**
     * Lazy singleton without synchronization; two threads calling this at the same time can each
     * build an instance.
     */
    public static INDispatch getInstance() {
        if(instance == null)
            instance = new INDispatch();

        return instance;
    }

    private int lowThreadCount      = 40;

    private int methodCacheSize     = 2500;
    private HashMap<String, Method> methodsByName;

    private int globalThreadCount   = 0;
    /**
     * Built with a thread count of 0; this field is initialized before the constructor body runs,
     * so it exists when the constructor configures it.
     */
    private ThreadPoolQueueWorker globalThread = new ThreadPoolQueueWorker(new LinkedBlockingQueue<INBlock>(), globalThreadCount);

    private Handler mainHandler;
    private HandlerQueueRunner mainThread;

    private boolean initialized = false;

    public INDispatch() {
        /*  GLOBAL THREAD
            PRIORITY: MAXIMUM */
        globalThread.setPriority(Thread.MAX_PRIORITY);
        globalThread.start();

        /*  MAIN (UI) THREAD
            PRIORITY: MINIMUM
            Queued work is handed to the main looper */
        mainHandler = new Handler(Looper.getMainLooper());
        // Work queued for MAIN is run by this runner, which hands each task to the main looper's
        // handler, so tasks run on the UI thread.
        mainThread = new HandlerQueueRunner(new LinkedBlockingQueue<INBlock>(), mainHandler, lowThreadCount);
        mainThread.setPriority(Thread.MIN_PRIORITY);
        mainThread.start();

        /*  Method cache with a fixed initial capacity */
        methodsByName = new HashMap<>(methodCacheSize);

        initialized = true;
    }

    /**
     * Queues a {@link Runnable} object to be performed by an {@link INDispatch#MAIN} thread
     * or a {@link INDispatch#GLOBAL} worker thread
     * @param threadID          Desired executing thread
     * @param exec              The {@link Runnable} object
     * @return true upon success queueing the task
     */
    public boolean executeOn(int threadID, INBlock exec) {
        // Only MAIN and GLOBAL are accepted; any other ID throws, even though the message lists
        // other names.
        switch (threadID) {
            case MAIN:

                mainThread.enqueue(exec);
                break;

            case GLOBAL:
                globalThread.enqueue(exec);
                break;

            default:

                throw new RuntimeException("Invalid thread ID, " + threadID +
                        " please supply one of LOW, NORMAL, HIGH, MAIN or GLOBAL");
        }

        // Reaching this line means the task was handed to a queue; invalid IDs throw instead of
        // returning false.
        return true;
    }

    /**
     * Same thread-ID rules as executeOn, but the whole collection is queued in one call.
     */
    public void executeAllOn(int threadID, Collection<INBlock> exec) {
        switch (threadID) {
            case MAIN:

                mainThread.enqueueAll(exec);

                break;

            case GLOBAL:
                globalThread.enqueueAll(exec);
                break;

            default:

                throw new RuntimeException("Invalid thread ID, " + threadID +
                        " please supply one of LOW, NORMAL, HIGH, MAIN or GLOBAL");
        }
    }

    /**
     * Helper method to combine a {@link Runnable} to be executed on {@link INDispatch#MAIN}
     * Then an {@link INCompletionBlock} passes its result to the completion callback
     * @param result                The Object to pass to the completion block
     * @param comp                  The completion block
     */
    public void completeOnMainThread(final Object result, final INCompletionBlock comp) {
        // The callback runs later on the UI thread, not before this method returns.
        executeOn(MAIN, () -> notifyComplete(comp, result));
    }

    /** Helper method to pass flow to the completion block */
    private static void notifyComplete(INCompletionBlock comp, Object result) {
        // A null completion block is ignored, so callers may pass null when they need no result.
        if (comp != null)
            comp.onComplete(result);
    }

    /**
     * Passes the result to the completion block on the current thread.
     */
    public void completeOnCurrentThread(Object result, INCompletionBlock comp) {
        if (comp != null)
            comp.onComplete(result);
    }

    /**
     * Clears the queued {@link Runnable} objects of a specific {@link #MAIN} or {@link #GLOBAL} thread
     * @param threadID          Type of thread to stop
     */
    public void stopAll( int threadID) {
        // Any ID other than MAIN or GLOBAL throws.
        switch (threadID) {
            case MAIN:
                mainThread.clearQueue();
                break;

            case GLOBAL:
                globalThread.clearQueue();
                break;

            default:
                throw new RuntimeException();
        }
    }

    /**
     * Clears the queued {@link Runnable} objects of the {@link #MAIN} and {@link #GLOBAL} threads
     */
    public void stopAll() {
        // Only pending tasks are cleared; a task that is already running is not stopped by this.
        mainThread.clearQueue();
        globalThread.clearQueue();
    }
}
