/*
 * Shows the Facebook user's name and profile picture and offers the SDK login button. onCreate
 * creates the callback manager and a profile tracker. onCreateView fills the views from the
 * current token and profile. onActivityResult passes login results to the callback manager. When
 * the profile goes from present to absent while isLogIn is set, logout closes the indoor SDK
 * session and restores the default name and avatar. onDestroy stops the tracker.
 */
package pro.melvilio.technoparkstrogino.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.squareup.picasso.Picasso;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.utils.INUtils;
import pro.melvilio.technoparkstrogino.R;

public class ProfileFragment extends Fragment {
	private static final String TAG = "ProfileFragment";

	private ProfileTracker profileTracker;
	private CallbackManager _callbackManager;
	private ImageView imageViewPhoto;
	private TextView textViewName;
	/**
	 * Set by checkCurrentProfile when a valid token exists and cleared by logout; the tracker's
	 * logout branch runs only while it is true.
	 */
	private boolean isLogIn;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_callbackManager = CallbackManager.Factory.create();
		// A ProfileTracker starts tracking when it is constructed, so it is created once per
		// fragment here and stopped in onDestroy.
		profileTracker = new ProfileTracker() {
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
				// Refreshing first updates isLogIn from the current token before the logout check
				// reads it.
				checkCurrentProfile();
				if(isLogIn) {
					// Only the change from a profile to no profile counts as a logout; a change
					// from none to a profile only refreshes the views.
					if (oldProfile != null && newProfile == null) {
						logout();
					}
				}
			}
		};
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, container,false);

		imageViewPhoto = (ImageView) view.findViewById(R.id.mainImage);
		textViewName = (TextView) view.findViewById(R.id.name);

		// Must run after the two lookups above, because checkCurrentProfile writes into those
		// views.
		checkCurrentProfile();
		setView(view);
		setToolbar(view);

		return view;
	}

	public static boolean isFacebookLoggedIn() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// A token that exists but has expired counts as logged out.
		return (accessToken != null) && !accessToken.isExpired();
	}

	private void checkCurrentProfile() {
		if(isFacebookLoggedIn()) {
			isLogIn = true;
			Profile profile = Profile.getCurrentProfile();
			// The token can exist before the profile is loaded; the views then keep their layout
			// defaults until the tracker reports the profile.
			if(profile == null) {
				return;
			}
			textViewName.setText(profile.getName());

			// The picture is requested at 360 by 300 dp converted to pixels, so its size follows
			// screen density.
			int w = INUtils.dpToPx(360.0F);
			int h = INUtils.dpToPx(300.0F);

			Uri uri = profile.getProfilePictureUri(w,h);
			Picasso.get().load(uri).into(imageViewPhoto);
		}
	}

	private void logout() {
		isLogIn = false;
		INCore.getInstance().getService().closeSession();
		textViewName.setText(R.string.name);
		imageViewPhoto.setImageResource(R.drawable.icon_avatar);
	}

	private void setView(View view) {
		LoginButton buttonLogin = (LoginButton) view.findViewById(R.id.facebook_login_button);
		buttonLogin.setReadPermissions("email");
		// Binding the button to this fragment delivers the login result to this fragment's
		// onActivityResult.
		buttonLogin.setFragment(this);
		buttonLogin.registerCallback(_callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "onCancel");
					}

					@Override
					public void onError(FacebookException error) {
						Log.d(TAG, "onError");
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this forwarding, the LoginButton callbacks registered in setView are never
		// called.
		_callbackManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		profileTracker.stopTracking();
	}

	private void setToolbar(View view) {
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
		toolbar.removeAllViews();
		toolbar.setTitle(R.string.profile);
		toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));

		toolbar.setNavigationIcon(R.drawable.icon_arrow_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Pops the entry that SettingFragment added with addToBackStack, returning to the
				// settings screen.
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
	}

}
