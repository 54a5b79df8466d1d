/*
 * Wraps a completion block and passes each onComplete result to it unchanged, keeping an
 * IconShapeView reference alongside it.
 */
package unnamed;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

final class ForwardingCompletionBlock implements INCompletionBlock {
    final IconShapeView iconShapeView;
    final INCompletionBlock block;

    ForwardingCompletionBlock(IconShapeView iconShapeView, INCompletionBlock block) {
        this.iconShapeView = iconShapeView;
        this.block = block;
    }

    @Override
    public final void onComplete(Object obj) {
        block.onComplete(obj);
    }
}
