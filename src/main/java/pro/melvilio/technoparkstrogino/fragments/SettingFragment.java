/*
 * Settings screen with two buttons, dispatched by view id in onClick. One opens the app's store
 * page through a market link. The other shows the profile screen in the activity's fragment
 * container and adds it to the back stack. The toolbar's back arrow finishes the hosting activity.
 */
package pro.melvilio.technoparkstrogino.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pro.melvilio.technoparkstrogino.R;

public class SettingFragment extends Fragment implements View.OnClickListener {
	/**
	 * Taken from the activity, not the child manager, so ProfileFragment replaces this screen in
	 * the activity's own container.
	 */
	FragmentManager _fragmentManager;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** FragmentManager нужен для открытия фрагмента ProfileFragment */
		_fragmentManager = getActivity().getSupportFragmentManager();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container, false);

		setToolbar(view);
		setView(view);

		return view;
	}

	private void setView(View view) {
		Button buttonProfile = (Button) view.findViewById(R.id.profileButton);
		Button buttonFeedback = (Button) view.findViewById(R.id.feedbackButton);

		buttonProfile.setOnClickListener(this);
		buttonFeedback.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.feedbackButton:
				// The market scheme is meant for a store app and names this app's package.
				Uri uri = Uri.parse("market://details?id=pro.melvilio.technoparkstrogino");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					// No app on the device handles market links.
				}
				break;
			// The tag given to replace is the class name, the same key findFragmentByTag searches,
			// so an instance the manager still holds is reused instead of duplicated.
			// addToBackStack lets the profile screen's back arrow return here.
			case R.id.profileButton:
				/** Проверяем, есть ли такой фрагмент */
				Fragment fragment = _fragmentManager.findFragmentByTag(ProfileFragment.class.getName());
				/** Если нет, то создаем новый */
				if(fragment == null) fragment = new ProfileFragment();
				/** Отправляем профиль в бек стек, выполняем транзацию */
				_fragmentManager.beginTransaction()
						.setCustomAnimations(R.anim.enter, R.anim.exit,
								R.anim.pop_enter, R.anim.pop_exit)
						.replace(R.id.fragmentContainer, fragment, fragment.getClass().getName())
						.addToBackStack(null)
						.commit();
				break;
		}
	}

	private void setToolbar(View view) {
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.main_toolbar);
		toolbar.removeAllViews();
		toolbar.setTitle(R.string.setting);
		toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));

		toolbar.setNavigationIcon(R.drawable.icon_arrow_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the profile screen, which pops the back stack, this back arrow closes the
				// whole activity.
				getActivity().finish();
			}
		});
	}

}
