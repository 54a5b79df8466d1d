/*
 * Lists conversation titles and filters them by a case-insensitive substring of the query. The
 * source list is the "conversations" argument or, when that is absent, the current application's
 * Conversations without the "conversation" argument. shownConversations mirrors the adapter row
 * for row, so a tap opens the conversation at the same position. The contacts button opens
 * FRAGMENT_1 and the settings button opens FRAGMENT_4.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.FragmentId;
import pro.melvilio.indoorssdk.messenger.INFragmentManager;
import pro.melvilio.indoorssdk.model.INConversation;

/**
 * The conversation list: given as "conversations", or the application's conversations without the
 * one given as "conversation" that was removed. Search filters it by title.
 */
public class ConversationsFragment extends BaseCallFragment implements SearchView.OnQueryTextListener {

    private FragmentListener listener;
    private ArrayList<INConversation> conversations;
    /**
     * Matches the adapter's rows in order and size after each onQueryTextChange; clicks index into
     * it.
     */
    private final ArrayList<INConversation> shownConversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_conversations, container, false);
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(toolbar);
        }
        ((CardView) toolbar.findViewById(R.id.toolbarIconLayout)).setVisibility(View.GONE);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(R.string.messenger_conversations);
        toolbar.findViewById(R.id.toolbarSubTitle).setVisibility(View.GONE);

        // The arguments must exist; a "conversations" list, when present, is used as is.
        conversations = getArguments().getParcelableArrayList("conversations");
        if (conversations == null) {
            conversations = INCore.getInstance().getService().currentApplication.Conversations;
            // The entry is removed from the application's own Conversations list, since the field
            // refers to that list, so the change stays in the service after this screen.
            conversations.remove((INConversation) getArguments().getParcelable("conversation"));
        }

        ListView list = layout.findViewById(R.id.list);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // Position indexes shownConversations, not conversations, so it stays right while
                // a filter hides rows.
                listener.onConversationOpened(shownConversations.get(position));
            }
        });
        // An empty query matches every title, so this fills the list with all conversations; the
        // adapter must be created before this call.
        onQueryTextChange("");

        // The activity must implement INFragmentManager; it is cast once here and the lambdas keep
        // that reference.
        INFragmentManager manager = (INFragmentManager) getActivity();
        layout.findViewById(R.id.contactsButton).setOnClickListener(v -> manager.showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_1, null));
        layout.findViewById(R.id.settingsButton).setOnClickListener(v -> manager.showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_4, null));
        return layout;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        shownConversations.clear();
        adapter.clear();
        for (INConversation conversation : conversations) {
            // A null title is treated as "", which only the empty query matches.
            String title = conversation.Title == null ? "" : conversation.Title;
            // Both sides are lowercased, so the query "LAB" matches the title "Lab review".
            if (title.toLowerCase().contains(query.toLowerCase())) {
                shownConversations.add(conversation);
                adapter.add(title);
            }
        }
        return true;
    }
}
