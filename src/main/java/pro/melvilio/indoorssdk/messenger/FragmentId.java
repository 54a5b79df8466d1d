/*
 * Each constant ties a screen to the Fragment class that INFragmentManager instantiates by class
 * name, and the constant's name also tags the back-stack entry. FRAGMENT_2 and FRAGMENT_6 share
 * ConversationsFragment and differ only in the argument they carry.
 */
package pro.melvilio.indoorssdk.messenger;

import android.support.v4.app.Fragment;

import unnamed.AddMembersFragment;
import unnamed.ContactFragment;
import unnamed.ContactsFragment;
import unnamed.ConversationController;
import unnamed.ConversationInfoFragment;
import unnamed.ConversationsFragment;
import unnamed.LoginFragment;
import unnamed.SettingsFragment;
import unnamed.SignUpFragment;
import unnamed.VideoCallFragment;

/**
 * The messenger's screens, each with the fragment it shows.
 */
public enum FragmentId {
    /** Contacts of the current account */
    FRAGMENT_1(ContactsFragment.class),
    /** Conversation list after the conversation given as "conversation" was removed */
    FRAGMENT_2(ConversationsFragment.class),
    /** Chat of the conversation given as "conversation" */
    FRAGMENT_3(ConversationController.class),
    FRAGMENT_4(SettingsFragment.class),
    /**
     * Shown on a fresh start with no signed-in profile, and again after sign-up.
     */
    FRAGMENT_5(LoginFragment.class),
    /** Conversation list given as "conversations" */
    FRAGMENT_6(ConversationsFragment.class),
    /** Contact ("contact") or profile ("profile") */
    FRAGMENT_7(ContactFragment.class),
    /** Adds members to the conversation given as "conversation" */
    FRAGMENT_8(AddMembersFragment.class),
    /** Video call with "contact", answering "sessionDescription" when given */
    FRAGMENT_9(VideoCallFragment.class),
    FRAGMENT_10(SignUpFragment.class),
    /** Title and members of the conversation given as "conversation" */
    FRAGMENT_12(ConversationInfoFragment.class);

    /**
     * Passed by name to Fragment.instantiate, so each class needs a public no-argument
     * constructor.
     */
    final Class<? extends Fragment> fragmentClass;

    FragmentId(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
