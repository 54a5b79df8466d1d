/*
 * Shows the account's contacts who are not yet in a conversation as a multi-choice list, and sends
 * the checked ones to the messenger service as new members. The conversation arrives in the
 * arguments. Contacts come back asynchronously through showContacts, which fills candidates and
 * the adapter in step, so a checked row position maps to the same index in candidates. addMembers
 * shows a progress dialog and hands it to MembersAddedCompletion. That object closes the dialog,
 * merges the returned members into the conversation on full success, and notifies the activity's
 * listener in every case.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Adds the chosen contacts to the conversation given as "conversation"; MembersAddedCompletion
 * handles the result.
 */
public class AddMembersFragment extends BaseCallFragment {

    /**
     * The hosting activity, cast on attach and null after detach, so every use checks it first.
     */
    FragmentListener listener;
    /**
     * Read from the arguments in onCreateView; MembersAddedCompletion appends to its member list.
     */
    INConversation conversation;
    /**
     * Parallel to the adapter rows: index i here is row i of the list.
     */
    private final ArrayList<INContact> candidates = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;

    /**
     * True when the account of the member is already among the members.
     */
    static boolean containsMember(ArrayList<INConversationMember> members, INConversationMember member) {
        for (INConversationMember m : members) {
            // Compares account ids only, so two entries for the same account count as one even if
            // their other fields differ.
            if (m.AccountId == member.AccountId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement FragmentListener, or this cast throws
        // ClassCastException.
        listener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_add_members, container, false);
        // Must be present, since showContacts reads its member list without a null check.
        conversation = getArguments().getParcelable("conversation");
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(toolbar);
        }
        ((CardView) toolbar.findViewById(R.id.toolbarIconLayout)).setVisibility(View.GONE);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(R.string.messenger_add_members);
        toolbar.findViewById(R.id.toolbarSubTitle).setVisibility(View.GONE);

        list = layout.findViewById(R.id.list);
        // Multiple choice lets getCheckedItemPositions report every ticked row.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice);
        list.setAdapter(adapter);
        layout.findViewById(R.id.addMembersButton).setOnClickListener(this::addMembers);

        // The result arrives later through showContacts; until then the list is empty and
        // addMembers finds nothing checked.
        INCore.getInstance().getService()._messengerService.fetchContacts(INCore.getInstance().getService().currentApplication, this::showContacts);
        return layout;
    }

    /**
     * Lists the contacts that are not members yet.
     */
    private void showContacts(Object result) {
        // A null result leaves any earlier list on screen unchanged.
        if (result == null || adapter == null) {
            return;
        }
        candidates.clear();
        adapter.clear();
        // The result is taken to be a list of INContact; anything else fails this cast.
        for (INContact contact : (ArrayList<INContact>) result) {
            // A throwaway member that carries only the contact id, built so containsMember can
            // compare by account id. Example: a contact with ContactId 7 is skipped when a member
            // with AccountId 7 is already in the conversation.
            INConversationMember member = new INConversationMember();
            member.AccountId = contact.ContactId;
            if (!containsMember(conversation.ConversationMembers, member)) {
                candidates.add(contact);
                // The row text is added in the same step as the candidate, which keeps the indexes
                // aligned.
                adapter.add(ContactsFragment.nameOf(contact.Profiles));
            }
        }
    }

    private void addMembers(View view) {
        ArrayList<INContact> chosen = new ArrayList<>();
        // Keys are row positions; get returns false for rows that were never touched.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // Loops over candidates rather than over the checked array, so stale positions beyond the
        // current candidates are ignored. Example: with rows 0 and 2 ticked out of three
        // candidates, candidates 0 and 2 are picked.
        for (int i = 0; i < candidates.size(); i++) {
            if (checked.get(i)) {
                chosen.add(candidates.get(i));
            }
        }
        // If nothing is ticked, no request is sent and no dialog is shown.
        if (chosen.isEmpty()) {
            return;
        }
        ProgressDialog progressDialog = INUtils.getProgressDialog(getContext(), getString(R.string.messenger_adding_members));
        // The completion holds this fragment until the service answers.
        INCore.getInstance().getService()._messengerService.addMembers(chosen, conversation, new MembersAddedCompletion(this, chosen, progressDialog));
    }

    /**
     * Handles the result of adding members: on full success it merges the new members and syncs
     * conversations; otherwise it reports failure. The dialog is dismissed and the listener notified
     * in every branch.
     */
    static final class MembersAddedCompletion implements INCompletionBlock {
        final AddMembersFragment fragment;
        /**
         * Its size is the count the result must match for success.
         */
        final ArrayList requestedMembers;
        /**
         * Shown before the request and dismissed in each branch of onComplete.
         */
        final ProgressDialog progressDialog;

        MembersAddedCompletion(final AddMembersFragment fragment, final ArrayList requestedMembers, final ProgressDialog progressDialog) {
            this.fragment = fragment;
            this.requestedMembers = requestedMembers;
            this.progressDialog = progressDialog;
        }

        @Override
        public final void onComplete(final Object result) {
            if (result != null) {
                // Taken to be a list of INConversationMember. Example: 3 requested and 2 returned
                // goes to the failure branch.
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
                        // Appended to the fragment's conversation, so its member list shows the
                        // addition without waiting for the sync.
                        this.fragment.conversation.ConversationMembers.add(member);
                    }

                    // Shown after the merge, so the members are already in place when the listener
                    // refreshes.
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
                // A null result means the request failed outright, and it is handled like a
                // partial one.
                this.progressDialog.dismiss();
                INUtils.getInfoDialog(this.fragment.getContext(), this.fragment.getContext().getString(R.string.failed_to_add_conversation_members));
                if (this.fragment.listener != null) {
                    this.fragment.listener.onMembersUpdated();
                }
            }
        }
    }
}
