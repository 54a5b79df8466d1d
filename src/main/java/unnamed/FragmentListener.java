/*
 * Declares host-side callbacks a fragment raises toward its activity: toolbar handoff, selection,
 * login and account events, and conversation changes. Every method defaults to a no-op, so a host
 * overrides only what it handles. LoginFragment casts its attaching context to this type and calls
 * setToolbar, onSignUpRequested and onLoginSucceeded.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;

public interface FragmentListener {
    default void setToolbar(Toolbar toolbar) {}

    default void onItemSelected(UserProfile profile) {}

    default void onContactSelected(INContact contact) {}

    default void onLoginSucceeded() {}

    default void onSignUpRequested(Bundle bundle) {}

    default void onAccountChanged() {}

    default void onLogout() {}

    default void onMembersUpdated() {}

    default void onConversationOpened(INConversation conversation) {}

    default void onConversationRemoved(INConversation conversation) {}

    default void onConversationUpdated(INConversation conversation) {}

    default void onConversationsLoaded(ArrayList<INConversation> conversations) {}
}
