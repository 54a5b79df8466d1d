package pro.melvilio.indoorssdk.messenger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INConversation;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INMessage;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.services.INService;

import unnamed.CallSignalingListener;
import unnamed.MessengerClient;

/**
 * The messenger screen, started by INCore.startMessengerActivity with the "authorization_data"
 * extra ("name" and "logo" of the application). It starts on the login screen when no profile is
 * signed in, otherwise on the conversation list, and passes the messenger client's events on to
 * the shown screen.
 */
public class INMessengerActivity extends INMessengerActivityDelegateHandler implements CallSignalingListener {

    private INService service;
    private MessengerClient messengerService;
    /**
     * Toolbar of the screens that have none of their own
     */
    private Toolbar messengerToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = INCore.getInstance().getService();
        messengerService = service._messengerService;
        messengerService.listener = this;
        messengerToolbar = findViewById(R.id.messengerToolbar);

        if (savedInstanceState == null) {
            if (service.currentProfile == null) {
                showFragmentAnimated(FragmentId.FRAGMENT_5);
            } else {
                onLoginSucceeded();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A messenger activity started after this one (logout) keeps the client and its socket, and
        // so does the one that replaces this one on a turn of the screen
        if (messengerService.listener == this) {
            messengerService.listener = null;
            if (!isChangingConfigurations()) {
                messengerService.disconnectWebSocket();
            }
        }
        super.onDestroy();
    }

    /**
     * "Ivan Petrov" gives "IP": the first letters of the first two words.
     */
    public static String getInitials(String fullName) {
        final StringBuilder initials = new StringBuilder();
        for (String word : fullName.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        final boolean own = toolbar == messengerToolbar;
        messengerToolbar.setVisibility(own ? View.VISIBLE : View.GONE);
        setSupportActionBar(toolbar);
        // The screens' own toolbars show their title in their toolbarTitle view
        getSupportActionBar().setDisplayShowTitleEnabled(own);
    }

    public void setToolbarTitle(@StringRes int title) {
        setToolbar(messengerToolbar);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onLoginSucceeded() {
        // Sign-up does not sign in: the new account logs in on the login screen
        if (service.currentProfile == null) {
            showFragmentAnimated(FragmentId.FRAGMENT_5);
            return;
        }
        // A socket still open for another account closes and reconnects for this one
        messengerService.disconnectWebSocket();
        messengerService.connectWebSocket();
        messengerService.fetchConversations(service.currentApplication, this::showConversations);
    }

    private void showConversations(Object conversations) {
        if (conversations != null) {
            onConversationsLoaded((ArrayList<INConversation>) conversations);
        }
    }

    /**
     * Reloads the signed-in profile, then builds the shown screen again from it.
     */
    @Override
    public void onAccountChanged() {
        service.verifyAccessTokenWithCompletionBlock(result -> {
            final Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().detach(shown).attach(shown).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.messenger, menu);
        return true;
    }

    /**
     * Search shows on the screens that filter their list by it; the screens' own
     * onPrepareOptionsMenu runs after this one.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        final MenuItem search = menu.findItem(R.id.search);
        search.setVisible(shown instanceof SearchView.OnQueryTextListener);
        if (shown instanceof SearchView.OnQueryTextListener) {
            ((SearchView) search.getActionView()).setOnQueryTextListener((SearchView.OnQueryTextListener) shown);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    // --[    MESSENGER CLIENT EVENTS    ]----------------------------------------------------------

    private CallSignalingListener shownScreen() {
        final Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return shown instanceof CallSignalingListener ? (CallSignalingListener) shown : null;
    }

    /**
     * An offer opens the call screen, which answers it.
     */
    @Override
    public void onSessionDescriptionReceived(INSessionDescription offer) {
        INContact caller = null;
        final ArrayList<INContact> contacts = service.currentApplication.Contacts;
        if (contacts != null) {
            for (INContact contact : contacts) {
                if (offer.AccountId.equals(contact.ContactId)) {
                    caller = contact;
                }
            }
        }
        // A caller who is not a contact is answered by account id
        if (caller == null) {
            caller = new INContact();
            caller.ContactId = offer.AccountId;
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelable("contact", caller);
        bundle.putParcelable("sessionDescription", offer);
        showFragmentAnimatedAllowingStateLoss(FragmentId.FRAGMENT_9, bundle);
    }

    @Override
    public void onSessionDescriptionSent(INSessionDescription answer) {
        final CallSignalingListener screen = shownScreen();
        if (screen != null) {
            screen.onSessionDescriptionSent(answer);
        }
    }

    @Override
    public void onIceCandidateReceived(INIceCandidate candidate) {
        final CallSignalingListener screen = shownScreen();
        if (screen != null) {
            screen.onIceCandidateReceived(candidate);
        }
    }

    @Override
    public void onMessageReceived(INMessage message) {
        final CallSignalingListener screen = shownScreen();
        if (screen != null) {
            screen.onMessageReceived(message);
        }
    }

    @Override
    public void onMessageSent(INMessage message) {
        final CallSignalingListener screen = shownScreen();
        if (screen != null) {
            screen.onMessageSent(message);
        }
    }

    @Override
    public void onMessageDeleted(INMessage message) {
        final CallSignalingListener screen = shownScreen();
        if (screen != null) {
            screen.onMessageDeleted(message);
        }
    }
}
