/*
 * Answers a paired watch over the Wearable data layer. Connection checks get a status reply, and a
 * start request gets today's course list as JSON. onCreate caches the term parameters, the
 * zero-based current week and the section-time map once per service instance. onDataChanged
 * connects a GoogleApiClient and dispatches each changed data item by its path. A start request
 * runs a background query whose result is posted to messageHandler, which turns each course into a
 * SingleCourse with a time range from getCourseTime and sends the list through sendMessage to the
 * node that asked.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.warn.WarnFlagPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataLayerListenerService extends WearableListenerService implements DataApi.DataListener {
	/**
	 * Maps a section number to its section entity; getCourseTime reads the start time of a
	 * course's first section and the end time of its last.
	 */
	private SparseArray<CourseSectionsEntity> courseSections;
	private GoogleApiClient googleApiClient;
	/**
	 * Zero-based week index; requestCourseData adds one, so week 0 is queried as "1".
	 */
	private int currentWeek;
	private TermParamsEntity termParams;
	/**
	 * messageHandler takes the reply's node id from this event's data-item host, so it must hold
	 * the latest start request.
	 */
	private DataEvent startEvent;// 手表端启动App的DataEvent
	/**
	 * Today's courses of the latest start request; refilled for each reply.
	 */
	private List<SingleCourse> courses = new ArrayList<SingleCourse>();

	@Override
	public void onCreate() {
		super.onCreate();
		termParams = GetTimeTableUtil.getTermParams("", "");
		currentWeek = GetTimeTableUtil.getCurWeek(termParams,
				new Date(System.currentTimeMillis()));
		courseSections = GetTimeTableUtil.getSectionsMap();
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		super.onDataChanged(dataEvents);
		// The buffer is released once this callback returns, so the events are frozen into a list
		// that stays usable, including startEvent, which messageHandler reads later.
		List<DataEvent> eventList = FreezableUtils.freezeIterable(dataEvents);
		// 构建GoogleApiClient
		googleApiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
				.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

					@Override
					public void onConnectionFailed(ConnectionResult result) {
					}

				}).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

					@Override
					public void onConnectionSuspended(int cause) {
					}

					@Override
					public void onConnected(Bundle connectionHint) {
					}
				}).build();
		// Waits up to 30 seconds on this thread. The callbacks above are empty, so the returned
		// result is the only connection signal, and on failure no event is handled.
		ConnectionResult connectionResult = googleApiClient.blockingConnect(30,
				TimeUnit.SECONDS);
		if (!connectionResult.isSuccess()) {
			Log.e("Android Wear Test", "Failed to connect to GoogleApiClient.shit!!!!!!!!!!!!");
			return;
		}
		for (DataEvent dataEvent : eventList) {
			switch (dataEvent.getType()) {
				case DataEvent.TYPE_DELETED: // 删除
					break;
				case DataEvent.TYPE_CHANGED: // 新增
					DataMap dataMap = DataMapItem
							.fromDataItem(dataEvent.getDataItem()).getDataMap();
					String path = dataEvent.getDataItem().getUri().getPath();
					if ("/wear_send".equals(path)){
						String data_startApp = dataMap.get("data");
						if("start".equals(data_startApp))
						{
							// The query runs on a new thread, and its reply goes out later from
							// messageHandler, which addresses it through startEvent.
							requestCourseData();
							startEvent = dataEvent;
						}
					}else if ("/phone_wear_connect".equals(path)) {// 手表和手机连接
						String data_connect = dataMap.get("connect");
						if("request".equals(data_connect))
						{
							// Replies are checked in order: a missing login wins over the
							// watch-warning setting being off, and only a logged-in user with that
							// setting on gets "connected". Each reply uses the request's own path.
							if(!isLoggedIn())
							{
								sendMessage("no_login", dataEvent, "/phone_wear_connect", googleApiClient);
							}
							else if(!WarnFlagPrefs.isWarnWatchHaveClass())
							{
								sendMessage("no_notication", dataEvent,
										"/phone_wear_connect", googleApiClient);
							}
							else
							{
								sendMessage("connected", dataEvent, "/phone_wear_connect", googleApiClient);	
							}
						}
					}
					break;
			}
		}
	}

	/**
	 * 将信息回传给手表端
	 */
	private void sendMessage(String message, DataEvent dataEvent,
			String path, GoogleApiClient googleApiClient) {
		// The host of a data item's URI is the id of the node that wrote it, so the reply goes
		// back to the requesting device; the text is encoded with the platform default charset.
		String nodeId = dataEvent.getDataItem().getUri().getHost();
		byte[] rawData = message.getBytes();
		Wearable.MessageApi.sendMessage(googleApiClient, nodeId, path, rawData);
	}

	/**
	 * 返回课程的上下课时间（开始-结束），无法确定时返回空串
	 */
	private String getCourseTime(ScheduleOfTermEntity course) {
		if (course == null) {
			return "";
		}
		// Both values are section numbers held as strings, for example ksjc "1" and jsjc "2".
		String ksjc = course.getKsjc();
		String jsjc = course.getJsjc();
		StringBuilder sb = new StringBuilder();
		String sTime = "";
		String xTime = "";
		// A non-numeric section or one missing from the map throws here and is only logged. If the
		// start lookup fails, both times stay empty; if only the end lookup fails, only the end
		// time stays empty.
		try {
			CourseSectionsEntity item_Kssj = courseSections.get(Integer
					.parseInt(ksjc));
			sTime = item_Kssj.getSksj();
			CourseSectionsEntity item_Jssj = courseSections.get(Integer
					.parseInt(jsjc));
			xTime = item_Jssj.getXksj();
		} catch (Exception e) {
			e.printStackTrace();
		}
// 自定义时间
		List<CourseSectionsEntity> localSections = GetTimeTableUtil
				.getLocalCourseSections();
		if (localSections != null && !localSections.isEmpty()) {
			// Local custom sections override the map when djj matches a section string. Because of
			// continue, an entry that matches ksjc is not checked against jsjc, so when a course
			// starts and ends in the same section only its start time is overridden.
			for (CourseSectionsEntity l : localSections) {
				if (l.getDjj().equals(ksjc)) {
					sTime = l.getSksj();
					continue;
				}
				if (l.getDjj().equals(jsjc)) {
					xTime = l.getXksj();
					continue;
				}
			}
		}
		if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(xTime)) {
			return "";
		}
		// Example: section 1 starting at "08:00" and section 2 ending at "09:35" give
		// "08:00-09:35".
		sb.append(sTime).append('-').append(xTime);
		return sb.toString();
	}

	/**
	 * 请求今日课程表数据
	 */
	private void requestCourseData() {
		// Monday is 1 and Sunday is 7, and this number is passed to the local day-schedule query.
		final int dayOfWeek = DayOfWeekHelper.getCurrentDayOfWeek();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The query runs off the calling thread, and its list is delivered with code
				// 5648681 to messageHandler, which runs on the looper it was created on.
				if(messageHandler != null)
					messageHandler
						.obtainMessage(
							5648681,
							GetTimeTableUtil
								.getLocalDaySchedule(
									termParams.getXn(),
									termParams.getXq(),
									(currentWeek + 1) + "",
									dayOfWeek)).sendToTarget();
			}
		}).start();


	}

	/**
	 * 异步回调
	 */
	public Handler messageHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == 5648681) {
				try {
					List<ScheduleOfTermEntity> courseSchedules = (List<ScheduleOfTermEntity>) msg.obj;
					// Cleared so that each reply holds only the courses of this request.
					courses.clear();
					// A null result list throws on size(); the catch below logs it, and no reply
					// is sent.
					if (courseSchedules.size() > 0) {
						for (ScheduleOfTermEntity course : courseSchedules) {
							SingleCourse singleCourse = new SingleCourse();
							singleCourse.setName(course.getKcmc());
							singleCourse.setTeacher(course.getSkdx());
							singleCourse.setPlace(course.getSkdd());
							// Courses whose time range cannot be resolved are left out of the
							// reply.
							if ("".equals(getCourseTime(course))) {
								continue;
							}
							singleCourse.setTime(getCourseTime(course));
							courses.add(singleCourse);
						}
					}
					// 请求成功
					Gson gson = new Gson();
					// The reply is sent even when the schedule is empty, so the watch receives
					// "[]".
					DataLayerListenerService.this.sendMessage(gson.toJson(courses), startEvent, "/phone_send",
							googleApiClient);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		}
	};

    /**
     * Logged in means a current user exists and has a non-empty session key.
     */
    protected final boolean isLoggedIn() {
        return UserSession.getCurrentUser() != null
                && !TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key());
    }
}
