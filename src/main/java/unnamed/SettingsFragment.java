/*
 * Settings screen that shows the current profile's name, email and avatar, lets the user pick a
 * new avatar, and logs out. onAttach stores the host activity as a FragmentListener, and onDetach
 * clears it. onCreateView uses the host to install the toolbar, and the upload callback uses it to
 * report onAccountChanged. A tap on the avatar opens the system content picker; onActivityResult
 * copies the chosen stream into a cache file and hands that file to the service for upload. Logout
 * closes the session and relaunches the messenger activity with the authorization data from its
 * launching intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.messenger.INMessengerActivity;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.utils.INUtils;

public class SettingsFragment extends BaseCallFragment {

    /**
     * Request code that onActivityResult checks to tell this photo pick apart from other results.
     */
    private static final int PICK_PHOTO = 1;

    private Toolbar toolbar;
    private ImageView profileImage;
    private TextView profileName;
    private TextView profileEmail;
    private TextView iconName;
    private AppCompatButton logoutButton;
    private FragmentListener host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu, so onPrepareOptionsMenu runs and can
        // hide the search item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // FragmentListener.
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
        // The menu must contain an item with the search id, because the result of findItem is used
        // directly.
        menu.findItem(R.id.search).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_settings, container, false);
        this.toolbar = layout.findViewById(R.id.toolbar);
        if (host != null) {
            host.setToolbar(this.toolbar);
        }
        // Only the title stays visible on the shared toolbar; its icon card and subtitle are
        // hidden.
        CardView iconNavigator = (CardView) this.toolbar.findViewById(R.id.toolbarIconLayout);
        iconNavigator.setVisibility(View.GONE);
        TextView title = (TextView) this.toolbar.findViewById(R.id.toolbarTitle);
        title.setText(R.string.settings);
        TextView subTitle = (TextView) this.toolbar.findViewById(R.id.toolbarSubTitle);
        subTitle.setVisibility(View.GONE);

        profileImage = layout.findViewById(R.id.profileImage);
        iconName = layout.findViewById(R.id.iconName);
        profileName = layout.findViewById(R.id.profileName);
        profileEmail = layout.findViewById(R.id.profileEmail);
        // With no current profile, the name, email and image views keep their layout defaults.
        INProfile profile = INCore.getInstance().getService().currentProfile;
        if (profile != null) {
            final String name = profile.FirstName + " " + profile.LastName;
            profileName.setText(name);
            profileEmail.setText(profile.Email);
            // Requests a 100 dp square image; the callback receives the bitmap or null, and
            // showProfileImage falls back to initials on null.
            INCore.getInstance().getService().loadImageNamed(profile.getImage(), INUtils.dpToPx(100), INUtils.dpToPx(100), 0, 0, bitmap -> {
                showProfileImage(name, bitmap);
            });
        }

        // The photo is picked from the device and uploaded as the profile image
        profileImage.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));

        logoutButton = layout.findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(view -> {
            // Closes the session first, then restarts the messenger activity with the name and
            // logo from the Bundle stored under authorization_data in the activity's own intent.
            // The host must be an INMessengerActivity, and that Bundle must be present.
            INCore.getInstance().getService().closeSession();
            final INMessengerActivity activity = (INMessengerActivity) getActivity();
            final Bundle args = activity.getIntent().getBundleExtra("authorization_data");
            INCore.getInstance().startMessengerActivity(activity,
                    args.getString("name"),
                    args.getInt("logo"));
            activity.finish();
        });

        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick, and a result that carries no data.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A fixed file name in the cache directory, so each pick overwrites the previous copy.
        File photo = new File(getContext().getCacheDir(), "profile_photo");
        // try-with-resources closes both the source and the sink; a FileNotFoundException from
        // openInputStream is an IOException and is caught below.
        try (Source source = Okio.source(getContext().getContentResolver().openInputStream(data.getData()));
             BufferedSink sink = Okio.buffer(Okio.sink(photo))) {
            sink.writeAll(source);
        } catch (IOException e) {
            e.printStackTrace();
            // If the copy fails, no upload is attempted.
            return;
        }
        // A non-null result counts as success; host is checked again because the fragment may have
        // detached while the upload ran.
        INCore.getInstance().getService().updateProfileImageWithCompletionBlock(INCore.getInstance().getService().currentProfile, photo, result -> {
            if (result != null && host != null) {
                host.onAccountChanged();
            }
        });
    }

    private void showProfileImage(String name, Object bitmap) {
        // The callback delivers an Object, so a non-null value is cast to Bitmap.
        if (bitmap != null) {
            profileImage.setImageBitmap((Bitmap) bitmap);
        } else {
            getActivity();
            // No image: show the initials on a grey background
            profileImage.setImageBitmap(null);
            profileImage.setBackgroundColor(Color.GRAY);
            // The initials come from the full name joined in onCreateView, for example "Ann Lee".
            iconName.setText(INMessengerActivity.getInitials(name));
            iconName.setVisibility(View.VISIBLE);
        }
    }
}
