/*
 * Shows one conversation's messages as "author: text" rows and sends new ones. Creating the view
 * reads the conversation from the arguments and calls reload, which sets busy and asks the
 * messenger service to fetch messages. A completion clears busy, and setBusy(false) then rebuilds
 * the list from conversation.Messages. Sending appends the new message to that list at once, sets
 * busy, and passes both completions to sendMessage2. Socket events start another reload only when
 * they carry this conversation's Id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationMember;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.services.INService;

/**
 * The chat of the conversation given as "conversation": its messages, loaded from the messenger
 * and reloaded when the socket reports a change, and a field to send one. While busy (loading or
 * sending) the send button is off; SendCompletion and ReloadCompletion end that and show the
 * conversation's messages.
 */
public class ConversationController extends BaseCallFragment {

    private FragmentListener listener;
    private INConversation conversation;
    private ArrayAdapter<String> adapter;
    private ListView messagesList;
    private EditText messageInput;
    private View sendButton;
    private ProgressBar progressBar;
    /**
     * True from reload or send until a completion calls setBusy(false); send returns early while
     * it is set, so this screen starts only one send at a time.
     */
    private boolean busy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement FragmentListener, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that toolbar and title clicks after detaching do nothing.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_conversation, container, false);
        // The arguments must hold a parcelable under "conversation"; every method below reads this
        // object, including its Messages and ConversationMembers lists.
        conversation = getArguments().getParcelable("conversation");
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(toolbar);
        }
        ((CardView) toolbar.findViewById(R.id.toolbarIconLayout)).setVisibility(View.GONE);
        TextView title = toolbar.findViewById(R.id.toolbarTitle);
        title.setText(conversation.Title);
        // The title opens the conversation's members
        title.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConversationUpdated(conversation);
            }
        });
        toolbar.findViewById(R.id.toolbarSubTitle).setVisibility(View.GONE);

        messagesList = layout.findViewById(R.id.list);
        // The adapter holds display strings only; showMessages rebuilds it from
        // conversation.Messages, so row i is the i-th message.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        messagesList.setAdapter(adapter);
        messageInput = layout.findViewById(R.id.editTextMessage);
        progressBar = layout.findViewById(R.id.progressBar);
        sendButton = layout.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(this::send);
        FloatingActionButton scrollButton = layout.findViewById(R.id.scrollButton);
        // INScrollFabBehavior tags the button true while its icon points up
        scrollButton.setOnClickListener(v -> messagesList.setSelection(Boolean.TRUE.equals(v.getTag()) ? 0 : adapter.getCount() - 1));

        // While onCreateView runs, getView() is still null, so setBusy(true) here only records the
        // flag; the widgets change once a completion calls setBusy(false).
        reload();
        return layout;
    }

    void setBusy(boolean busy) {
        this.busy = busy;
        // Completions can arrive when there is no view; then only the flag is kept and the widgets
        // are left alone.
        if (getView() == null) {
            return;
        }
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        sendButton.setEnabled(!busy);
        if (!busy) {
            // Ending the busy state is the only place the list is redrawn, so both sending and
            // reloading show their result through here.
            showMessages();
        }
    }

    private void reload() {
        setBusy(true);
        // ReloadCompletion clears busy whatever the result, and showMessages then reads
        // conversation.Messages.
        INCore.getInstance().getService()._messengerService.fetchMessages(conversation, new ReloadCompletion(this));
    }

    private void showMessages() {
        // Cleared first, so a null Messages list leaves the list empty rather than showing old
        // rows.
        adapter.clear();
        if (conversation.Messages == null) {
            return;
        }
        for (INMessage message : conversation.Messages) {
            adapter.add(authorOf(message) + ": " + message.Message);
        }
        // Selecting the last row scrolls to the newest message.
        messagesList.setSelection(adapter.getCount() - 1);
    }

    /**
     * Looks up the message's AccountId among the conversation's members and returns that member's
     * name from ContactsFragment.nameOf. A null AccountId, a null member list or no match gives
     * "", so the row starts with ": ".
     */
    private String authorOf(INMessage message) {
        if (conversation.ConversationMembers != null) {
            for (INConversationMember member : conversation.ConversationMembers) {
                if (message.AccountId != null && message.AccountId == member.AccountId) {
                    return ContactsFragment.nameOf(member.Profile);
                }
            }
        }
        return "";
    }

    private void send(View view) {
        // Surrounding spaces are cut, so a text of only spaces counts as empty and nothing is
        // sent.
        String text = messageInput.getText().toString().trim();
        if (busy || text.isEmpty()) {
            return;
        }
        INService service = INCore.getInstance().getService();
        INMessage message = new INMessage();
        // The author is the service's current profile; currentProfile and currentApplication must
        // be set before sending.
        message.AccountId = service.currentProfile.Id;
        message.ConversationId = conversation.Id;
        message.ApplicationId = service.currentApplication.Id;
        message.Message = text;
        // CreatedAt is in whole seconds: 12345678 ms becomes 12345.
        message.CreatedAt = System.currentTimeMillis() / 1000;
        // The field is cleared before the request, so from here on the typed text lives only in
        // the message object.
        messageInput.setText("");
        if (conversation.Messages != null) {
            // Added locally so the message shows as soon as busy ends, before any reload returns
            // it; with a null Messages list it is not added here.
            conversation.Messages.add(message);
        }
        setBusy(true);
        // SendCompletion ends the send, ReloadCompletion the reload of the messages that follows it
        service._messengerService.sendMessage2(message, conversation, new SendCompletion(this), new ReloadCompletion(this));
    }

    private void onConversationChanged(INMessage message) {
        // Events from every conversation reach this screen; only those with this conversation's Id
        // reload it.
        if (conversation.Id.equals(message.ConversationId)) {
            reload();
        }
    }

    @Override
    public void onMessageReceived(INMessage message) {
        onConversationChanged(message);
    }

    @Override
    public void onMessageSent(INMessage message) {
        onConversationChanged(message);
    }

    @Override
    public void onMessageDeleted(INMessage message) {
        onConversationChanged(message);
    }

    /**
     * Completion callback that clears the controller's busy flag, whatever the result.
     */
    static final class SendCompletion implements INCompletionBlock {
        final ConversationController controller;

        SendCompletion(final ConversationController controller) {
            this.controller = controller;
        }

        @Override
        public final void onComplete(final Object result) {
            // Whichever completion arrives first ends busy and redraws the list; a later one
            // redraws it again.
            this.controller.setBusy(false);
        }
    }

    /**
     * Completion callback that clears the controller's busy flag, whatever the result.
     */
    static final class ReloadCompletion implements INCompletionBlock {
        final ConversationController controller;

        ReloadCompletion(final ConversationController controller) {
            this.controller = controller;
        }

        @Override
        public final void onComplete(final Object result) {
            this.controller.setBusy(false);
        }
    }
}
