/*
 * Registration screen: it checks the first name, second name, email, matching passwords and the
 * agreement checkbox, then asks the service to register the account and reports the outcome in
 * dialogs. The host, stored in onAttach as a FragmentListener and cleared in onDetach, receives
 * the toolbar in onCreateView and gets onLoginSucceeded after a successful registration. Fragment
 * arguments may supply a display name and a logo resource for the header.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.utils.INUtils;

public class SignUpFragment extends BaseCallFragment {

    /**
     * Cleared in onDetach, so the asynchronous registration callback skips it once the fragment
     * has detached.
     */
    FragmentListener host;
    private Toolbar toolbar;
    private ImageView logoView;
    private TextView nameView;
    private TextInputEditText  firstNameInput;
    private TextInputEditText  secondNameInput;
    private TextInputEditText emailInput;
    private TextInputEditText passwordInput;
    private TextInputEditText confirmPasswordInput;
    private AppCompatButton signUpButton;
    private CheckBox agreementCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu runs and hides the search item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the activity does not implement FragmentListener.
        host = (FragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The host's menu must contain an item with the search id.
        menu.findItem(R.id.search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_up, container, false);
        this.toolbar = v.findViewById(R.id.toolbar);
        if (host != null) {
            host.setToolbar(this.toolbar);
        }
        CardView iconNavigator = (CardView) this.toolbar.findViewById(R.id.toolbarIconLayout);
        iconNavigator.setVisibility(View.GONE);
        TextView title = (TextView) this.toolbar.findViewById(R.id.toolbarTitle);
        title.setText(R.string.sign_up);
        TextView subTitle = (TextView) this.toolbar.findViewById(R.id.toolbarSubTitle);
        subTitle.setVisibility(View.GONE);

        firstNameInput = (TextInputEditText ) v.findViewById(R.id.editTextFirstName);
        secondNameInput = (TextInputEditText ) v.findViewById(R.id.editTextSecondName);
        emailInput = (TextInputEditText) v.findViewById(R.id.editTextEmail);
        passwordInput = (TextInputEditText) v.findViewById(R.id.editTextPassword);
        confirmPasswordInput = (TextInputEditText) v.findViewById(R.id.editTextConfirmPassword);
        final TextView userAgreementText = (TextView) v.findViewById(R.id.userAgreement);
        // LinkMovementMethod makes links inside the agreement text respond to taps.
        userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCheckBox = (CheckBox) v.findViewById(R.id.checkBoxUserAgreement);
        signUpButton = (AppCompatButton)v.findViewById(R.id.signUpButton);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fn = firstNameInput.getText().toString();
                String sn = secondNameInput.getText().toString();
                String email = emailInput.getText().toString();
                String pw = passwordInput.getText().toString();
                String cpw = confirmPasswordInput.getText().toString();
                // Every check runs even after one fails, so all bad fields show their errors at
                // once and stale errors are cleared; valid only decides whether the request is
                // sent.
                boolean valid = true;
                if (fn.isEmpty()) {
                    firstNameInput.setError("Enter a first name please");
                    valid = false;
                } else{
                    firstNameInput.setError(null);
                }
                if (sn.isEmpty()) {
                    secondNameInput.setError("Enter a second name please");
                    valid = false;
                } else{
                    secondNameInput.setError(null);
                }
                // matches() needs the whole text to fit Android's email pattern, so an address
                // with trailing spaces fails.
                if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailInput.setError("Enter a valid email address");
                    valid = false;
                } else{
                    emailInput.setError(null);
                }
                // Length is checked only when both entries match; on a mismatch, only the mismatch
                // error is shown on both fields.
                if (!pw.equals(cpw)) {
                    passwordInput.setError("Passwords do not match");
                    confirmPasswordInput.setError("Passwords do not match");
                    valid = false;
                } else{
                    passwordInput.setError(null);
                    confirmPasswordInput.setError(null);
                    // Only a minimum length of 8 is tested here: "abc12345" passes and "abc1234"
                    // fails, with no upper limit and no character check.
                    if (pw.isEmpty() || pw.length() < 8) {
                        passwordInput.setError("Between 8 and 32 alphanumeric characters");
                        valid = false;
                    } else{
                        passwordInput.setError(null);
                    }
                    if (cpw.isEmpty() || cpw.length() < 8) {
                        confirmPasswordInput.setError("Between 8 and 32 alphanumeric characters");
                        valid = false;
                    } else{
                        confirmPasswordInput.setError(null);
                    }
                }
                // CheckBox is a TextView, so setError shows the standard error icon and popup on
                // it.
                if (!agreementCheckBox.isChecked()) {
                    agreementCheckBox.setError("Need to accept User agreement");
                    valid = false;
                } else{
                    agreementCheckBox.setError(null);
                }

                if (valid) {
                    final String firstName = firstNameInput.getText().toString();
                    final String secondName = secondNameInput.getText().toString();
                    final String emailAddress = emailInput.getText().toString();
                    final String password = passwordInput.getText().toString();
                    final String confirmPassword = confirmPasswordInput.getText().toString();
                    try {

                        // The dialog is dismissed only inside the completion, in both its success
                        // and failure branches.
                        final ProgressDialog progressDialog = INUtils.getProgressDialog(getContext(), getContext().getString(R.string.creating_account));
                        INCore.getInstance().getService().registerWithEmail(emailAddress, password, confirmPassword, firstName, secondName, new INCompletionBlock() {
                            @Override
                            public void onComplete(Object result) {
                                // The completion result is treated as a Boolean success flag and
                                // unboxed.
                                Boolean success = (Boolean) result;
                                if (success) {
                                    progressDialog.dismiss();
                                    INUtils.getInfoDialog(getContext(), getContext().getString(R.string.sign_up_success));
                                    // host may have been cleared by onDetach while the request was
                                    // running.
                                    if (host != null) {
                                        host.onLoginSucceeded();
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    INUtils.getInfoDialog(getContext(), getContext().getString(R.string.sign_up_failed));
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // With no arguments the header keeps its layout defaults. A missing name falls back to
        // app_name, and a missing logo reads as -1 and leaves the logo view untouched.
        Bundle args = getArguments();
        if (args != null) {
            try {
                String name = args.getString("name", getString(R.string.app_name));
                nameView = v.findViewById(R.id.name);
                nameView.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int logo = args.getInt("logo", -1);
            if (logo != -1) {
                logoView = v.findViewById(R.id.logo);
                logoView.setImageResource(logo);
            }
        }
        return v;
    }
}
