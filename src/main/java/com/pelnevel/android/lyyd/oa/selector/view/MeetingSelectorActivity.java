/*
 * Walks a tree of meeting-room options one level per page and returns the chosen path as a map. A
 * page opened with a "data" list shows those child options at once; otherwise it fetches the top
 * level through SelectorDataLoader. Each tap stores the tapped option in selectedMap under its
 * type. For a leaf it then returns the map; otherwise it opens this same page with the children
 * and the map. A child's OK result is forwarded up, so the chain unwinds.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.adapter.MeetingSelectorAdapter;
import com.pelnevel.android.lyyd.oa.selector.listener.SelectorDataLoader;
import com.pelnevel.android.lyyd.oa.selector.entity.MeetingSelector;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MeetingSelectorActivity extends BaseActivityEx {

	private PullToRefreshLayout refreshLayout;
	private ListView listView;
	private MultiStateView stateView;

	private MeetingSelectorAdapter adapter;
	private SelectorDataLoader presenter;

	private ArrayList<MeetingSelector> selectorList;
	/**
	 * Keyed by option type with one JSON string per entry, so a later pick of the same type
	 * replaces the earlier one; null until the intent or the first tap supplies it.
	 */
	private HashMap<String, String> selectedMap;

	@Override
	protected int getLayoutId() {
		return OaResources.LayoutRes.mobile_campus_oa_activity_metting_selector;
	}

	@Override
	public void initView() {
		refreshLayout = findView(OaResources.IdRes2.common_refresh_layout);
		listView = findView(OaResources.IdRes2.common_refresh_lv);
		stateView = findView(OaResources.IdRes2.common_multi_state_view);

		listView.setDivider(null);
		// Pull-to-refresh and pull-up loading are both turned off, so no reload path is offered
		// here.
		refreshLayout.setEnabled(false);
		refreshLayout.setPullUpToLoadEnable(false);

		adapter = new MeetingSelectorAdapter();
		listView.setAdapter(adapter);

		presenter = new SelectorDataLoader();
		// A non-empty list from the intent means this page is a child level, so no request is
		// made.
		if (selectorList != null && !selectorList.isEmpty()) {
			adapter.setData(selectorList);
			bindStateView(stateView);
		} else {
			loadSelectors();
		}
	}

	private void loadSelectors() {
		presenter.setMeetingSelectorListener(new SimpleCallback<MeetingSelector>(MeetingSelector.class) {
			@Override
			public void onSuccess(String resultCode, String resultMsg, String resultPhase, ArrayList<MeetingSelector> data, Object tag) {
				// A null or empty reply shows the empty page instead of an empty list.
				if (data != null && !data.isEmpty()) {
					adapter.setData(data);
					bindStateView(stateView);
				} else {
					showEmptyView(stateView);
				}
			}

			@Override
			public void onStart(Object tag) {
				showLoadingView(stateView);
			}

			@Override
			public void onFailure(String resultCode, String resultMsg, String resultPhase, Object tag) {
				setTitle(resultMsg);
				// -3010：网络异常
				if (resultCode.equals(String.valueOf(-3010))) {
					attachStateView(stateView, CampusPage.ERROR_NETWORK);
				} else {
					showErrorView(stateView);
				}
			}
		}).loadMeetingSelectors();
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MeetingSelector selector = (MeetingSelector)listView.getItemAtPosition(position);
				if (selectedMap == null) {
					selectedMap = new HashMap<>();
				}
				// The stored copy keeps id, name, text and type but leaves out the nested data
				// list.
				MeetingSelector selectedSelector = new MeetingSelector();
				selectedSelector.id = selector.id;
				selectedSelector.name = selector.name;
				selectedSelector.text = selector.text;
				selectedSelector.type = selector.type;
				selectedMap.put(selector.type, new Gson().toJson(selectedSelector));

				// With no children the tapped option ends the path; e.g. a top pick of type "a"
				// followed by a child of type "b" returns a map that holds both keys.
				if (selector.data == null || selector.data.isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra("map", selectedMap);
					setResult(RESULT_OK, intent);
					finish();
					return;
				}

				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("data", selector.data);
				bundle.putSerializable("map", selectedMap);
				// Request code 100 is the one onActivityResult checks before forwarding.
				openPageForResult((Activity) context, RouteConstants.OA_MEETING_SELECTOR, bundle, 100);
			}
		});
	}

	@Override
	public boolean checkIntent(Intent intent) {
		selectorList = intent.getParcelableArrayListExtra("data");
		selectedMap = (HashMap<String, String>) intent.getSerializableExtra("map");
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for code 100 are handled; an OK one replaces this page's map with the
		// child's, which already holds every level's pick.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("map");

				Intent intent = new Intent();
				intent.putExtra("map", map);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onToolbarInit(ToolbarHelper toolbarHelper) {
		super.onToolbarInit(toolbarHelper);
		toolbarHelper.setTitle("会议室选择");
	}

	@Override
	public String getPageName() {
		return null;
	}
}
