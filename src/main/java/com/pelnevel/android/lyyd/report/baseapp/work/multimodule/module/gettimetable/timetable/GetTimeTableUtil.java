/*
 * Static helpers for the timetable feature. They pick terms out of a term list stored as JSON in
 * TermPrefs, turn term start and end dates into week and day indices, and read or delete timetable
 * rows in the "timetable" table of "ybg3.db". getLocalTermParams feeds getTermParams,
 * getDefaultTerm and getRecentTerm. isCurrentTerm combines the recent term with the cached term.
 * getCurWeek, getWeekStartDate and getDayIndexOfWeek place a date inside a term. Every database
 * query is scoped to SessionUtil.getUserKeySuffix() plus year and term, so rows of other users are
 * never read or deleted. No state is kept between calls: preferences and the database are read
 * again each time.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTimeTableUtil {
 
	// --------------- 课程表常见用法 start---------------

	/**
	 * 判断指定学年学期是否为当前学期：优先与缓存的学期比较，缓存为空时与最近的有效学期比较
	 */
	public static boolean isCurrentTerm(String xn, String xq) {
		// The cached term wins whenever it parses; the recent term is only compared when no cache
		// exists. Both are loaded up front either way. xn and xq must be non-null, since equals is
		// called on them.
		boolean isCurrentTerm = false;
		TermParamsEntity cacheCurTerm = GetTimeTableUtil.getCachedTerm();
		TermParamsEntity recentTerm = GetTimeTableUtil.getRecentTerm();
		if (cacheCurTerm != null) {
			if (xn.equals(cacheCurTerm.getXn()) && xq.equals(cacheCurTerm.getXq())) {
				isCurrentTerm = true;
			}
		} else {
			// isTermValid guards against a recent term whose year or term string is empty, which
			// would otherwise match empty arguments.
			if (recentTerm != null && GetTimeTableUtil.isTermValid(recentTerm)) {
				if (xn.equals(recentTerm.getXn()) && xq.equals(recentTerm.getXq())) {
					isCurrentTerm = true;
				}
			}
		}
		return isCurrentTerm;
	}

	/**
	 * 获取缓存的当前学期
	 */
	public static TermParamsEntity getCachedTerm() {
		// The stored value must be a JSON object with string keys "xn" and "xq". A missing key or
		// malformed JSON makes getString throw, which yields null just like an empty preference.
		String json = TermPrefs.getCurrentTerm();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		TermParamsEntity tp = new TermParamsEntity();
		JSONObject jo = null;
		try {
			jo = new JSONObject(json);
			String xn = jo.getString("xn");
			String xq = jo.getString("xq");
			tp.setXn(xn);
			tp.setXq(xq);
			return tp;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 判断列表中是否有任意一天有课
	 */
	public static boolean hasCourses(List<SingleDayCourseEntity> list) {
		// Each day's course list must be non-null. An empty input list gives false.
		boolean hasCourses = false;
		for (SingleDayCourseEntity singDayCourse : list) {
			if (singDayCourse.getCourseList().size() > 0) {
				hasCourses=true;
				break;
			}
		}
		return hasCourses;
	}

	/*** 获取今天是星期几 (用一周的周一为星期一作返回值) ****/
	public static int getTodayWeekday() {
		Date curDate = new Date();
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		cal.clear();
		cal.setTime(curDate); // 输入类型为Date
		// Calendar counts Sunday as 1, so Sunday maps to 7 and Monday (2) maps to 1 below.
		int todayWeekday = cal.get(Calendar.DAY_OF_WEEK);// 星期数(周日至周六 返回值为1,2,3,4,5,6,7)
		todayWeekday = GetTimeTableUtil.toMondayBasedDay(todayWeekday);
		return todayWeekday;
	}

	// --------------- 课程表常见用法 end---------------

	// --------------- 当前周次相关分界线 start---------------
	public static int getTomorrowWeekday() {
		Date curDate = new Date();
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		cal.clear();
		cal.setTime(curDate); // 输入类型为Date
		// Adding to DAY_OF_WEEK moves the date forward one day. Saturday (7) becomes Sunday (1),
		// which toMondayBasedDay turns into 7.
		cal.add(Calendar.DAY_OF_WEEK, 1);// 增加一天
		int weekday = cal.get(Calendar.DAY_OF_WEEK);// 星期数(周日至周六 返回值为1,2,3,4,5,6,7)
		weekday = GetTimeTableUtil.toMondayBasedDay(weekday);// 转换为周一为第一天
																// 返回值为1,2,3,4,5,6,7)
		return weekday;
	}

	/**
	 * 返回学期开始日期是星期几（周一为1，周日为7），学期为空或日期解析失败时返回7
	 */
	public static int getWeekdayOfTermStart(TermParamsEntity entity) {
		// 7 is the fallback for a null term or an unparseable start date, so callers cannot tell a
		// Sunday start from a failure.
		int weekday = 7;
		if (entity == null) {
			return weekday;
		}

		try {
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.setTime(DateTimeUtil.formatDay.parse(entity.getKsrq()));
			weekday = getCalendarWeekday(cal.get(Calendar.DAY_OF_WEEK));
			return weekday;
		} catch (ParseException e1) {
			e1.printStackTrace();
			return weekday;
		}
	}

	// 将Calendar的星期数(周日至周六 返回值为1,2,3,4,5,6,7)转换为周一为第一天
	private static int getCalendarWeekday(int weekday) {
		// Same mapping as toMondayBasedDay: Calendar 1 (Sunday) becomes 7, and every other value
		// shifts down by one, e.g. 4 (Wednesday) becomes 3.
		switch (weekday) {
		case 1:
			weekday = 7;
			break;
		default:
			weekday = weekday - 1;
			break;
		}
		return weekday;
	}

	public static List<TermParamsEntity> getLocalTermParams() {
		// Stays null when JsonUtils throws, so callers must null-check the result. getTermParams
		// and getRecentTerm return null in that case.
		List<TermParamsEntity> tpList = null;
		String jSon = TermPrefs.getTermParams();
		try {
			tpList = JsonUtils.jsonStringToBeanList(jSon, TermParamsEntity.class);
		} catch (Exception e1) {
			String msg = e1.toString();
			LogUtil.error(GetTimeTableUtil.class, "GetTimeTableUtil.class getLocalTermParams() " + msg);

		}

		return tpList;
	}

	/**
	 * 根据指定的学期,指定的查询时间 去获取一个学周
	 * 
	 * @param tpe
	 *            指定的学期
	 * @param curTime
	 *            当前查询的时间
	 * @return 从0开始的学周，不在学期内或日期解析失败时返回-1
	 */
	public static int getCurWeek(TermParamsEntity tpe, Date curTime) {
		// The query time is cut to midnight so the range check compares whole days against the
		// day-precision term dates.
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setTime(curTime);
		DateTimeUtil.clearTimeOfDay(calendar);

		long curTimeMillis = calendar.getTime().getTime();
		long ksrqTime=0;
		long jsrqTime=0;
		if(tpe!=null){
			ksrqTime = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, tpe.getKsrq());// 开始日期的时间毫秒
			jsrqTime = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, tpe.getJsrq());
		}
		// A value of 0 from getTimeBySpecialFormatTimeStr is treated as a parse failure. A null
		// term also leaves both at 0 and lands here.
		if (ksrqTime == 0 || jsrqTime == 0) {
			LogUtil.error(GetTimeTableUtil.class, "GetTimeTableUtil.class getCurWeek ksrq==0||jsrq==0 学期开始或结束日期解析错误");
			return -1;
		}
		// Both bounds are inclusive, so the start day and the end day are inside the term.
		if (curTimeMillis < ksrqTime || curTimeMillis > jsrqTime) {
			LogUtil.logByTag(19, "getCurWeek else");
			return -1;
		}
		Date ksrq;
		try {
			ksrq = DateTimeUtil.formatDay.parse(tpe.getKsrq());
			int betweenDays = DateTimeUtil.getDaysBetween(curTime, ksrq);
			// Integer division floors, e.g. 9 days gives week index 1 and 6 days gives 0, so the
			// first seven days are week 0.
			int betweenWeeks = betweenDays / 7;
			LogUtil.logByTag(19, "getCurWeek betweenWeeks=" + betweenWeeks);
			return betweenWeeks;
		} catch (ParseException e) {
			e.printStackTrace();
			LogUtil.logByTag(19, "getCurWeek ParseException=" + e.toString());
		}

		return -1;
	}

	/**
	 * 根据指定的学周和指定的学期，返回学周数对应的日期
	 * 
	 * @param tpe
	 *            指定的学期
	 * @param weekIndex
	 *            学周数
	 * @return 该学周的开始日期，解析失败时返回null
	 */
	public static Calendar getWeekStartDate(TermParamsEntity tpe, int weekIndex) {
		// clear() wipes all fields before setTime, so no leftover time-of-day from getInstance
		// remains.
		Calendar startDateCal = Calendar.getInstance();
		startDateCal.clear();

		try {
			Date sDate = DateTimeUtil.formatDay.parse(tpe.getKsrq()); // 学期开始日期
			startDateCal.setTime(sDate);
			// Here weekIndex 1 maps to the term start date itself, and weekIndex 3 adds (3 - 1) *
			// 7 = 14 days. A null term or bad date lands in the catch and returns null.
			startDateCal.add(Calendar.DAY_OF_YEAR, (weekIndex - 1) * 7);
			return startDateCal;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * 根据指定的时间返回该时间在指定的周中为第几天
	 * 
	 * @param startcal
	 *            指定学期开始的周开始日期
	 * @param curDate
	 *            指定日期（星期几）
	 * @return 从0开始的天数，不在该周内时返回-1
	 */
	public static int getDayIndexOfWeek(Calendar startcal, Date curDate) {
		// Both calendars are cut to midnight so the millisecond equality test compares calendar
		// days, not times.
		Calendar newcal = Calendar.getInstance();
		newcal.clear();
		newcal.setTime(startcal.getTime());
		DateTimeUtil.clearTimeOfDay(newcal);

		Calendar curcal = Calendar.getInstance();
		curcal.clear();
		curcal.setTime(curDate);
		DateTimeUtil.clearTimeOfDay(curcal);

		// Steps forward one day at a time for at most seven days. With startcal on a Monday and
		// curDate the following Wednesday, a match is found at i = 2. Calendar arithmetic carries
		// over month and year ends.
		for (int i = 0; i < 7; i++) {
			if (newcal.getTime().getTime() == curcal.getTime().getTime()) {
				return i;
			} else {
				newcal.add(Calendar.DAY_OF_YEAR, 1);
				continue;
			}
		}

		return -1;
	}

	/**
	 * 根据指定的学期，返回该学期共有多少个学周
	 * 
	 * @param tpe
	 *            指定的学期
	 * @return 学周数，学期为空或日期解析失败时返回-1
	 */
	public static int getTermWeekCount(TermParamsEntity tpe) {
		if (tpe == null) {
			return -1;
		}

		Date jsrqDate;
		try {
			Calendar cal = Calendar.getInstance();
			cal.clear();
			jsrqDate = DateTimeUtil.formatDay.parse(tpe.getJsrq()); // 学期结束日期

			cal.setTime(jsrqDate);
			// The end date is pushed one day later so the last day of term counts as a whole day
			// in the span.
			cal.add(Calendar.DAY_OF_YEAR, 1); // 加1天
			jsrqDate = cal.getTime();

			Date ksrq = DateTimeUtil.formatDay.parse(tpe.getKsrq());
			int betweenDays = DateTimeUtil.getDaysBetween(jsrqDate, ksrq);
			int weekCount;
			// Partial weeks round up. A span of 15 days gives 15 % 7 = 1, so 15 / 7 + 1 = 3 weeks,
			// while exactly 14 days gives 2.
			if (betweenDays % 7 != 0) {
				weekCount = betweenDays / 7 + 1;
			} else {
				weekCount = betweenDays / 7;
			}
			return weekCount;
		} catch (Exception e) {
			return -1;
		}
	}

	public static TermParamsEntity getTermParams(String xn, String xq) {

		// Null means the stored term list could not be parsed. Its absence is reported the same
		// way as a missing term.
		List<TermParamsEntity> tpList = getLocalTermParams();
		if (tpList == null) {
			return null;
		}

		// An empty year or term asks for the date-based default instead of an exact match.
		if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {// 取当前判断的学期
			return getDefaultTerm(tpList);
		} else {

			// The first entry whose year and term both match is returned; later duplicates are
			// ignored.
			for (TermParamsEntity tp : tpList) {
				if (xn.equals(tp.getXn()) && xq.equals(tp.getXq())) {
					return tp;
				}
			}
			return null;
		}
	}

	/**
	 * 获取默认显示的学期：找出当前时间之前最近的学期边界和之后最近的学期边界，
	 * 两者属于同一学期时取该学期，否则取之后最近的边界所在的学期；只有一方存在时取该方所在的学期
	 */
	private static TermParamsEntity getDefaultTerm(List<TermParamsEntity> tpList) {
		// 当前时间之前最近的学期边界
		TermBoundary tpePosReal = null;
		// 当前时间之后最近的学期边界
		TermBoundary tpeNegReal = null;
		// Today's date is formatted and parsed back so it carries no time of day, matching the
		// day-precision boundary values.
		long curTime = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay,
				DateTimeUtil.getCurTime(DateTimeUtil.formatDay));// 设备当前日期
		// Every term contributes up to two boundaries, its start and its end. Each is tested
		// against today on both sides, so a boundary falling exactly on today can become both the
		// nearest-before and the nearest-after boundary.
		for (int i = 0; i < tpList.size(); i++) {
			TermParamsEntity tpe = tpList.get(i);
			long ksrq = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, tpe.getKsrq());// 开始日期的时间毫秒
			long jsrq = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, tpe.getJsrq());
			// Terms whose dates do not parse are skipped entirely and can never be chosen.
			if (ksrq == 0 || jsrq == 0) {
				LogUtil.error(GetTimeTableUtil.class,
						"GetTimeTableUtil.class getDefaultTermParamsEntity ksrq==0||jsrq==0 学期开始或结束日期解析错误");
				continue;
			}
			LogUtil.logByTag(29, "getCurTime()" + DateTimeUtil.getCurTime(DateTimeUtil.formatDay) + "   " + curTime);
			LogUtil.logByTag(29, "entity.getKsrq()" + tpe.getKsrq() + ",entity.getJsrq()=" + tpe.getJsrq());
			// --开始日期或结束日期不晚于当前时间
			if (curTime >= ksrq) {
				LogUtil.logByTag(29, "1-----------   " + jsrq);
				if (tpePosReal == null) {
					LogUtil.logByTag(29, "1-----------1  " + ksrq);
					tpePosReal = new TermBoundary(i, 1, ksrq);
				} else {
					LogUtil.logByTag(29, "1-----------2  " + tpePosReal.getTime());
					// The >= lets a later list entry replace an earlier one when the times tie, so
					// the last tied entry wins.
					if (ksrq >= tpePosReal.getTime()) {
						LogUtil.logByTag(29, "1-----------3" + ksrq);
						tpePosReal = new TermBoundary(i, 1, ksrq);
					}
				}
			}

			// An end date is also a candidate, so with a term ending on day 30 and another
			// starting on day 10, on day 40 the nearest earlier boundary is the day-30 end.
			if (curTime >= jsrq) {
				LogUtil.logByTag(29, "2-----------   " + jsrq);
				if (tpePosReal == null) {
					LogUtil.logByTag(29, "2-----------1  " + jsrq);
					tpePosReal = new TermBoundary(i, 2, jsrq);
				} else {
					LogUtil.logByTag(29, "2-----------2   " + tpePosReal.getTime());
					if (jsrq >= tpePosReal.getTime()) {
						LogUtil.logByTag(29, "2-----------3   " + jsrq);
						tpePosReal = new TermBoundary(i, 2, jsrq);
					}
				}
			}
			// ---开始日期或结束日期不早于当前时间
			if (curTime <= ksrq) {
				LogUtil.logByTag(29, "3-----------  " + ksrq);
				if (tpeNegReal == null) {
					LogUtil.logByTag(29, "3-----------1   " + ksrq);
					tpeNegReal = new TermBoundary(i, 1, ksrq);
				} else {
					LogUtil.logByTag(29, "3-----------2   " + tpeNegReal.getTime());
					// The <= keeps the latest list index among equally near future boundaries,
					// mirroring the before-side rule.
					if (ksrq <= tpeNegReal.getTime()) {
						LogUtil.logByTag(29, "3-----------3    " + ksrq);
						tpeNegReal = new TermBoundary(i, 1, ksrq);
					}
				}
			}

			if (curTime <= jsrq) {
				LogUtil.logByTag(29, "4-----------   " + jsrq);
				if (tpeNegReal == null) {
					LogUtil.logByTag(29, "4-----------1   " + jsrq);
					tpeNegReal = new TermBoundary(i, 2, jsrq);
				} else {
					LogUtil.logByTag(29, "4-----------2    " + tpeNegReal.getTime());
					if (jsrq <= tpeNegReal.getTime()) {
						LogUtil.logByTag(29, "4-----------3   " + jsrq);
						tpeNegReal = new TermBoundary(i, 2, jsrq);
					}
				}
			}
		}

		// With a term A over days 10–30 and a term B over days 60–90: on day 40 the
		// before-boundary is A's end and the after-boundary is B's start. The indices differ, so
		// B, the upcoming term, is returned. On day 70 both nearest boundaries belong to B, so B
		// is returned.
		if (tpePosReal == null && tpeNegReal == null) {
			return null;
		} else if (tpePosReal == null) {
			LogUtil.logByTag(29, "情况1");
			return tpList.get(tpeNegReal.getIndex());
		} else if (tpeNegReal == null) {
			LogUtil.logByTag(29, "情况2");
			return tpList.get(tpePosReal.getIndex());
		} else if (tpePosReal.getIndex() == tpeNegReal.getIndex()) {// 当前时间在同一学期内
			LogUtil.logByTag(29, "情况3");
			return tpList.get(tpePosReal.getIndex());
		} else {
			LogUtil.logByTag(29, "情况4");
			return tpList.get(tpeNegReal.getIndex());
		}
	}

	/**
	 * 获取本地开始日期不晚于当前时间的最近一个学期，没有时返回null
	 */
	public static TermParamsEntity getRecentTerm() {
		// Null from the term list is passed straight through as "no recent term".
		List<TermParamsEntity> tpList = getLocalTermParams();

		if (tpList == null) {
			return null;
		}
		for (TermParamsEntity t : tpList) {
			LogUtil.logByTag(789987, "--aaaaaaaaa-->" + t.toString());
		}

		long curTime = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay,
				DateTimeUtil.getCurTime(DateTimeUtil.formatDay));// 设备当前日期
		// -1 marks "nothing found yet". A real start time of -1 would not be told apart, but any
		// start on or after the epoch is larger.
		long theRecentLyTermKsrqTime = -1;
		int theRecentLyTermIndex = -1;
		for (int i = 0; i < tpList.size(); i++) {
			TermParamsEntity tpe = tpList.get(i);
			long ksrq = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, tpe.getKsrq());// 开始日期的时间毫秒
			long jsrq = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, tpe.getJsrq());
			if (ksrq == 0 || jsrq == 0) {
				LogUtil.error(GetTimeTableUtil.class,
						"GetTimeTableUtil.class getDefaultTermParamsEntity ksrq==0||jsrq==0 学期开始或结束日期解析错误");
				continue;
			}
			LogUtil.logByTag(789987, "--ksrq-->" + ksrq);
			LogUtil.logByTag(789987, "--curTime-->" + curTime);
			// Only terms that have already started are considered, whether or not they have ended,
			// so a finished term can still be returned.
			if (ksrq <= curTime) {
				LogUtil.logByTag(789987, "--theRecentLyTermIndex-->" + theRecentLyTermIndex);
				LogUtil.logByTag(789987, "--theRecentLyTermKsrqTime-->" + theRecentLyTermKsrqTime);
				// >= means that among terms starting on the same day the later list entry wins.
				if (theRecentLyTermKsrqTime == -1 || ksrq >= theRecentLyTermKsrqTime) {
					theRecentLyTermIndex = i;
					theRecentLyTermKsrqTime = ksrq;
				}
				LogUtil.logByTag(789987, "--theRecentLyTermIndex-->" + theRecentLyTermIndex);
				LogUtil.logByTag(789987, "--theRecentLyTermKsrqTime-->" + theRecentLyTermKsrqTime);
			}

		}
		LogUtil.logByTag(789987, "--theRecentLyTermIndex-->" + theRecentLyTermIndex);
		if (theRecentLyTermIndex == -1) {
			return null;
		} else {
			return tpList.get(theRecentLyTermIndex);
		}
	}

	public static ArrayList<CourseSectionsEntity> getLocalCourseSections() {
		// Stays null on a parse failure. The cast assumes JsonUtils returns an ArrayList,
		// otherwise a ClassCastException is caught here too.
		ArrayList<CourseSectionsEntity> csnList = null;

		String jSon = TermPrefs.getCourseSections();
		try {
			csnList = (ArrayList<CourseSectionsEntity>) JsonUtils.jsonStringToBeanList(jSon, CourseSectionsEntity.class);
		} catch (Exception e) {
			String msg = e.toString();
			LogUtil.error(GetTimeTableUtil.class, "GetTimeTableUtil.class getLocalCourseSections() " + msg);
		}
		return csnList;
	}

	public static String getSectionTime(String startSection, String endSection) {
		// Any failure below leaves the empty string, including non-numeric section numbers. A
		// section number missing from the map makes SparseArray.get return null, so the getter
		// call throws and is caught.
		String result = "";
		SparseArray<CourseSectionsEntity> map = getSectionsMap();
		try {
			int startSectionNo = Integer.parseInt(startSection);
			int endSectionNo = Integer.parseInt(endSection);
			// The start time comes from the first section and the end time from the last. Sections
			// 1 to 2 give the first section's start joined by "-" to the second section's end.
			String time1 = map.get(startSectionNo).getSksj();
			String time2 = map.get(endSectionNo).getXksj();
			// If either time is empty, the result stays "" rather than a half-filled range.
			if(!TextUtils.isEmpty(time1)&&!TextUtils.isEmpty(time2)){
				result=time1+"-"+time2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static SparseArray<CourseSectionsEntity> getSectionsMap(){
		// Keys are the section numbers parsed from getDjj. A duplicate number keeps the last
		// entry.
		SparseArray<CourseSectionsEntity> map = new SparseArray<>();
		// A non-numeric getDjj stops the loop. Entries already added stay in the map, and the
		// partial map is still returned.
		try {
			ArrayList<CourseSectionsEntity> list = getLocalCourseSections();
			if(list==null||list.isEmpty()){
				//Do nothing...
			}else{
				for(CourseSectionsEntity entity:list){
					map.put(Integer.parseInt(entity.getDjj()), entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return  map;
	}

	/*
	 * 返回是否存在本地课程表
	 */
	public static boolean hasLocalTimetable(String xn, String xq) {
		// Filters by the current user's key suffix as well as year and term, so each logged-in
		// user has separate rows.
		String sql = "timetable_curuserid=? and timetable_xn=? and timetable_xq=?";
		String[] selectionArgs = { SessionUtil.getUserKeySuffix(),xn,xq };
		Cursor cursor = DBUtil.query("ybg3.db", "timetable", null, sql, selectionArgs,
				null, null);
		if (cursor != null) {
			// The loop body runs at most once. It only checks that a first row exists, closes the
			// cursor and returns. When there are no rows, the cursor is closed after the loop.
			while (cursor.moveToNext()) {
				int count = cursor.getCount();
				cursor.close();
				return count > 0 ? true : false;

			}
			cursor.close();
		}
		return false;
	}
	
	/**
	 * 读取本地指定学周一周七天的课表
	 */
	public static ArrayList<SingleDayCourseEntity> getLocalWeekTimetable(String xn, String xq, String jxz) {
		// The result always holds seven entries, Monday (1) to Sunday (7), and days without rows
		// get an empty course list. Seven separate queries are issued, one per weekday.
		ArrayList<SingleDayCourseEntity> courseWeekList = new ArrayList<SingleDayCourseEntity>();
		for (int i = 1; i < 8; i++) {
			String sql = "timetable_curuserid=? and timetable_xn=? and timetable_xq=? and timetable_djz=? and timetable_xqj=?";
			// The week argument jxz is matched against the timetable_djz column, and the weekday
			// is passed as its decimal string.
			String[] selectionArgs = { SessionUtil.getUserKeySuffix(),xn,xq,jxz,i+"" };
			Cursor cursor = DBUtil.query("ybg3.db", "timetable", null, sql, selectionArgs,
					null, null);
			SingleDayCourseEntity singDayCourse = new SingleDayCourseEntity();
			singDayCourse.setCurDayOfWeek(i);
			ArrayList<ScheduleOfTermEntity> list = new ArrayList<>();
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					ScheduleOfTermEntity scheduleOfTermEntity = new ScheduleOfTermEntity();
					String skdd = cursor.getString(cursor.getColumnIndex("timetable_skdd"));
					// Null columns are normalised to "" so entity consumers never see null
					// strings. The same pattern repeats for every column below.
					skdd = skdd != null ? skdd : "";
					scheduleOfTermEntity.setSkdd(skdd);
					String jsjc = cursor.getString(cursor.getColumnIndex("timetable_jsjc"));
					jsjc = jsjc != null ? jsjc : "";
					scheduleOfTermEntity.setJsjc(jsjc);
					String xqj = cursor.getString(cursor.getColumnIndex("timetable_xqj"));
					xqj = xqj != null ? xqj : "";
					scheduleOfTermEntity.setXqj(xqj);
					String xlh = cursor.getString(cursor.getColumnIndex("timetable_xlh"));
					xlh = xlh != null ? xlh : "";
					scheduleOfTermEntity.setXlh(xlh);
					String ksjc = cursor.getString(cursor.getColumnIndex("timetable_ksjc"));
					ksjc = ksjc != null ? ksjc : "";
					scheduleOfTermEntity.setKsjc(ksjc);
					String kcmc = cursor.getString(cursor.getColumnIndex("timetable_kcmc"));
					kcmc = kcmc != null ? kcmc : "";
					scheduleOfTermEntity.setKcmc(kcmc);
					String kcdm = cursor.getString(cursor.getColumnIndex("timetable_kcdm"));
					kcdm = kcdm != null ? kcdm : "";
					scheduleOfTermEntity.setKcdm(kcdm);
					String djz = cursor.getString(cursor.getColumnIndex("timetable_djz"));
					djz = djz != null ? djz : "";
					scheduleOfTermEntity.setDjz(djz);
					String skdx = cursor.getString(cursor.getColumnIndex("timetable_skdx"));
					skdx = skdx != null ? skdx : "";
					scheduleOfTermEntity.setSkdx(skdx);
					String qsjsz = cursor.getString(cursor.getColumnIndex("timetable_qsjsz"));
					qsjsz = qsjsz != null ? qsjsz : "";
					scheduleOfTermEntity.setQsjsz(qsjsz);
					String dsz = cursor.getString(cursor.getColumnIndex("timetable_dsz"));
					dsz = dsz != null ? dsz : "";
					scheduleOfTermEntity.setDsz(dsz);
					String classid = cursor.getString(cursor.getColumnIndex("timetable_classid"));
					classid = classid != null ? classid : "";
					scheduleOfTermEntity.setClassid(classid);
					String bjmc = cursor.getString(cursor.getColumnIndex("timetable_bjmc"));
					bjmc = bjmc != null ? bjmc : "";
					scheduleOfTermEntity.setBjmc(bjmc);
					list.add(scheduleOfTermEntity);
				}
			}
			// Closes the cursor whether or not it had rows, before the next weekday's query opens
			// a new one.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			singDayCourse.setCourseList(list);
			courseWeekList.add(singDayCourse);
		}
		return courseWeekList;
	}

	// 获取本地某天的课表
	public static ArrayList<ScheduleOfTermEntity> getLocalDaySchedule(String xn, String xq,String jxz, int xqj) {
		LogUtil.log(GetTimeTableUtil.class, " getLocalScheduleOfTerm()：" + jxz + " --" + xqj);

		String sql = "timetable_curuserid=? and timetable_xn=? and timetable_xq=? and timetable_djz=? and timetable_xqj=?";
		// Same filter as the weekly read but for one weekday. xqj uses the 1 = Monday to 7 =
		// Sunday numbering from toMondayBasedDay.
		String[] selectionArgs = {SessionUtil.getUserKeySuffix(),xn,xq,jxz,xqj + "" };
		Cursor cursor = DBUtil.query("ybg3.db", "timetable", null, sql, selectionArgs,
				null, null);
		// This day entity is filled but never returned. Only the plain course list leaves the
		// method.
		SingleDayCourseEntity singDayCourse = new SingleDayCourseEntity();
		singDayCourse.setCurDayOfWeek(xqj);
		ArrayList<ScheduleOfTermEntity> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ScheduleOfTermEntity scheduleOfTermEntity = new ScheduleOfTermEntity();
				String skdd = cursor.getString(cursor.getColumnIndex("timetable_skdd"));
				skdd = skdd != null ? skdd : "";
				scheduleOfTermEntity.setSkdd(skdd);
				String jsjc = cursor.getString(cursor.getColumnIndex("timetable_jsjc"));
				jsjc = jsjc != null ? jsjc : "";
				scheduleOfTermEntity.setJsjc(jsjc);
				String xqj1 = cursor.getString(cursor.getColumnIndex("timetable_xqj"));
				xqj1 = xqj1 != null ? xqj1 : "";
				scheduleOfTermEntity.setXqj(xqj1);
				String xlh = cursor.getString(cursor.getColumnIndex("timetable_xlh"));
				xlh = xlh != null ? xlh : "";
				scheduleOfTermEntity.setXlh(xlh);
				String ksjc = cursor.getString(cursor.getColumnIndex("timetable_ksjc"));
				ksjc = ksjc != null ? ksjc : "";
				scheduleOfTermEntity.setKsjc(ksjc);
				String kcmc = cursor.getString(cursor.getColumnIndex("timetable_kcmc"));
				kcmc = kcmc != null ? kcmc : "";
				scheduleOfTermEntity.setKcmc(kcmc);
				String kcdm = cursor.getString(cursor.getColumnIndex("timetable_kcdm"));
				kcdm = kcdm != null ? kcdm : "";
				scheduleOfTermEntity.setKcdm(kcdm);
				String djz = cursor.getString(cursor.getColumnIndex("timetable_djz"));
				djz = djz != null ? djz : "";
				scheduleOfTermEntity.setDjz(djz);
				String skdx = cursor.getString(cursor.getColumnIndex("timetable_skdx"));
				skdx = skdx != null ? skdx : "";
				scheduleOfTermEntity.setSkdx(skdx);
				String qsjsz = cursor.getString(cursor.getColumnIndex("timetable_qsjsz"));
				qsjsz = qsjsz != null ? qsjsz : "";
				scheduleOfTermEntity.setQsjsz(qsjsz);
				String dsz = cursor.getString(cursor.getColumnIndex("timetable_dsz"));
				dsz = dsz != null ? dsz : "";
				scheduleOfTermEntity.setDsz(dsz);
				String classid = cursor.getString(cursor.getColumnIndex("timetable_classid"));
				classid = classid != null ? classid : "";
				scheduleOfTermEntity.setClassid(classid);
				String bjmc = cursor.getString(cursor.getColumnIndex("timetable_bjmc"));
				bjmc = bjmc != null ? bjmc : "";
				scheduleOfTermEntity.setBjmc(bjmc);
				list.add(scheduleOfTermEntity);
			}
		}
		// The cursor is always closed before returning, including when it had no rows.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 删除指定学年和指定学期的课表数据
	 * 
	 * @param xn
	 *            学年
	 * @param xq
	 *            学期
	 */
	public static void deleteLocalTimetable(String xn, String xq) {
		// With an empty year or term nothing is deleted, so a missing key cannot widen the delete
		// to more rows.
		if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
			return;
		}
		String sql = "timetable_curuserid=? and timetable_xn=? and timetable_xq=?";
		// Only rows of the current user for this year and term are removed.
		String[] selectionArgs = { SessionUtil.getUserKeySuffix(),xn,xq };
		DBUtil.delete("ybg3.db", "timetable", sql, selectionArgs);
	}
	
	// --------------- 当前周次相关分界线 end---------------

	/**
	 * 学期边界：学期在列表中的下标、边界类型及其时间
	 */
	public static class TermBoundary {
		/**
		 * Position of the term in the list passed to getDefaultTerm, used to fetch the chosen term
		 * afterwards.
		 */
		private int index;

		/**
		 * Time in milliseconds of the boundary date, as produced by getTimeBySpecialFormatTimeStr.
		 */
		private int type;// 1：开始，2：结束
		private long time;

		public TermBoundary(int index, int type, long time) {
			super();
			this.index = index;
			this.type = type;
			this.time = time;
		}

		public int getIndex() {
			return index;
		}

		public long getTime() {
			return time;
		}
	}

	// ---验证学年学期是否都不为空
	public static boolean isTermValid(TermParamsEntity tpe) {
		// Returns true only when the term is non-null and both its year and term strings are
		// non-empty.
		if (tpe != null && !TextUtils.isEmpty(tpe.getXn()) && !TextUtils.isEmpty(tpe.getXq())) {
			return true;
		} else {
			return false;
		}
	}

	// 将Calendar的星期数(周日至周六 返回值为1,2,3,4,5,6,7)转换为周一为第一天
	public static int toMondayBasedDay(int calendarVal) {
		// For example, Calendar's Sunday (1) becomes 7 and its Saturday (7) becomes 6.
		int ValInMondayFirstWorldWeek;
		if (1 == calendarVal) {
			ValInMondayFirstWorldWeek = 7;
		} else {
			ValInMondayFirstWorldWeek = calendarVal - 1;
		}
		return ValInMondayFirstWorldWeek;
	}
}
