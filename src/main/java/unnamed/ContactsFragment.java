/*
 * Lists the signed-in account's contacts by display name, filters them by a search query, and adds
 * new ones by email. contacts holds everything loaded, while shownContacts and the adapter are
 * rebuilt together by onQueryTextChange, so a tapped row position indexes shownContacts. Loading
 * is asynchronous: showContacts replaces contacts and reapplies an empty filter. A successful add
 * forces a reload from the service.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INApplication;
import pro.melvilio.indoorssdk.model.INContact;

/**
 * The contacts of the signed-in account, loaded from the messenger; a contact is added by the
 * email of its account. Search filters the list by name.
 */
public class ContactsFragment extends BaseCallFragment implements SearchView.OnQueryTextListener {

    private FragmentListener listener;
    /**
     * Every contact from the last load, unfiltered.
     */
    private final ArrayList<INContact> contacts = new ArrayList<>();
    /**
     * The filtered subset, kept in the same row order as the adapter.
     */
    private final ArrayList<INContact> shownContacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText emailInput;

    /**
     * First and last name, or the email when both are empty.
     */
    static String nameOf(UserProfile profile) {
        // No profile gives an empty name.
        if (profile == null) {
            return "";
        }
        String name = (profile.getFirstName() == null ? "" : profile.getFirstName()) + " "
                + (profile.getLastName() == null ? "" : profile.getLastName());
        // Example: first name "Ann" with a null last name gives "Ann ", which trims to "Ann"; only
        // an all-blank name falls back to the email.
        return name.trim().isEmpty() ? String.valueOf(profile.getEmail()) : name.trim();
    }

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
        View layout = inflater.inflate(R.layout.fragment_contacts, container, false);
        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(toolbar);
        }
        ((CardView) toolbar.findViewById(R.id.toolbarIconLayout)).setVisibility(View.GONE);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(R.string.messenger_contacts);
        toolbar.findViewById(R.id.toolbarSubTitle).setVisibility(View.GONE);

        ListView list = layout.findViewById(R.id.list);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The row position indexes shownContacts, not contacts, so taps stay correct while
                // a filter is applied.
                listener.onContactSelected(shownContacts.get(position));
            }
        });

        emailInput = layout.findViewById(R.id.editTextEmail);
        layout.findViewById(R.id.addContactButton).setOnClickListener(this::addContact);
        // Not forced, unlike the reload after an add.
        loadContacts(false);
        return layout;
    }

    private void loadContacts(boolean forceReload) {
        INApplication application = INCore.getInstance().getService().currentApplication;
        INCore.getInstance().getService()._messengerService.fetchContacts(application, this::showContacts, forceReload);
    }

    private void showContacts(Object result) {
        // A null result empties the list instead of keeping the old one.
        contacts.clear();
        if (result != null) {
            contacts.addAll((ArrayList<INContact>) result);
        }
        if (adapter != null) {
            // Reapplies an empty query, which shows every contact and drops any filter typed
            // earlier.
            onQueryTextChange("");
        }
    }

    private void addContact(View view) {
        String email = emailInput.getText().toString();
        INCore.getInstance().getService()._messengerService.addContactByEmail(email, result -> {
            // A null result means no account matched the email; the input is kept so it can be
            // corrected.
            if (result == null) {
                // Shows the toast only while attached, since the answer may arrive after the
                // fragment has left.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.messenger_contact_not_found, Toast.LENGTH_LONG).show();
                }
            } else {
                emailInput.setText("");
                // The new contact's profile is not among the loaded ones yet
                loadContacts(true);
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        shownContacts.clear();
        // Both lists are rebuilt together so their indexes stay aligned.
        adapter.clear();
        for (INContact contact : contacts) {
            String name = nameOf(contact.Profiles);
            // Case-insensitive substring match on the display name, so an empty query matches
            // everyone. Example: "an" matches "Ann Lee".
            if (name.toLowerCase().contains(query.toLowerCase())) {
                shownContacts.add(contact);
                adapter.add(name);
            }
        }
        // Returning true marks the change as handled.
        return true;
    }
}
