/*
 * Feeds blocks from a shared blocking queue into a fixed pool of maximum-priority threads, with
 * one dispatcher thread looping in run while the running flag holds. Futures of submitted blocks
 * are tracked so clearQueue can cancel them. Both methods lock on this instance, so pruning and
 * cancelling never overlap.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import pro.melvilio.indoorssdk.dispatch.INBlock;

public final class ThreadPoolQueueWorker extends BlockDispatcher {

    public ThreadPoolQueueWorker(BlockingQueue<INBlock> queue, int workersCount) {
        super(queue);
        // A count of 0 means twice the number of available processors
        this.executor = Executors.newFixedThreadPool(workersCount == 0?Runtime.getRuntime().availableProcessors()*2:workersCount, new PriorityThreadFactory());
        this.pendingBlocks = new HashSet<>();
    }

    @Override
    public final void run() {
        while (this.running) {
            try {
                // Waits until a block arrives, so the running flag is only rechecked after each
                // take.
                INBlock block = this.queue.take();
                // Futures are added and pruned on this thread while holding the lock that
                // clearQueue takes.
                synchronized (this) {
                    Future future = this.executor.submit(block);
                    this.pendingBlocks.add(future);

                    // Drop futures that have already finished or were cancelled
                    Iterator iterator = this.pendingBlocks.iterator();

                    while(iterator.hasNext()) {
                        Future pendingFuture = (Future)iterator.next();
                        if (pendingFuture.isCancelled() || pendingFuture.isDone()) {
                            iterator.remove();
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop goes on; it exits only once running turns
                // false.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final synchronized void clearQueue() {
        super.clearQueue();

        Iterator iterator = this.pendingBlocks.iterator();

        while(iterator.hasNext()) {
            Future pendingFuture = (Future)iterator.next();
            // Cancels with interrupt, so blocks already running get their threads interrupted.
            pendingFuture.cancel(true);
            iterator.remove();
        }

    }

    public final class PriorityThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable r) {
            Thread newThread = new Thread(r);
            // Each thread inherits daemon status from the thread that creates it.
            newThread.setPriority(Thread.MAX_PRIORITY);
            return newThread;
        }
    }
}
