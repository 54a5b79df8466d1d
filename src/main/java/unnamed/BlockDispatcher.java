/*
 * Worker thread that drains a blocking queue of INBlock tasks and runs each one on this thread in
 * the order it was taken. Other threads add or drop work through the synchronized enqueue,
 * enqueueAll and clearQueue methods, which all act on the queue passed to the constructor.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;

import pro.melvilio.indoorssdk.dispatch.INBlock;

public class BlockDispatcher extends Thread {
    BlockingQueue<INBlock> queue;
    /**
     * The loop condition in run. It is checked only between blocks, so a thread waiting in take
     * keeps waiting until another block arrives.
     */
    boolean running = true;
    ExecutorService executor;
    HashSet pendingBlocks;

    BlockDispatcher(BlockingQueue<INBlock> queue) {
        this.queue = queue;
    }

    public final synchronized void enqueue(INBlock block) {
        this.queue.add(block);
    }

    public final synchronized void enqueueAll(Collection<INBlock> collection) {
        this.queue.addAll(collection);
    }

    public synchronized void clearQueue() {
        this.queue.clear();
    }

    @Override
    public void run() {
        // runs queued blocks one after another until stopped
        while (this.running) {
            final INBlock block;
            try {
                // take blocks until a block is available. If the block throws, the exception is
                // printed and the loop goes on to the next block.
                block = this.queue.take();
                block.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
