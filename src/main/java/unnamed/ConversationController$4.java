package unnamed;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

/**
 * Completion callback that clears the controller's busy flag, whatever the result.
 */
final class ConversationController$4 implements INCompletionBlock {
    final ConversationController controller;

    ConversationController$4(final ConversationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete(final Object result) {
        this.controller.setBusy(false);
    }
}
