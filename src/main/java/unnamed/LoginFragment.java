/*
 * Shows the sign-in screen: it styles the toolbar, fills the name and logo from the fragment
 * arguments, checks email and password locally, then asks the core service to authenticate against
 * its current application. The host, held as a FragmentListener between attach and detach, is told
 * when login succeeds or sign-up is requested. A progress dialog and a disabled login button cover
 * the request, whose result returns asynchronously through onAuthenticated.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.utils.INUtils;

public class LoginFragment extends BaseCallFragment {

    private Toolbar toolbar;

    private FragmentListener listener;

    private ImageView logoView;
    private TextView nameView;
    private TextInputEditText emailField;
    private TextInputEditText passwordField;
    private TextView signUpButton;
    private AppCompatButton loginButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called, where the search item is hidden on this
        // screen.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks arriving after detach skip the host through the null checks.
        listener = null;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem;
        // The host menu must contain an item with the search id, because findItem returns null
        // otherwise and setVisible would then throw.
        menuItem = menu.findItem(R.id.search);
        menuItem.setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authorization, container, false);
        this.toolbar = view.findViewById(R.id.toolbar);
        if (listener != null) {
            listener.setToolbar(this.toolbar);
        }
        CardView iconLayout = this.toolbar.findViewById(R.id.toolbarIconLayout);
        iconLayout.setVisibility(View.GONE);
        TextView title = this.toolbar.findViewById(R.id.toolbarTitle);
        title.setText(R.string.authorization);
        TextView subTitle = this.toolbar.findViewById(R.id.toolbarSubTitle);
        subTitle.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // Falls back to the app_name string when the arguments carry no name.
                String appName = bundle.getString("name", getString(R.string.app_name));
                this.nameView = view.findViewById(R.id.name);
                this.nameView.setText(appName);
            }catch(Exception e){
                // On any failure setting the name, the messenger label is hidden instead of the
                // screen failing.
                e.printStackTrace();
                TextView messengerLabel = view.findViewById(R.id.messenger);
                messengerLabel.setVisibility(View.GONE);
            }
            // -1 marks a missing logo, so the layout keeps its default image; any other value is
            // used as a drawable resource id.
            int logo = bundle.getInt("logo", -1);
            if (logo != -1) {
                this.logoView = view.findViewById(R.id.logo);
                this.logoView.setImageResource(logo);
            }
        }

        this.emailField = view.findViewById(R.id.editTextEmail);
        this.passwordField = view.findViewById(R.id.editTextPassword);

        this.loginButton = view.findViewById(R.id.btnLogin);
        this.signUpButton = view.findViewById(R.id.signUpButton);
        // The same arguments bundle, possibly null, is passed back to the host on sign-up.
        this.signUpButton.setOnClickListener(v -> onSignUpClicked(bundle, v));
        this.loginButton.setOnClickListener(this::attemptLogin);

        return view;
    }

    private void onSignUpClicked(Bundle bundle, View view) {
        if (listener != null) {
            listener.onSignUpRequested(bundle);
        }
    }

    /**
     * The result is expected to be a Boolean; a null or other type makes the unboxing cast throw
     * before the dialog is dismissed. A screen left while the request ran (turned, say) has no
     * context for the toast, and its dialog went with the old window.
     */
    private void onAuthenticated(final ProgressDialog pd, final Object result) {
        if (!isAdded()) return;
        boolean success = (boolean) result;
        if (success) {
            if (listener != null) {
                listener.onLoginSucceeded();
            }
        } else {
            showLoginFailed();
        }
        pd.dismiss();
    }

    /**
     * Re-enables the button that attemptLogin disabled, so the user can try again after any
     * failure.
     */
    private void showLoginFailed() {
        Toast.makeText(getContext(), R.string.login_failed, Toast.LENGTH_LONG).show();
        loginButton.setEnabled(true);
    }

    private void attemptLogin(View view) {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        // Both fields are checked before acting, so each invalid one shows its own error at once.
        boolean valid = true;

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getString(R.string.enter_valid_email));
            valid = false;
        } else {
            emailField.setError(null);
        }

        // Only length is checked: 7 characters fail, 8 or more pass.
        if (password.isEmpty() || password.length() < 8) {
            passwordField.setError(getString(R.string.between_8_and_32));
            valid = false;
        } else {
            passwordField.setError(null);
        }

        if (!valid) {
            // With either field invalid, the failure toast also appears and no request is sent.
            showLoginFailed();
        } else {
            // Stays disabled on success; only showLoginFailed turns it back on, which blocks a
            // second submission while the request runs.
            loginButton.setEnabled(false);
            String $email = emailField.getText().toString();
            String $password = passwordField.getText().toString();
            // Without a current application there is nothing to authenticate against, so the
            // attempt fails before any dialog is created.
            if (INCore.getInstance().getService().currentApplication == null) {
                showLoginFailed();
                return;
            }
            ProgressDialog pd = INUtils.getProgressDialog(getContext(), getString(R.string.authenticating));
            INCore.getInstance().getService().authenticateInApplication(
                    INCore.getInstance().getService().currentApplication,
                    $email,
                    $password,
                    result -> onAuthenticated(pd, result));
        }
    }
}
