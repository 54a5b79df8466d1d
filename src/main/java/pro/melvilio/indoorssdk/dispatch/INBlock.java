package pro.melvilio.indoorssdk.dispatch;

/**
 * Interface which allows {@link Runnable}s to be passed into the execution queues
 */
public interface INBlock extends Runnable {

}
