/*
 * Holds the indoor map in the middle and slides the middle screen aside to show a left menu or a
 * right rooms list. CURRENT_STATE records which side is shown and is reapplied in onCreateView.
 * The map fragment calls back as delegate. onMapReady loads the first building, and the ready
 * owner layer builds floor tabs and the rooms list for floor 0. Left menu clicks switch building,
 * open the about sheet or slide to the right side. Room clicks open a room sheet. onBackPressed
 * closes an expanded sheet first, then unwinds the side state.
 */
package pro.melvilio.technoparkstrogino.fragments;

import android.arch.lifecycle.ViewModelStore;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.map.views.INMapFragmentDelegate;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.technoparkstrogino.R;
import pro.melvilio.technoparkstrogino.core.AppCore;
import pro.melvilio.technoparkstrogino.core.MainActivity;
import pro.melvilio.technoparkstrogino.core.ViewsMover;
import pro.melvilio.technoparkstrogino.recyclerViewAdapters.OnLeftMenuButtonClickListener;
import pro.melvilio.technoparkstrogino.recyclerViewAdapters.OnRecyclerViewItemClickListener;
import pro.melvilio.technoparkstrogino.views.BottomSheetAboutRoom;
import pro.melvilio.technoparkstrogino.views.BottomSheetAboutTechnopark;
import pro.melvilio.technoparkstrogino.views.FloorsTabBarView;
import pro.melvilio.technoparkstrogino.views.LeftMenuView;
import pro.melvilio.technoparkstrogino.views.RoomsRecyclerView;

public class SideNavigationFragment extends Fragment implements INMapFragmentDelegate, View.OnClickListener, OnRecyclerViewItemClickListener, OnLeftMenuButtonClickListener  {

	public static final int STATE_CENTER = 0, STATE_LEFT_SIDED = 1, STATE_RIGHT_SIDED = 2;
	/**
	 * Static, so it is shared by all instances and outlives a destroyed view; onCreate never
	 * resets it, which lets onCreateView restore the side.
	 */
	public static int CURRENT_STATE;

	private ArrayList<View> _animateViews; // локальные вьюшки, которые мы двигаем по среднему экрану
	private FrameLayout _sideFrameLayout; // корневая вьюшка
	private View _clickableShape; // "невидимая" стена по центру, которая возвращает
								  // средний экран на место, если мы где-то тапнули
	private LinearLayout _leftMenuContainer, _mapContainer;
	private INBuilding _currentBuilding;
	private INFloor _currentFloor;
	private ArrayList<INBuilding> _buildings;
	private RoomsRecyclerView _roomsRecyclerView;
	private MapFragment _mapFragment;
	private BottomSheetAboutRoom _bottomSheetAboutRoom;
	/**
	 * True only after the companies item slid from the left menu straight to the right, so back
	 * returns to the left side instead of the center.
	 */
	private boolean _fromRightSideToLeftSide;
	private BottomSheetAboutTechnopark _bottomSheetAboutTechnopark;

