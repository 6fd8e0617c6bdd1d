/*
 * Runs a campus map screen that loads campus areas and highlight points, shows the areas as tabs
 * and map markers, searches places near the selected area and plans walking, riding or driving
 * routes between two chosen endpoints. initPage binds the views, builds the adapters, animators
 * and presenter, then requests the area data. setupAreaTabs sets cityCenter once that data
 * arrives, and no keyword search can start before then. searchMode decides how POI results and
 * list clicks are read: remind mode lists places in the bottom sheet, while endpoint mode fills
 * whichever of startPoint or endPoint is still null. planRoutes is the single way into route
 * searches, and the asynchronous results come back in the on*RouteSearched callbacks, which refill
 * routeOverlays and planIndexes together so that the same index in both describes the same path.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.school.panel.TabBarAnimator;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.adapter.RoutePlanListAdapter;
import com.pelnevel.android.lyyd.school.adapter.SearchResultAdapter;
import com.pelnevel.android.lyyd.school.entity.Data;
import com.pelnevel.android.lyyd.school.entity.PlanIndex;
import com.pelnevel.android.lyyd.school.overlay.DriveRouteOverlay;
import com.pelnevel.android.lyyd.school.overlay.RideRouteOverlay;
import com.pelnevel.android.lyyd.school.overlay.RouteOverlay;
import com.pelnevel.android.lyyd.school.overlay.WalkRouteOverlay;
import com.pelnevel.android.lyyd.school.panel.MapSheetAnimator;
import com.pelnevel.android.lyyd.school.presenter.SchoolMapSearchPimpl;
import com.pelnevel.android.lyyd.school.widget.MapStateStack;
import com.pelnevel.android.lyyd.school.widget.NavigationLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 校内地图功能页。
 */
