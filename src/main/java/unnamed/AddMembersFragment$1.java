package unnamed;

import android.app.ProgressDialog;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Handles the result of adding members: on full success it merges the new members and syncs
 * conversations; otherwise it reports failure. The dialog is dismissed and the listener notified
 * in every branch.
 */
final class AddMembersFragment$1 implements INCompletionBlock {
    final AddMembersFragment fragment;
    /**
     * Its size is the count the result must match for success.
     */
    final ArrayList requestedMembers;
    final ProgressDialog progressDialog;

    AddMembersFragment$1(final AddMembersFragment fragment, final ArrayList requestedMembers, final ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.requestedMembers = requestedMembers;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(final Object result) {
        if (result != null) {
            final ArrayList<INConversationMember> addedMembers = (ArrayList<INConversationMember>) result;
            // Only a complete result counts as success
            if (addedMembers.size() == this.requestedMembers.size()) {
                this.progressDialog.dismiss();

                INConversationMember member;
                for(int i = 0; i < addedMembers.size(); ++i) {
                    member = addedMembers.get(i);
                    // Skips members already present, so a repeated add does not duplicate entries.
                    if (AddMembersFragment.containsMember(this.fragment.conversation.ConversationMembers, member)) {
                        continue;
                    }
                    this.fragment.conversation.ConversationMembers.add(member);
                }

                INUtils.getInfoDialog(this.fragment.getContext(), this.fragment.getContext().getString(R.string.conversation_member_added));
                if (this.fragment.listener != null) {
                    this.fragment.listener.onMembersUpdated();
                }
                // The sync is passed a null completion block, so its outcome is not observed here.
                INCore.getInstance().getService()._messengerService.fetchConversations(INCore.getInstance().getService().currentApplication, null);

            } else {
                // A partial result is treated as failure, and none of the returned members are
                // merged locally.
                this.progressDialog.dismiss();
                INUtils.getInfoDialog(this.fragment.getContext(), this.fragment.getContext().getString(R.string.failed_to_add_conversation_members));
                if (this.fragment.listener != null) {
                    this.fragment.listener.onMembersUpdated();
                }
            }
        } else {
            this.progressDialog.dismiss();
            INUtils.getInfoDialog(this.fragment.getContext(), this.fragment.getContext().getString(R.string.failed_to_add_conversation_members));
            if (this.fragment.listener != null) {
                this.fragment.listener.onMembersUpdated();
            }
        }
    }
}
