/*
 * Takes blocks from a blocking queue in a loop that lasts while the inherited running flag is set,
 * and posts each one to an Android Handler wrapped in a runnable from a pool of poolSize reusable
 * wrappers. The pool is created when run starts, not in the constructor. A wrapper leaves the pool
 * when a block is assigned to it and returns once the handler has run that block, so the loop
 * stalls whenever every wrapper is in flight.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import pro.melvilio.indoorssdk.dispatch.INBlock;

/**
 * Posts queued blocks to a handler
 * using a pool of reusable runnables
 */
public final class HandlerQueueRunner extends BlockDispatcher {
    private RunnablePool pool;
    private int poolSize;
    private Handler handler;

    public HandlerQueueRunner(BlockingQueue<INBlock> queue, Handler handler, int poolSize) {
        super(queue);
        this.poolSize = poolSize;
        this.handler = handler;
    }

    @Override
    public final void run() {
        pool = new RunnablePool(poolSize);

        //cycle through tasks
        while (running) {
            try {

                //wait for the next task
                INBlock task = queue.take();

                handler.post(pool.acquire(task));

            } catch (InterruptedException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Pool of recyclable execution units
     */
    final class RunnablePool {
        LinkedBlockingQueue<PooledRunnable> free;

        RunnablePool(int size) {
            free = new LinkedBlockingQueue<>();
            for (int i = 0; i < size; i++) {
                free.add(new PooledRunnable(this));
            }
        }

        final PooledRunnable acquire(INBlock task) {
            try {
                // take waits for a returned wrapper; with poolSize 3, a fourth block waits until
                // one of the first three has run.
                PooledRunnable ready = free.take();
                ready.block = task;
                return ready;
            } catch (InterruptedException ignore) {
                ignore.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Wraps block
     * Returns itself to the pool after running
     */
    final class PooledRunnable implements Runnable {
        private RunnablePool owner;
        INBlock block = null;

        PooledRunnable(RunnablePool pill) {
            owner = pill;
        }

        @Override
        public final void run() {
            if (block != null) {
                block.run();

                // Returning only after the block completes keeps a wrapper from being handed a new
                // block while it is still running.
                owner.free.add(this);
            }
        }
    }
}
