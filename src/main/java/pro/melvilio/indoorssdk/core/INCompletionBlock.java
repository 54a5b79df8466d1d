/*
 * Callback that receives a single result object once an operation completes.
 */
package pro.melvilio.indoorssdk.core;

public interface INCompletionBlock {
    void onComplete(Object result);
}