public class SchoolFunctionMapActivity extends BaseMapActivity implements
        PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {
    /**
     * Set to remindMode by searchPoi and to endpointMode by editorActionListener; onPoiSearched
     * and both adapters' onPoiClickAt branch on it. Being static, it holds one value for the class
     * rather than one per instance.
     */
    public static int searchMode;
    private BottomSheetBehavior bottomSheet;
    private SearchResultAdapter remindAdapter;
    private SearchResultAdapter searchAdapter;
    private TabBarAnimator tabBarAnimator;
    private MapSheetAnimator sheetAnimator;
    private LinearLayout headLayout;
    private LinearLayout footLayout;
    private LinearLayout selectLayout;
    private RecyclerView planList;
    /**
     * The same list instance is handed to planAdapter in initHelpers, so it is changed in place;
     * it is cleared and refilled alongside routeOverlays so that row i and overlay i describe the
     * same path.
     */
    private List<PlanIndex> planIndexes;
    private RoutePlanListAdapter planAdapter;
    /**
     * Wraps aMap; every marker, overlay, focus and route drawing call on this screen goes through
     * it.
     */
    private MapStateStack markerManager;
    private RouteSearch routeSearch;
    private WalkRouteResult walkRouteResult;
    /**
     * Position of the marker of the selected area tab. It stays null until setupAreaTabs runs with
     * at least one area, and searchPoi does nothing while it is null; it is also the default route
     * end and the point sent for reverse geocoding.
     */
    private LatLng cityCenter;
    /**
     * Latest fix from onMapLocationChanged, null before the first one; used as the start for "my
     * location" routes.
     */
    private LatLng currentLocation;
    /**
     * Filled by reverse geocoding in onMapLocationChanged and passed to every POI search; empty
     * until that lookup succeeds.
     */
    private String cityCode;
    private LinearLayout routeSearchLayout;
    private TabLayout areaTabs;
    private View locateButton;
    private View planButton;
    private EditText searchEdit;
    private RecyclerView remindList;
    private RecyclerView searchResultList;
    private EditText startEdit;
    private EditText endEdit;
    private RelativeLayout switchButton;
    private CheckBox walkCheck;
    private CheckBox rideCheck;
    private CheckBox driveCheck;
    private LinearLayout locationRouteLayout;
    /**
     * A null point means that endpoint is not chosen yet. Endpoint-mode clicks fill start before
     * end, and planRoutes refuses to search until both are set.
     */
    private LatLng startPoint;
    private LatLng endPoint;
    private TextView naviButton;
    /**
     * The two values searchMode takes.
     */
    private final int remindMode = 3;
    private final int endpointMode = 4;
    private final String myLocationLabel = "我的位置";
    private final String sameStartMessage = "起始点不能一样";
    private SchoolMapSearchPimpl searchPresenter;
    /**
     * Display labels for the endpoints. editorActionListener sets them to an empty string when the
     * user retypes one, and planRoutes swaps empty labels for defaults.
     */
    private String startName = "我的位置";
    private String endName;
    /**
     * Result page for the current search. Each new search resets it to 1 and the load-more
     * callbacks of both adapters increment it, so the two lists share one counter.
     */
    private int pageIndex = 1;
    /**
     * These list instances are given to the adapters, so addAll in onPoiSearched changes what the
     * adapters show directly.
     */
    private List<PoiItem> remindItems = new ArrayList<>();
    private List<PoiItem> searchItems = new ArrayList<>();
    /**
     * Used by the info-window click handler to tell which kind of marker was tapped; areaMarkers
     * is built in the same order as areaList and the tabs.
     */
    private List<Marker> bubbleMarkers = new ArrayList<>();
    private List<Marker> areaMarkers = new ArrayList<>();
    public List<Data.BUBBLEBean> bubbleList = new ArrayList<>();
    public List<Data.AREABean> areaList = new ArrayList<>();
    /**
     * Overlays from the last route search, in the order the route service returned the paths.
     */
    private List<RouteOverlay> routeOverlays = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_school_activity_function_map;
    }

    @Override
    public void initPage() {
        // bindViews must run first because the helpers wrap the bound views, and loadAreaData
        // needs the presenter that initHelpers creates.
        bindViews();
        initHelpers();
        loadAreaData();
    }

    private void initHelpers() {
        markerManager = new MapStateStack(aMap, context);
        searchPresenter = new SchoolMapSearchPimpl(this);

        // 设置底部滑动搜索列表
        bottomSheet = BottomSheetBehavior.from(remindList);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        remindAdapter = new SearchResultAdapter(this, true);
        remindAdapter.attachScrollListener(remindList);
        remindAdapter.setItems(remindItems);
        remindList.setLayoutManager(new LinearLayoutManager(this));
        remindList.setAdapter(remindAdapter);

        searchAdapter = new SearchResultAdapter(this, false);
        searchAdapter.attachScrollListener(searchResultList);
        searchAdapter.setItems(searchItems);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setAdapter(searchAdapter);

        // 设置动画对象
        tabBarAnimator = new TabBarAnimator(areaTabs, bottomSheet, markerManager, locateButton, planButton);
        sheetAnimator = new MapSheetAnimator(headLayout, footLayout, bottomSheet,
                routeSearchLayout, selectLayout, markerManager);

        // 设置底部路线列表
        planIndexes = new ArrayList<>();
        // Route plans scroll sideways as one row of cards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        planList.setLayoutManager(layoutManager);
        planAdapter = new RoutePlanListAdapter(context);
        planAdapter.setPlans(planIndexes);
        planList.setAdapter(planAdapter);

        // 监听页面加载完毕事件
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // API 16 renamed the removal method; the listener is removed first so the
                        // offsets are applied only once.
                        if (Build.VERSION.SDK_INT >= 16) {
                            findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        // Moves the header up by its own height and the footer and route panels
                        // down by theirs, so all start off-screen; for example, a 120 px header
                        // gets translationY -120. The route search panel moves by its height plus
                        // the plan bar's height, so both leave the screen together.
                        headLayout.setTranslationY(-headLayout.getHeight());
                        footLayout.setTranslationY(footLayout.getHeight());
                        routeSearchLayout.setTranslationY(routeSearchLayout.getHeight() + selectLayout.getHeight());
                    }
                });

        // Route results arrive asynchronously in this activity's
        // onWalk/onRide/onDriveRouteSearched callbacks.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    @Override
    public void setUpListeners() {
        // Tapping a marker toggles its info window; returning true consumes the tap, so the map's
        // default marker handling does not run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }

                return true;
            }
        });
        // Info windows of bubble markers search by their snippet and those of area markers search
        // by their title, which setupAreaTabs fills with BUBBLE_NAME and AREA_NAME. Clicks on any
        // other marker, such as a focused search result, are ignored.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (bubbleMarkers.contains(marker)) {
                    String data = marker.getSnippet();
                    if (!TextUtils.isEmpty(data)) {
                        searchEdit.setText(data);
                        searchPoi(data);
                    }
                } else if (areaMarkers.contains(marker)) {
                    String data = marker.getTitle();
                    if (!TextUtils.isEmpty(data)) {
                        searchEdit.setText(data);
                        searchPoi(data);
                    }
                }
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markerManager.moveTo(currentLocation);
            }
        });
        // Does nothing until area data has loaded. Otherwise it plans a route from the current
        // location to the center of the selected area and names the end after that tab.
        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaList.size() == 0) {
                    return;
                }

                switchPanel(sheetAnimator);
                startPoint = currentLocation;
                endPoint = cityCenter;
                startName = myLocationLabel;
                endName = areaList.get(areaTabs.getSelectedTabPosition()).AREA_NAME;
                planRoutes();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search and done IME actions start a search. The keyboard is hidden
                // whether or not the text was empty, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    String keywordText = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keywordText)) {
                        YBGToastUtil.showNegative(context, getString(R.string.input_can_not_be_empty));
                    } else {
                        searchPoi(keywordText);
                    }
                    hideSoftKeyboard();
                    return true;
                }

                return false;
            }
        });

        remindAdapter.setCallback(new SearchResultAdapter.SearchCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onPoiClickAt(PoiItem poiItem, int position) {
                // In remind mode a tap clears old overlays and focuses a new marker for the place,
                // using its first photo URL when it has one. The tapped row then moves to the top
                // so it shows first in the collapsed sheet; for example, tapping position 3 moves
                // that item to index 0 and shifts items 0 to 2 down by one.
                if (searchMode == remindMode) {
                    markerManager.removeOverlays();
                    String url = null;
                    if (poiItem.getPhotos().size() > 0) {
                        url = poiItem.getPhotos().get(0).getUrl();
                    }
                    markerManager.focusMarker(markerManager.addMarker(
                            poiItem.getTitle(),
                            null,
                            toLatLng(poiItem.getLatLonPoint()),
                            url), false);

                    remindAdapter.getItems().add(0, remindAdapter.getItems().remove(position));
                    remindAdapter.notifyDataSetChanged();
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    remindList.scrollToPosition(0);
                } else if (searchMode == endpointMode) {
                    LatLng location = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());

                    if (startPoint == null) {
                        if (isSameName(startName, poiItem.getTitle())) {
                            return;
                        }

                        startPoint = location;
                        startName = poiItem.getTitle();
                    } else if (endPoint == null) {
                        if (isSameName(endName, poiItem.getTitle())) {
                            return;
                        }

                        endPoint = location;
                        endName = poiItem.getTitle();
                    }

                    planRoutes();
                }
            }

            // A direct tap on a remind result plans a route from the current location to that
            // place.
            @Override
            public void onPoiClick(PoiItem poiItem) {
                switchPanel(sheetAnimator);
                endPoint = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                startPoint = currentLocation;
                startName = myLocationLabel;
                endName = poiItem.getTitle();
                planRoutes();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                searchPresenter.loadPage(pageIndex);
            }
        });

        // The endpoint result list reacts only in endpoint mode, and only to row taps.
        searchAdapter.setCallback(new SearchResultAdapter.SearchCallback() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onPoiClickAt(PoiItem poiItem, int position) {
                if (searchMode == endpointMode) {
                    LatLng location = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    if (startPoint == null) {
                        if (isSameName(startName, poiItem.getTitle())) {
                            return;
                        }

                        startPoint = location;
                        startName = poiItem.getTitle();
                    } else if (endPoint == null) {
                        if (isSameName(endName, poiItem.getTitle())) {
                            return;
                        }

                        endPoint = location;
                        endName = poiItem.getTitle();
                    }

                    planRoutes();
                }
            }

            @Override
            public void onPoiClick(PoiItem poiItem) {

            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                searchPresenter.loadPage(pageIndex);
            }
        });

       // One listener serves both endpoint fields and tells them apart by view id.
       startEdit.setOnEditorActionListener(editorActionListener);
        endEdit.setOnEditorActionListener(editorActionListener);

        // Swapping needs both endpoints; the names and points are exchanged together so each label
        // stays with its coordinates, and then the route is planned again.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startPoint == null || endPoint == null) {
                    return;
                }

                String temp = startName;
                LatLng tempLatLng = startPoint;
                startName = endName;
                endName = temp;

                startPoint = endPoint;
                endPoint = tempLatLng;
                planRoutes();
                hideSoftKeyboard();
            }
        });

        // The three check boxes act as a radio group: each click turns its own box on and the
        // other two off, so exactly one is checked afterwards, which getTravelMode relies on.
        walkCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walkCheck.setChecked(true);
                rideCheck.setChecked(false);
                driveCheck.setChecked(false);
                planRoutes();
            }
        });

        rideCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rideCheck.setChecked(true);
                walkCheck.setChecked(false);
                driveCheck.setChecked(false);
                planRoutes();
            }
        });

        driveCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                driveCheck.setChecked(true);
                walkCheck.setChecked(false);
                rideCheck.setChecked(false);
                planRoutes();
            }
        });

        naviButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startPoint == null || endPoint == null) {
                    ToastUtil.showIfTopActivity(context, "起点或终点未设置！");
                } else {
                    // The travel-mode code from getTravelMode is passed along so that the
                    // external navigator uses the same mode.
                    NavigationLauncher.showNavigationChooser
                            (context, startName, endName,
                                    startPoint.latitude, startPoint.longitude, endPoint.latitude, endPoint.longitude,
                                    getTravelMode());
                }
            }
        });

        locationRouteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A start at the current location is refused when the start label already reads as
                // my location; otherwise the first unset slot gets the current location. With both
                // slots set, this only plans the route again.
                if (startPoint == null) {
                    if (startName.equals(myLocationLabel)) {
                        ToastUtil.showIfTopActivity(context, sameStartMessage);
                        return;
                    }

                    startPoint = currentLocation;
                    startName = myLocationLabel;
                } else if (endPoint == null) {
                    if (startName.equals(myLocationLabel)) {
                        ToastUtil.showIfTopActivity(context, sameStartMessage);
                        return;
                    }

                    endPoint = currentLocation;
                    endName = myLocationLabel;
                }

                planRoutes();
            }
        });

        // Positions past the overlays are ignored; otherwise the map highlights that route and
        // gets the header and footer heights along with its overlay.
        planAdapter.setOnItemClickListener(new RoutePlanListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= routeOverlays.size()) {
                    return;
                }
                selectRoute(position);
                markerManager.updateRoute(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(position));
            }
        });
    }

    /**
     * Shows the same-point toast and returns true when the names match. firstName must be
     * non-null, since equals is called on it.
     */
    private boolean isSameName(String firstName, String secondName) {
        if (firstName.equals(secondName)) {
            ToastUtil.showIfTopActivity(context, sameStartMessage);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any exception from hiding the keyboard is printed and swallowed, so callers continue
     * regardless.
     */
    private void hideSoftKeyboard() {
        try {
            // 收起键盘
            UiHelper.hideSoftKeyboardFromActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for route searches. Empty labels are replaced first: an empty endName
     * becomes the selected area's name, so with tab 1 selected it becomes
     * areaList.get(1).AREA_NAME.
     */
    private void planRoutes() {
        if (TextUtils.isEmpty(startName)) {
            startName = myLocationLabel;
        }

        if (TextUtils.isEmpty(endName)) {
            endName = areaList.get(areaTabs.getSelectedTabPosition()).AREA_NAME;
        }
        // Old routes, plan rows and overlays are cleared before the endpoints are checked. A
        // failed attempt therefore leaves no stale route, and the callbacks always start from
        // empty lists so the indexes stay aligned.
        sheetAnimator.hideBottomBar();
        selectLayout.setVisibility(View.VISIBLE);
        markerManager.clearRoutes();
        planIndexes.clear();
        routeOverlays.clear();
        hideSoftKeyboard();
        getTravelMode();
        // A missing endpoint stops here with a toast, after the old routes were already cleared.
        if (startPoint == null) {
            ToastUtil.showIfTopActivity(context, "起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtil.showIfTopActivity(context, "终点未设置");
            return;
        }

        // The loading dialog shown here is dismissed in the route callbacks.
        UiHelper.showLoading(this,false);
        startEdit.setText(startName == null ? "" : startName);
        endEdit.setText(endName == null ? "" : endName);
        planIndexes.clear();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                toLatLonPoint(startPoint), toLatLonPoint(endPoint));
        // Codes from getTravelMode: 2 sends a walk query, 3 a ride query and 0 a drive query; no
        // bus query is ever sent, which is why onBusRouteSearched is empty.
        if (getTravelMode() == 2) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
            routeSearch.calculateWalkRouteAsyn(query);
        } else if (getTravelMode() == 3) {
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
            routeSearch.calculateRideRouteAsyn(query);
        } else if (getTravelMode() == 0) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                    12, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        }
    }

    /**
     * Drive wins over ride when both are checked, and walking is the fallback when neither is; for
     * example, drive and ride both checked gives 0.
     */
    private int getTravelMode() {
        if (driveCheck.isChecked()) {
            return 0;
        } else if (rideCheck.isChecked()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Does nothing until an area has set cityCenter. It switches to remind mode, empties the
     * remind list and restarts at page 1, and the search is centered on a copy of cityCenter with
     * cityCode, which may still be empty. onPoiSearched dismisses the loading dialog.
     */
    private void searchPoi(String key) {
        if (cityCenter == null) {
            return;
        }
        UiHelper.showLoading(this,false);
        switchPanel(tabBarAnimator);
        searchMode = remindMode;
        remindItems.clear();//清空数据
        remindAdapter.setItems(remindItems);

        pageIndex = 1;
        searchPresenter.searchPoi(key, cityCode, new LatLng(cityCenter.latitude, cityCenter.longitude), this);
    }

    /**
     * Endpoint search for the start and end fields. It clears the slot being edited, so the next
     * result tap fills that slot, since taps fill start before end. Editing the end field while
     * the start is set therefore makes the picked place the new end.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                String keywordText = v.getText().toString().trim();
                if (TextUtils.isEmpty(keywordText)) {
                    YBGToastUtil.showNegative(context, getString(R.string.input_can_not_be_empty));
                } else {
                    searchMode = endpointMode;
                    searchItems.clear();
                    if (v.getId() == startEdit.getId()) {
                        startPoint = null;
                        startName = "";
                    } else if (v.getId() == endEdit.getId()) {
                        endPoint = null;
                        endName = "";
                    }
                    pageIndex = 1;
                    searchPresenter.searchPoi(keywordText, cityCode,
                            new LatLng(cityCenter.latitude, cityCenter.longitude), SchoolFunctionMapActivity.this);
                }
                hideSoftKeyboard();
                return true;
            }
            return false;
        }
    };

    /**
     * Registers a response handler with the presenter. Result code "0" fills the bubble and area
     * lists and builds the tabs, the overload carrying an error code shows its message, and the
     * overload taking only extra dismisses the loading dialog.
     */
    private void loadAreaData() {
        bubbleList.clear();
        areaList.clear();
        UiHelper.showLoading(context,false);
        searchPresenter.setCallback(new ObjectResponseHandler<Data>(Data.class) {

            @Override
            public void onSuccess(String resultCode, String errorMessage, String seqNo, Data data, Object extra) {
                if ("0".equals(resultCode)) { // 请求成功
                    bubbleList.addAll(data.BUBBLE);
                    areaList.addAll(data.AREA);
                    setupAreaTabs();
                }
            }

            @Override
            public void onSuccess(String errorCode, String errorMessage, String seqNo, Object extra) {
                ToastUtil.showIfTopActivity(context, errorMessage);
            }

            @Override
            public void onSuccess(Object extra) {
                UiHelper.dismissLoading();
            }

        }).registerCallbacks();
    }

    /**
     * Binds every view field once; everything else on the screen reads these fields.
     */
    private void bindViews() {
        areaTabs = (TabLayout) findViewById(R.id.tl_layout);
        locateButton = findViewById(R.id.iv_location);
        planButton = findViewById(R.id.rl_plan);
        searchEdit = (EditText) findViewById(R.id.ed_search);
        remindList = (RecyclerView) findViewById(R.id.rl_remind);
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        footLayout = (LinearLayout) findViewById(R.id.ll_foot);
        startEdit = (EditText) findViewById(R.id.ed_start);
        endEdit = (EditText) findViewById(R.id.ed_end);
        switchButton = (RelativeLayout) findViewById(R.id.rl_switch);

        walkCheck = (CheckBox) findViewById(R.id.cb_walk);
        rideCheck = (CheckBox) findViewById(R.id.cb_ride);
        naviButton = (TextView) findViewById(R.id.tv_Navi);
        driveCheck = (CheckBox) findViewById(R.id.cb_drive);
        routeSearchLayout = (LinearLayout) findViewById(R.id.ll_route_search);
        searchResultList = (RecyclerView) findViewById(R.id.rv_search);
        locationRouteLayout = (LinearLayout) findViewById(R.id.ll_route_location);
        // 底部路线列表
        selectLayout = (LinearLayout) findViewById(R.id.ll_route_select);
        planList = (RecyclerView) findViewById(R.id.rv_plan_list);
    }


    /**
     * Adds one tab and one area marker per area in list order, so tab position i, areaMarkers i
     * and areaList i always refer to the same area. Bubble markers are added without an image.
     */
    private void setupAreaTabs() {
        areaTabs.setTabTextColors(
                getColorRes(R.color.mobile_campus_school_tab_background_normal),
                getColorRes(R.color.mobile_campus_school_tab_background_select));
        areaTabs.setSelectedTabIndicatorColor(getColorRes(R.color.mobile_campus_school_tab_background_indicator));
        for (Data.AREABean area : areaList) {
            areaTabs.addTab(areaTabs.newTab().setText(area.AREA_NAME));
            areaMarkers.add(markerManager.addMarker(
                    area.AREA_NAME, area.CENCRE_NAME,
                    toLatLngCoords(area.LAT, area.LAN), area.PIC));
        }

        for (Data.BUBBLEBean bubble : bubbleList) {
            bubbleMarkers.add(markerManager.addMarker(
                    bubble.AREA_NAME, bubble.BUBBLE_NAME,
                    toLatLngCoords(bubble.LAT, bubble.LAN), null));
        }

        // Selecting a tab refocuses the map on that area and moves cityCenter, which scopes the
        // next searches, and endName, the default route end.
        areaTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                UiHelper.hideSoftKeyboardFromActivity(areaTabs.getContext());
                markerManager.focusMarker(areaMarkers.get(tab.getPosition()), true);
                cityCenter = areaMarkers.get(tab.getPosition()).getPosition();
                endName = areaList.get(tab.getPosition()).AREA_NAME;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is attached after the tabs are added, so the first area's focus, center and
        // name are applied here by hand.
        if (areaList.size() > 0) {
            markerManager.focusMarker(areaMarkers.get(0), true);
            cityCenter = areaMarkers.get(0).getPosition();
            endName = areaList.get(0).AREA_NAME;
        }
    }

    private int getColorRes(int id) {
        // Uses Resources.getColor(int), which resolves the color without a theme.
        return getResources().getColor(id);
    }

    @Override
    public MapView createMapView() {
        return (MapView) findViewById(R.id.mv_map);
    }

    @Override
    public boolean showMyLocation() {
        return true;
    }

    /**
     * Stores every new fix. While cityCode is empty, each fix starts a reverse geocode of
     * cityCenter, not of the device position, until one returns a city code.
     */
    @Override
    public void onMapLocationChanged(Location location) {
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (TextUtils.isEmpty(cityCode)) {
            searchPresenter.reverseGeocode(cityCenter, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
                    // Failed or empty lookups are ignored, so cityCode stays empty and the next
                    // fix tries again.
                    if (errorCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                            || regeocodeResult.getRegeocodeAddress() == null) {
                        return;
                    }
                    cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        }
    }

    /**
     * Handles results for both modes. A first page and a later page are told apart by whether the
     * mode's list is already empty.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        UiHelper.dismissLoading();
        if (poiResult == null || poiResult.getPois() == null) {
            return;
        }
        if (searchMode == remindMode) {
            if (poiResult.getPois().size() == 0 && remindAdapter.getItems().size() == 0) {
                ToastUtil.showIfTopActivity(context, "在当前校区没有找到任何相符的结果！");
                UiHelper.dismissLoading();
                remindAdapter.setLoading(false);
                remindAdapter.updateFooterState(false, true);
                return;
            }

            // Only the first page focuses the map on its top result, using its first photo URL if
            // it has one.
            if (remindAdapter.getItems().size() == 0 && poiResult.getPois().size() > 0) {
                markerManager.removeOverlays();
                PoiItem tempItem = poiResult.getPois().get(0);
                String url = null;
                if (tempItem.getPhotos().size() > 0) {
                    url = tempItem.getPhotos().get(0).getUrl();
                }
                markerManager.focusMarker(markerManager.addMarker(
                        tempItem.getTitle(), null, toLatLng(tempItem.getLatLonPoint()), url), false);
            }

            if (poiResult.getPois().size() > 0) {
                remindItems.addAll(poiResult.getPois());
                remindAdapter.updateFooterState(false, false);
            } else {
                remindAdapter.updateFooterState(false, true);
            }

            remindAdapter.setLoading(false);
            // Brings the sheet up only from hidden, so a sheet the user has expanded keeps its
            // state when later pages load.
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else if (searchMode == endpointMode) {
            // Same empty-search handling as remind mode, applied to the endpoint result list.
            if (poiResult.getPois().size() == 0 && searchAdapter.getItems().size() == 0) {
                ToastUtil.showIfTopActivity(context, "在当前校区没有找到任何相符的结果！");
                UiHelper.dismissLoading();
                searchAdapter.setLoading(false);
                searchAdapter.updateFooterState(false, true);
                return;
            }
            // Endpoint results replace the route plan bar with the result list. planRoutes
            // reverses this when a result is picked.
            sheetAnimator.showBottomBar();
            selectLayout.setVisibility(View.GONE);

            if (poiResult.getPois().size() > 0) {
                searchItems.addAll(poiResult.getPois());
                searchAdapter.updateFooterState(false, false);
            } else {
                searchAdapter.updateFooterState(false, true);
            }
            searchAdapter.setLoading(false);
        }
        UiHelper.dismissLoading();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int resultCode) {

    }

    /**
     * Each driving path becomes an overlay drawn through markerManager and a plan row whose
     * distance and duration are cast to int before formatting. The first route is then selected
     * and the map is fitted to it when any exist.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int resultCode) {
        UiHelper.dismissLoading();
        markerManager.removeRoutes();
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                List<DrivePath> drivePaths = driveRouteResult.getPaths();
                for (int i = 0; i < drivePaths.size(); i++) {
                    DrivePath drivePath = drivePaths.get(i);
                    DriveRouteOverlay driveRouteOverlay = new DriveRouteOverlay(
                            context,
                            aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(),
                            null);
                    routeOverlays.add(driveRouteOverlay);
                    markerManager.addRoute(driveRouteOverlay);

                    PlanIndex planIndex = new PlanIndex();
                    planIndex.title = recommendPlanName(i);
                    planIndex.distance = formatDistance((int) drivePath.getDistance());
                    planIndex.time = formatDuration((int) drivePath.getDuration());
                    planIndexes.add(planIndex);
                }
            } else {
                ToastUtil.showIfTopActivity(context, "对不起，没有搜索到相关数据！");
            }
        }
        markerManager.selectRoute(0);
        if (!routeOverlays.isEmpty()) {
            markerManager.updateRoute(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(0));
        }
        planAdapter.clearSelection();
    }

    /**
     * Overlays and plan rows are built for every walking path, but only the first overlay is added
     * to the map here. Routes chosen later are shown through the plan list's item click.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int resultCode) {
        UiHelper.dismissLoading();
        markerManager.removeRoutes();
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                List<WalkPath> paths = walkRouteResult.getPaths();
                for (int i = 0; i < paths.size(); i++) {
                    this.walkRouteResult = walkRouteResult;
                    WalkPath walkPath = paths.get(i);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            context,
                            aMap, walkPath,
                            this.walkRouteResult.getStartPos(),
                            this.walkRouteResult.getTargetPos());
                    routeOverlays.add(walkRouteOverlay);
                    PlanIndex planIndex = new PlanIndex();
                    planIndex.title = recommendPlanName(i);
                    planIndex.distance = formatDistance((int) walkPath.getDistance());
                    planIndex.time = formatDuration((int) walkPath.getDuration());
                    planIndexes.add(planIndex);
                }
                if (!routeOverlays.isEmpty()) {
                    markerManager.addRoute(routeOverlays.get(0));
                    markerManager.updateRoute(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(0));
                }
            } else {
                ToastUtil.showIfTopActivity(context, "对不起，没有搜索到相关数据！");
            }
        }
        planAdapter.clearSelection();
    }

    /**
     * Same flow as the walking callback, applied to riding paths.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int resultCode) {
        UiHelper.dismissLoading();
        markerManager.removeRoutes();
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                List<RidePath> paths = rideRouteResult.getPaths();
                for (int i = 0; i < paths.size(); i++) {
                    RidePath ridePath = paths.get(i);
                    RideRouteOverlay overlay = new RideRouteOverlay(
                            context,
                            aMap, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    routeOverlays.add(overlay);
                    PlanIndex planIndex = new PlanIndex();
                    planIndex.title = recommendPlanName(i);
                    planIndex.distance = formatDistance((int) ridePath.getDistance());
                    planIndex.time = formatDuration((int) ridePath.getDuration());
                    planIndexes.add(planIndex);
                }
                if (!routeOverlays.isEmpty()) {
                    markerManager.addRoute(routeOverlays.get(0));
                    markerManager.updateRoute(headLayout.getHeight(), footLayout.getHeight(), routeOverlays.get(0));
                }
            } else {
                ToastUtil.showIfTopActivity(context, "对不起，没有搜索到相关数据！");
            }
        }
        planAdapter.clearSelection();
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    /**
     * Positions past the last overlay are ignored; otherwise the route at that index is
     * highlighted.
     */
    private void selectRoute(int position) {
        if (position > routeOverlays.size() - 1) {
            return;
        }

        markerManager.selectRoute(position);
    }
}
