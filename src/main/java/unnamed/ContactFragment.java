/*
 * Shows one person from either a "contact" or a "profile" argument and offers the actions that fit
 * the one given. With a contact, the write button opens or creates a one-to-one conversation
 * through the listener, the call button opens FragmentId.FRAGMENT_9 with the contact, and remove
 * deletes the contact and leaves the screen. With only a profile, the add button adds it by email
 * and leaves the screen. Leaving uses popBackStack on the hosting activity, which must also act as
 * INFragmentManager.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.FragmentId;
import pro.melvilio.indoorssdk.messenger.INFragmentManager;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INConversationMember;

/**
 * A contact ("contact": write to it, call it, remove it) or the profile of an account that is no
 * contact ("profile": add it as a contact).
 */
public class ContactFragment extends BaseCallFragment {

    /**
     * The activity, set on attach and cleared on detach, and checked before each use.
     */
    private FragmentListener listener;
    /**
     * Non-null selects contact mode; null means the profile argument is used instead.
     */
    private INContact contact;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement FragmentListener, or this cast throws.
        listener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_contact, container, false);
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(toolbar);
        }
        ((CardView) toolbar.findViewById(R.id.toolbarIconLayout)).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbarSubTitle).setVisibility(View.GONE);

        contact = getArguments().getParcelable("contact");
        // The contact's own profile comes first, and the profile argument is read only when no
        // contact was given. If both are null, the name is empty and no email is shown.
        UserProfile profile = contact != null ? contact.Profiles : (UserProfile) getArguments().getParcelable("profile");
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(contact != null ? R.string.messenger_contact : R.string.messenger_profile);
        ((TextView) layout.findViewById(R.id.profileName)).setText(ContactsFragment.nameOf(profile));
        ((TextView) layout.findViewById(R.id.profileEmail)).setText(profile == null ? null : profile.getEmail());

        View writeButton = layout.findViewById(R.id.writeButton);
        View callButton = layout.findViewById(R.id.callButton);
        View removeButton = layout.findViewById(R.id.removeContactButton);
        View addButton = layout.findViewById(R.id.addContactButton);
        if (contact != null) {
            addButton.setVisibility(View.GONE);
            writeButton.setOnClickListener(this::openConversation);
            callButton.setOnClickListener(v -> {
                // Passes the contact under the same key this fragment reads.
                Bundle bundle = new Bundle();
                bundle.putParcelable("contact", contact);
                ((INFragmentManager) getActivity()).showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_9, bundle);
            });
            // Leaves the screen once the service answers, whatever the result; getActivity is null
            // if the fragment detached in the meantime.
            removeButton.setOnClickListener(v -> INCore.getInstance().getService()._messengerService.removeContact(contact, result -> {
                if (getActivity() != null) {
                    ((INFragmentManager) getActivity()).popBackStack();
                }
            }));
        } else {
            writeButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            // The email is read from the profile at the moment the button is pressed.
            addButton.setOnClickListener(v -> INCore.getInstance().getService()._messengerService.addContactByEmail(profile.getEmail(), result -> {
                if (getActivity() != null) {
                    ((INFragmentManager) getActivity()).popBackStack();
                }
            }));
        }
        return layout;
    }

    /**
     * Opens the conversation of the signed-in account with this contact alone, creating it when
     * there is none.
     */
    private void openConversation(View view) {
        // Searches the application's cached conversations first, so writing twice reuses one
        // conversation.
        INApplication application = INCore.getInstance().getService().currentApplication;
        if (application.Conversations != null) {
            for (INConversation conversation : application.Conversations) {
                // Exactly two members marks a one-to-one conversation. Example: a group of three
                // that includes this contact is passed over.
                if (conversation.ConversationMembers.size() == 2) {
                    for (INConversationMember member : conversation.ConversationMembers) {
                        if (member.AccountId == contact.ContactId && listener != null) {
                            listener.onConversationOpened(conversation);
                            return;
                        }
                    }
                }
            }
        }
        ArrayList<INContact> members = new ArrayList<>();
        members.add(contact);
        // The new conversation is named after the contact and has the contact as its only listed
        // member; a null result opens nothing.
        INCore.getInstance().getService()._messengerService.createConversation(ContactsFragment.nameOf(contact.Profiles), members, application, result -> {
            if (result != null && listener != null) {
                listener.onConversationOpened((INConversation) result);
            }
        });
    }
}