	/**
	 * Checks run in priority order: room sheet, technopark sheet, then side state. Returns true in
	 * every case, so the press is always consumed here, even when already centered.
	 */
	public boolean onBackPressed() {
		// 3 - шторка развернута, 5 - шторка скрыта
		if ((_bottomSheetAboutRoom != null) && (_bottomSheetAboutRoom.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
			_bottomSheetAboutRoom.setState(BottomSheetBehavior.STATE_HIDDEN);
		} else if ((_bottomSheetAboutTechnopark != null) && (_bottomSheetAboutTechnopark.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
			_bottomSheetAboutTechnopark.setState(BottomSheetBehavior.STATE_HIDDEN);
		} else if(_fromRightSideToLeftSide) {
			turnFromRightSideToLeftSide();
		} else {
			returnToCenter();
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_buildings = AppCore.getInstance().getBuildings();
		_animateViews = new ArrayList<>();
		_fromRightSideToLeftSide =false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_sideFrameLayout = (FrameLayout) inflater.inflate(
				R.layout.fragment_side_navigation, container,false);

		// The title uses the first building before the map is ready, so AppCore's list must not be
		// empty.
		setToolbar(_sideFrameLayout, _buildings.get(0).Name);

		// After recreation the child manager may already hold the map fragment; it is reused and
		// only given this delegate again, so a second map is never added.
		Fragment existingMap = getChildFragmentManager().findFragmentById(R.id.mapContainer);
		_mapFragment = existingMap instanceof MapFragment ? (MapFragment) existingMap : new MapFragment();
		_mapFragment.setDelegate(this);
		if (!(existingMap instanceof MapFragment)) {
			// commitNow adds the map fragment at once rather than in a later pass.
			getChildFragmentManager().beginTransaction().add(R.id.mapContainer, _mapFragment).commitNow();
		}

		_mapContainer = _sideFrameLayout.findViewById(R.id.mapContainer);
		// In the center state the map sits on top; the side turns raise _clickableShape above it
		// instead.
		_mapContainer.bringToFront();

		/** Отдельно привязываем контейнеры, которым нужно получить доступ
		 * к их дочерним View */
		_leftMenuContainer = _sideFrameLayout.findViewById(R.id.leftMenuContainer);
		LinearLayout _rightMenuContainer = _sideFrameLayout.findViewById(R.id.rightMenuContainer);
		LinearLayout _tabContainer = _sideFrameLayout.findViewById(R.id.tabContainer);
		CardView _cardView = _sideFrameLayout.findViewById(R.id.content);

		/** Записываем во вью, которые будем анимировать (сам смысл - двигаться при нажатии) */
		_animateViews.clear();
		// These four views, in this order, are what ViewsMover moves; the clear above keeps a
		// recreated view from adding them twice.
		_animateViews.add(_cardView);
		_animateViews.add(_leftMenuContainer);
		_animateViews.add(_rightMenuContainer);
		_animateViews.add(_tabContainer);

		ImageButton leftMenuButton = _sideFrameLayout.findViewById(R.id.leftMenuButton);
		ImageButton rightMenuButton = _sideFrameLayout.findViewById(R.id.rightMenuButton);
		/** При повороте в сторону _clickableShape выводится наверх,
		 * нажатие на него возвращает экран в центр */
		_clickableShape = _sideFrameLayout.findViewById(R.id.clickableShape);

		_clickableShape.setOnClickListener(this);
		leftMenuButton.setOnClickListener(this);
		rightMenuButton.setOnClickListener(this);

		setLeftMenu(_leftMenuContainer);

		// Reapplies the side that was open before the view was recreated.
		if(CURRENT_STATE == STATE_LEFT_SIDED) {
			turnToLeftSide();
		} else if(CURRENT_STATE == STATE_RIGHT_SIDED) {
			turnToRightSide();
		}

		return _sideFrameLayout;
	}

	private void setToolbar(View view, String buildingName) {
		TextView titleText = view.findViewById(R.id.titleText);
		titleText.setText(buildingName);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.leftMenuButton:
				// The menu buttons turn only from the center; in a side state they fall through to
				// returnToCenter, like a tap on the clickable shape.
				if (CURRENT_STATE == STATE_CENTER) {
					turnToLeftSide();
					return;
				}
				break;
			case R.id.rightMenuButton:
				if (CURRENT_STATE == STATE_CENTER) {
					turnToRightSide();
					return;
				}
				break;
		}
		/** Если мы не в STATE_CENTER но нажали куда-то, вернем все на место */
		if(CURRENT_STATE != STATE_CENTER) returnToCenter();

	}

	@Override
	public void onLeftMenuButtonClick(int id) {
		switch (id) {
			case R.id.corpusAbv:
				changeBuilding(1);
				break;
			case R.id.corpusG:
				changeBuilding(0);
				break;
			case R.id.aboutTechnopark:
				// Each click adds a new sheet view; the field keeps only the latest one for
				// onBackPressed.
				_bottomSheetAboutTechnopark = new BottomSheetAboutTechnopark(getActivity(),
						_buildings.get(0), _sideFrameLayout);
				_sideFrameLayout.addView(_bottomSheetAboutTechnopark);
				break;
			case R.id.companies:
				turnFromLeftSideToRightSide();
		}
	}

	private void changeBuilding(int number) {
		// Comparing ids skips reloading the map when the shown building is picked again. It reads
		// _currentBuilding, which onMapReady sets. Either way the screen returns to the center.
		if(!_currentBuilding.Id.equals(_buildings.get(number).Id)) {
			_currentBuilding = _buildings.get(number);
			_mapFragment.setBuilding(_currentBuilding);
			setToolbar(_sideFrameLayout, _currentBuilding.Name);
		}
		if(CURRENT_STATE != STATE_CENTER) returnToCenter();
	}

	@Override
	public void onRecyclerViewItemClick(int index) {
		// The index is a position in the current floor's rooms, the list the recycler view was
		// given.
		_bottomSheetAboutRoom = new BottomSheetAboutRoom(this,
				_currentFloor.Rooms.get(index), _sideFrameLayout);
		_sideFrameLayout.addView(_bottomSheetAboutRoom);
	}

	/** Инициализируем левое меню, присваиваем ему слушателя кликов
	 * (т.е. this) */
	private void setLeftMenu(View containerView) {
		// The menu view is not kept; it reports clicks through onLeftMenuButtonClick.
		new LeftMenuView((MainActivity) getActivity(), containerView, this);
	}

	private void setTabs(View containerView, INBuilding building) {
		new FloorsTabBarView(this, containerView, building.Floors);
	}

	private void setRecyclerView(View view) {
		_roomsRecyclerView = new RoomsRecyclerView(this, view, _currentFloor.Rooms);
	}

	/**
	 * Given a floor tab index, reads that floor from the building loaded in the map view and
	 * passes its rooms to the list. Needs setRecyclerView to have run, which happens when the
	 * owner layer is ready.
	 */
	public void updateRecyclerViewList(int index) {
		_currentFloor = ((INMapView) _mapContainer.getChildAt(0))
				.getBuilding().Floors.get(index);
		_roomsRecyclerView.updateRecyclerViewList(_currentFloor.Rooms);
	}

	/** Поворот на левый бок */
	private void turnToLeftSide() {
		ViewsMover.getInstance().move(_animateViews, "ViewsMover.ANIMATE_LEFT", false);
		/** Выводим невидимую стену наверх */
		_clickableShape.bringToFront();
		/** Ставим фон левого меню */
		_sideFrameLayout.setBackgroundResource(R.drawable.background_left_menu);
		CURRENT_STATE = STATE_LEFT_SIDED;
	}

	/** Поворот на правый бок */
	private void turnToRightSide() {
		ViewsMover.getInstance().move(_animateViews, "ViewsMover.ANIMATE_RIGHT", false);
		// The shape now covers the content, so any tap there reaches onClick and returns the
		// screen to the center.
		_clickableShape.bringToFront();
		_sideFrameLayout.setBackgroundResource(R.drawable.background_right_menu);
		CURRENT_STATE = STATE_RIGHT_SIDED;
	}

	/** "Поворот" в состояние покоя */
	private void returnToCenter() {
		ViewsMover.getInstance().cancel();
		// Raising the map above the clickable shape again lets the map take touches.
		_mapContainer.bringToFront();
		CURRENT_STATE = STATE_CENTER;
		_fromRightSideToLeftSide = false;
	}

	/** Плавный "поворот" на правый бок */
	private void turnFromLeftSideToRightSide() {
		// _clickableShape is not raised here; it is already on top from the left turn that led
		// here.
		ViewsMover.getInstance().move(_animateViews, "ViewsMover.ANIMATE_RIGHT", true);
		_sideFrameLayout.setBackgroundResource(R.drawable.background_right_menu);
		CURRENT_STATE = STATE_RIGHT_SIDED;
		_fromRightSideToLeftSide = true;
	}

	/** Плавный "поворот" на левый бок */
	private void turnFromRightSideToLeftSide() {
		ViewsMover.getInstance().move(_animateViews, "ViewsMover.ANIMATE_LEFT", true);
		_sideFrameLayout.setBackgroundResource(R.drawable.background_left_menu);
		CURRENT_STATE = STATE_LEFT_SIDED;
		// Cleared so the next back press goes to the center.
		_fromRightSideToLeftSide = false;
	}

	/** Возвращает экран в центр и выделяет комнату на карте */
	public void showInMap(INRoom room) {
		returnToCenter();
		// The map view is taken to be the first child of the map container.
		INMapView mapView = (INMapView) _mapContainer.getChildAt(0);
		ArrayList<INRoom> rooms = new ArrayList<>();
		// selectRooms takes a list, so the single room is wrapped in one.
		rooms.add(room);
		mapView.selectRooms(rooms);
	}

	@NonNull
	@Override
	public ViewModelStore getViewModelStore() {
		ViewModelStore localViewModelStore;
		localViewModelStore = super.getViewModelStore();
		return localViewModelStore;
	}

	@Override
	public void onMapReady(INMapView mapView) {
		// This is where _currentBuilding is first set; changeBuilding relies on it.
		_currentBuilding = _buildings.get(0);
		_mapFragment.setBuilding(_currentBuilding);
	}

	@Override
	public void onBuildingLayerReady(INMapView mapView, Class layerClass) {
		// Only the owner layer triggers building the tabs and list; other layer classes are
		// ignored. The list starts on floor 0.
		if (layerClass == INOwner.class) {
			_currentFloor = mapView.getBuilding().Floors.get(0);
			setTabs(_sideFrameLayout, mapView.getBuilding());
			setRecyclerView(_sideFrameLayout);
		}
	}

	@Override
	public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {
	}

}
