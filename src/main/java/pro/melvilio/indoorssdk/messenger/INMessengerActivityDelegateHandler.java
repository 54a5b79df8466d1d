/*
 * Routes messenger events to screens: it serves as the FragmentListener for the messenger flow and
 * answers each callback by showing a fragment, most of them with a Bundle holding the
 * conversation, contact or profile involved. onCreate must run first. It fetches the core service,
 * creates the shared MessengerClient on that service only if none is stored yet, and caches the
 * current application. findContactForProfile scans that application's contact list when a profile
 * item is picked.
 */
package pro.melvilio.indoorssdk.messenger;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INProfiles;
import pro.melvilio.indoorssdk.services.INService;

import unnamed.FragmentListener;
import unnamed.MessengerClient;
import unnamed.UserProfile;

public class INMessengerActivityDelegateHandler extends INFragmentManager implements FragmentListener {
	
	private INService            service;
	private INApplication        currentApplication;
	private MessengerClient messengerService;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		service = INCore.getInstance().getService();
		// The client is stored on the service, so later handlers reuse this instance instead of
		// building another one.
		if (null == service._messengerService) {
			service._messengerService = new MessengerClient(service._configuration, service);
		}
		messengerService           = service._messengerService;
		currentApplication         = service.currentApplication;
	}

	@Override
	public final void onMembersUpdated() {
		// A change to the members returns to the previous fragment instead of opening a new one.
		popBackStack();
	}

	@Override
	public final void onSignUpRequested(final Bundle requestData) {
		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_10, requestData);
	}

	@Override
	public final void onConversationsLoaded(final ArrayList<INConversation> conversations) {
		final Bundle bundleConversations = new Bundle();
		bundleConversations.putParcelableArrayList("conversations", conversations);

		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_6, bundleConversations);
	}

	@Override
	public final void onConversationRemoved(INConversation conversation) {
		final Bundle bundleConversations = new Bundle();
		bundleConversations.putParcelable("conversation", conversation);

		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_2, bundleConversations);
	}

	@Override
	public final void onLogout() {
		// Unlike the other callbacks, this one uses the show variant that does not allow state
		// loss, and it passes no arguments.
		showFragmentAnimated(FragmentId.FRAGMENT_5);
	}

	@Override
	public final void onItemSelected(UserProfile item) {
		final Bundle bundler = new Bundle();
		// A profile that belongs to a known contact opens as that contact. Otherwise the profile
		// itself is passed under the key "profile".
		final INContact contact = findContactForProfile(item);
		if (contact != null) {
			bundler.putParcelable("contact", contact);
		} else {
			// The selected item is either an INProfiles or an INProfile
			try {
				// INProfiles is tried first. If the item is neither INProfiles nor INProfile, the
				// second cast throws a ClassCastException out of this method.
				bundler.putParcelable("profile", (INProfiles) item);
			} catch (ClassCastException e) {
				bundler.putParcelable("profile", (INProfile) item);
			}
		}
		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_7, bundler);
	}

	/**
	 * Scans the current application's contacts in order and returns the first one whose Profiles
	 * id equals the item's id. Contacts without Profiles are skipped, and a null list or no match
	 * gives null.
	 */
	private INContact findContactForProfile(final UserProfile item) {
		final ArrayList<INContact> contacts = currentApplication.Contacts;
		if (contacts != null) {
			for (int i = 0; i < contacts.size(); i++) {
				final INContact contact = contacts.get(i);
				if (contact.Profiles != null && contact.Profiles.getId().equals(item.getId())) {
					return contact;
				}
			}
		}
		return null;
	}

	@Override
	public final void onContactSelected(final INContact contact) {
		final Bundle b = new Bundle();
		b.putParcelable("contact", contact);
		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_7, b);
	}

	@Override
	public final void onConversationOpened(final INConversation conversation) {
		final Bundle b = new Bundle();
		b.putParcelable("conversation", conversation);
		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_3, b);
	}

	@Override
	public final void onConversationUpdated(final INConversation conversation) {
		final Bundle bundle = new Bundle();
		bundle.putParcelable("conversation", conversation);
		showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_12, bundle);
	}
}
