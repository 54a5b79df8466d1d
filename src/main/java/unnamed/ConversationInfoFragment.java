/*
 * Shows a conversation's title and the names of its members. Tapping a member hands that member's
 * profile to the listener. The add button opens FragmentId.FRAGMENT_8 with the same conversation
 * in the bundle. The delete button asks the messenger service to delete the conversation and at
 * once reports it removed to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.FragmentId;
import pro.melvilio.indoorssdk.messenger.INFragmentManager;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationMember;

/**
 * Title and members of the conversation given as "conversation"; members are added or the
 * conversation deleted from here.
 */
public class ConversationInfoFragment extends BaseCallFragment {

    private FragmentListener listener;
    private INConversation conversation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement FragmentListener, or attaching throws ClassCastException.
        listener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_conversation_info, container, false);
        // ConversationMembers must not be null, since the loop below iterates it directly.
        conversation = getArguments().getParcelable("conversation");
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(toolbar);
        }
        ((CardView) toolbar.findViewById(R.id.toolbarIconLayout)).setVisibility(View.GONE);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(conversation.Title);
        ((TextView) toolbar.findViewById(R.id.toolbarSubTitle)).setText(R.string.messenger_conversation_members);

        ListView list = layout.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        // Rows are added in list order, so a row's position equals the member's index in
        // ConversationMembers, which the click handler relies on.
        for (INConversationMember member : conversation.ConversationMembers) {
            adapter.add(ContactsFragment.nameOf(member.Profile));
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemSelected(conversation.ConversationMembers.get(position).Profile);
            }
        });

        layout.findViewById(R.id.addMembersButton).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The conversation is passed on under the same "conversation" key these screens read,
            // and the activity must implement INFragmentManager.
            bundle.putParcelable("conversation", conversation);
            ((INFragmentManager) getActivity()).showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_8, bundle);
        });
        layout.findViewById(R.id.deleteConversationButton).setOnClickListener(v -> {
            // No completion is given, so the listener is told below without waiting for the
            // deletion's result.
            INCore.getInstance().getService()._messengerService.deleteConversation(conversation);
            if (listener != null) {
                listener.onConversationRemoved(conversation);
            }
        });
        return layout;
    }
}
