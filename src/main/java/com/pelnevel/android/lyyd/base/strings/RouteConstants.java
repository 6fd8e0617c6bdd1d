/*
 * Holds the app's page route names as static strings. Each is read once from the application's
 * string resources when the class is first initialized, so the resource files, not this code,
 * decide the actual route text. The upper block loads one string per page. The sectioned block
 * below gives modules extra names that copy those loaded values, so many names share one route.
 * Fields initialize top to bottom, and each copied name reads a field declared above it, which
 * Java requires for a simple-name reference in a static initializer.
 */
package com.pelnevel.android.lyyd.base.strings;

import com.pelnevel.android.lyyd.base.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * Every field calls BaselibarayApplication.getApplication().getString(...) during class
 * initialization. getApplication() therefore has to return a usable context before any code first
 * touches a field here. An exception at that point leaves the class unusable for the rest of the
 * process. None of these fields is a compile-time constant, so none can serve as a switch case
 * label.
 */
public class RouteConstants {

    /**
     * Resolved once per process. Static finals keep the first string read, so a later locale or
     * configuration change does not update it. Five names in the start section hold this same
     * value.
     */
    public static final String LaunchMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_launch_main);

    /**
     * Nothing in the alias section below copies this route, so in this class it exists only under
     * this name.
     */
    public static final String RouterSubscribeMsg = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_subscribe_msg);

    /**
     * USER_INFO in the me section copies this string.
     */
    public static final String RoutePersonalDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_route_personal_detail);

    /**
     * CHANGE_PASSWORD copies this string, so changing the mobile_campus_route_personal_modifyPwd
     * resource changes both names.
     */
    public static final String RoutePersonalModifyPwd = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_route_personal_modifyPwd);

    /**
     * FILE_MANAGER in the me section holds this same string.
     */
    public static final String RouterFileManager = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_file_manager);

    /**
     * SETTING in the me section holds this same string.
     */
    public static final String RouterMySetting = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_router_my_setting);

    /**
     * ABOUT_APP in the me section holds this same string.
     */
    public static final String RouterMyAbout = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_router_my_about);

    /**
     * This is not the same field as RouterMyBindPhone below. This one backs BIND_PHONE and
     * DEVICE_VERIFY_PAGE, while RouterMyBindPhone backs SMS_VERIFY.
     */
    public static final String RouterMyBindPhoneMain = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_my_bind_phone_main);

    /**
     * Its only alias is SMS_VERIFY. Keep the two bind-phone routes apart when editing, since each
     * feeds different names.
     */
    public static final String RouterMyBindPhone = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_my_bind_phone);

    /**
     * INVOICE_IDENTIFICATION in the home section is its only alias.
     */
    public static final String RouterMainInvoice = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_main_invoice);

    /**
     * Eight names in the home section, SCAN_RESULT through QR_CODE_TYPE_RESULT, all hold this one
     * string. Comparing a route by value therefore cannot tell them apart.
     */
    public static final String RouterScanLogin = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_router_scan_login);

    // ========================主页面====================
    // 已登录页面路由地址
    public static final String LaunchLogined = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_launch_logined);

    // 通用模块
    public static final String LaunchCommon = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_launch_common);

    // 登录页面
    public static final String LaunchLogin = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_launch_login);

    // 轻应用
    public static final String RouterLight = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_router_light);

    // 校园轻应用通用网页
    public static final String RouterWeb = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_router_web);

    /**
     * APP_SEARCH in the work section copies this string.
     */
    public static final String RouterSearch = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_router_search);

    //轻应用设置
    public static final String RouterLightAppSetting = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_light_app_setting);

    // ========================OA办公====================
    // 路由地址 OA代办事务主页面
    public static final String OaTodoMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_todo_main);
    // 路由地址 OA代办事务搜索页面
    public static final String OaTodoSearch = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_todo_search);

    // 路由地址 OA选人
    public static final String OaSelectorDepartment = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_selector_department);

    // 路由地址 OA代办转发-部门已选择数量
    public static final String OaTodoDepartmentSelected = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_todo_department_selected);

    // 路由地址 OA代办快速审核意见
    public static final String OaTodoFastReply = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_todo_fastreply);

    // 路由地址 已选适配
    public static final String OaSelectorCarbonCopy = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_selector_carbon_copy);

    // 路由地址 OA搜索人员
    public static final String OaSelectorSearchPerson = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_selector_search_person);

    // 路由地址 OA搜索单位
    public static final String OaSelectorSearchDepartment = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_selector_search_department);

    // 路由地址 OA代办事务详情页面
    public static final String OaTodoDetail = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_todo_detail);

    // 路由地址 OA代办事务编辑
    public static final String OaTodoEdit = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_todo_edit);

    // 路由地址 OA代办事务流程图
    public static final String OaTodoProcedure = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_todo_procedure);

    // 路由地址 OA代办事务其他流程图
    public static final String OaTodoProcedureOther = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_todo_procedure_other);

    // -----------申请模块----------------
    // 路由地址 OA申请发起页面
    public static final String OaApplyWork = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_apply_work);

    // OA申请筛选
    public static final String OaApplyScreen = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_apply_screen);

    // OA设置
    public static final String OaApplyConfig = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_apply_config);

    // OA更多-收藏
    public static final String OaApplyMore = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_apply_more);

    // 路由地址 OA申请详情
    public static final String OaApplyDetail = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_apply_detail);

    // 路由地址 OA申请编辑
    public static final String OaApplyEdit = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_oa_apply_edit);

    // 路由地址 OA公文选择页面
    public static final String OaSelectorPickerDoc = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_selector_picker_doc);

    // 路由地址 OA会议选择页面
    public static final String OaSelectorMeetingSelect = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_oa_selector_meeting_select);

    // ========================我的阅读====================
    // 阅读 列表页面
    public static final String Reading = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_reading);

    // 阅读 详情页面
    public static final String ReadingDetail = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_reading_detail);

    // 路由地址 阅读 搜索
    public static final String ReadingSearch = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_reading_search);

    // ========================会议、领导行程====================
    // 路由地址 领导行程日程主页面
    public static final String MeetingMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_meeting_main);

    // 路由地址 领导行程周安排详情
    public static final String MeetingWeekDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_meeting_weekdetail);

    // 路由地址 领导行程详情页面
    public static final String MeetingDetail = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_meeting_detail);

    // 路由地址 领导行程新增
    public static final String MeetingCreate = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_meeting_create);

    // 路由地址 领导行程参会页面
    public static final String MeetingAttend = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_meeting_attend);

    // 路由地址 领导行程签到签退页面
    public static final String MeetingSign = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_meeting_sign);

    // 路由地址 领导行程人员统计页面
    public static final String MeetingStaffSituation = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_meeting_staff_situation);

    // 路由地址 领导行程回执页面
    public static final String MeetingReport = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_meeting_report);

    // 领导行程回执编辑页面
    public static final String MeetingReportEdit = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_meeting_report_edit);

    // ========================通讯录====================
    // 通讯录 黄页
    public static final String ContactYellow = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_contact_yellow);

    // 通讯录 黄页分类
    public static final String ContactYellowType = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_contact_yellow_type);

    // 通讯录 单位管理
    public static final String ContactDepartment = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_contact_department);

    // 通讯录 个人详情
    public static final String ContactPersonalDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_contact_personal_detail);

    // 通讯录 班级通讯录
    public static final String ContactClassAddressBook = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_contact_classaddressbook);

    // 通讯录 搜索页面
    public static final String ContactSearch = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_contact_search);

    // ========================我的日程====================
    // 新增日程
    public static final String ScheduleAddSchedule = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_add_schedule);

    // 新增课程
    public static final String ScheduleAddCourse = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_add_course);

    // 编辑课程
    public static final String ScheduleEditCourse = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_edit_course);

    // 消息设置
    public static final String ScheduleMessageSetting = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_message_setting);

    // 我的日程详情
    public static final String ScheduleScheduleDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_schedule_detail);

    // 消息提醒 日程提醒
    public static final String ScheduleMessageSchedule = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_message_schedule);

    // 我的课程详情
    public static final String ScheduleCourseDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_course_detail);

    // oa详情
    public static final String ScheduleOaDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_schedule_oa_detail);

    // ========================消息====================
    // 我的消息-消息通知
    public static final String RouterMainNotification = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_main_notification);

    // 我的消息-消息通知-详情
    public static final String RouterMainNotificationDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_router_main_notification_detail);

    // 意见反馈
    public static final String FeedbackMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_feedback_main);

    // 意见反馈详情
    public static final String FeedbackDetail = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_feedback_detail);

    // 回复记录
    public static final String FeedbackRecord = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_feedback_record);

    // ========================督办====================
    // 督办页面
    public static final String SuperviseMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_main);

    // 督办新增
    public static final String SuperviseAdd = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_add);

    // 督办筛选
    public static final String SuperviseFilter = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_filter);

    // 督办已完成
    public static final String SuperviseFinished = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_supervise_finished);

    // 督办即将到期
    public static final String SuperviseComing = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_coming);

    // 督办评教
    public static final String SuperviseEvaluate = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_supervise_evaluate);

    // 督办我的
    public static final String SuperviseMine = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_mine);

    // 督办搜索
    public static final String SuperviseSearch = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_search);

    // 督办 督办编辑
    public static final String SuperviseEdit = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_edit);

    // ========================教学院系====================
    // 教学管理主页面
    public static final String ScoreMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_score_main);

    // 教学管理列表页面
    public static final String ScoreStudentList = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_score_student_list);

    // 成绩登记学生搜索页面
    public static final String ScoreStudentSearch = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_score_student_search);

    // 成绩登记
    public static final String ScoreStudentScore = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_score_student_score);

    // ========================学校简介====================
    // 校园风景
    public static final String SchoolScenery = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_school_scenery);

    // 校园概况
    public static final String SchoolSituation = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_school_situation);

    // 校园地图
    public static final String SchoolMap = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_school_map);

    // ========================校园助手====================
    // 报销 -------------------------------------------
    // 报销选择领单页面
    public static final String ReimburseMain = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_reimburse_main);

    // 报销单列表页面
    public static final String ReimburseList = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_reimburse_list);

    // 报销单查看页面
    public static final String ReimburseDetail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_reimburse_detail);

    // 绩效考核页面
    public static final String ReimburseAchievement = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_reimburse_achievement);

    // 报销新列表页面
    public static final String ReimburseV2Main = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_reimburse_v2_main);

    /**
     * This is the middle of the three ReimburseV2 routes. PROGRAM_ITEM_V2 copies it, just as
     * PROGRAM_ITEM copies the older ReimburseList.
     */
    public static final String ReimburseV2List = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_reimburse_v2_list);

    // 报销新单据详情页面
    public static final String ReimburseV2Detail = BaselibarayApplication
            .getApplication().getString(
                    AppResources.string.mobile_campus_reimburse_v2_detail);

    // ========================巡检管理====================
    //巡检管理-详情
    public static final String InspectionDetail = BaselibarayApplication
            .getApplication().getString(AppResources.string.inspection_detail);

    /**
     * The inspection routes read keys without the mobile_campus_ prefix that most fields here use,
     * so search for inspection_ when locating their resources.
     */
    public static final String InspectionAddRecord = BaselibarayApplication
            .getApplication().getString(AppResources.string.inspection_add_record);

    /**
     * No name in the alias section copies any of the four inspection routes.
     */
    public static final String InspectionRankList = BaselibarayApplication
            .getApplication().getString(AppResources.string.inspection_rank_list);

    /**
     * Like every field, it is read once, top to bottom, during class initialization. If an earlier
     * field fails to load, the fields after it are never initialized.
     */
    public static final String InspectionRecord = BaselibarayApplication
            .getApplication().getString(AppResources.string.inspection_record);

    // ========================校内通知====================
    //校内通知
    public static final String OaIssueMain = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_oa_issue_main);

    //校内通知-发起
    public static final String OaIssueApply = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_oa_issue_apply);

    //校内通知-详情
    public static final String OaIssueDetail = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_oa_issue_detail);

    //校内通知-新消息提醒
    public static final String OaIssueNotification = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_oa_issue_notification);

    //校内通知-消息推送
    public static final String OaIssuePush = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_oa_issue_push);

    // ======================== 各模块沿用的路由名 ========================
    // part: start
    public static final String LOGGED_IN_ENTRY = LaunchLogined;
    /**
     * This is the only alias of LaunchCommon. The logged-in entry above reads LaunchLogined
     * instead, so the two entry names can hold different routes.
     */
    public static final String LOGGED_OUT_ENTRY = LaunchCommon;
    /**
     * HOME, HOME_PAGE, MAIN, MAIN_PAGE and LAUNCH all copy LaunchMain. They are equal strings, and
     * any of them matches the same route.
     */
    public static final String HOME = LaunchMain;
    /**
     * These are plain static fields, not compile-time constants. Other classes read them through
     * this class at run time instead of having the text copied into their own code.
     */
    public static final String HOME_PAGE = LaunchMain;
    public static final String MAIN = LaunchMain;
    public static final String MAIN_PAGE = LaunchMain;
    /**
     * Each of these five names copies LaunchMain on its own line, so moving one of them to another
     * route changes only that name.
     */
    public static final String LAUNCH = LaunchMain;
    /**
     * LOGIN, LOGIN_PAGE and LOGIN_REQUIRED in the me section all end up with the
     * mobile_campus_launch_login string.
     */
    public static final String LOGIN = LaunchLogin;
    public static final String LOGIN_PAGE = LaunchLogin;
    /**
     * This is one of four names for RouterWeb, along with WEB_VIEW, WEB_PREVIEW and web_page.
     */
    public static final String WEB_PAGE = RouterWeb;
    /**
     * RouterLight backs five names: this one, APP_PAGE, APP_ROUTE, APP_WEB_PAGE and appRoute.
     */
    public static final String APP_CONTAINER = RouterLight;
    /**
     * BIND_PHONE and DEVICE_VERIFY_PAGE read RouterMyBindPhoneMain, not the RouterMyBindPhone that
     * SMS_VERIFY uses.
     */
    public static final String BIND_PHONE = RouterMyBindPhoneMain;
    public static final String DEVICE_VERIFY_PAGE = RouterMyBindPhoneMain;
    /**
     * Equal to NOTIFICATION_DETAIL in the home section, since both copy
     * RouterMainNotificationDetail.
     */
    public static final String MESSAGE_DETAIL = RouterMainNotificationDetail;
    // end: start
    // part: home
    public static final String APP_PAGE = RouterLight;
    /**
     * The initializer copies the string RouterLight already holds; getString is not called again
     * for aliases.
     */
    public static final String APP_ROUTE = RouterLight;
    /**
     * Holds the mobile_campus_router_main_invoice string, and is its only alias.
     */
    public static final String INVOICE_IDENTIFICATION = RouterMainInvoice;
    /**
     * NOTIFICATION_LIST copies RouterMainNotification. MESSAGE_LIST below loads its own resource,
     * mobile_campus_router_main_notification_new, so the two list names may hold different routes.
     */
    public static final String NOTIFICATION_LIST = RouterMainNotification;
    public static final String NOTIFICATION_DETAIL = RouterMainNotificationDetail;
    /**
     * Same string as ADD_SCHEDULE in the timetable section, since both copy ScheduleAddSchedule.
     */
    public static final String ADD_NOTIFICATION = ScheduleAddSchedule;
    /**
     * SCHEDULE_LIST and COURSE_SCHEDULE both hold the mobile_campus_schedule_message_schedule
     * string.
     */
    public static final String SCHEDULE_LIST = ScheduleMessageSchedule;
    public static final String COURSE_SCHEDULE = ScheduleMessageSchedule;
    /**
     * Equal to MEETING_DETAIL in the meeting section, since both copy MeetingDetail.
     */
    public static final String MY_MEETING_DETAIL = MeetingDetail;
    /**
     * The scan-result names here all hold the mobile_campus_router_scan_login string, whatever
     * their wording.
     */
    public static final String SCAN_RESULT = RouterScanLogin;
    public static final String SCAN_TYPE_RESULT = RouterScanLogin;
    public static final String TYPED_SCAN_RESULT = RouterScanLogin;
    public static final String QR_CODE_RESULT = RouterScanLogin;
    public static final String QRCODE_PAGE = RouterScanLogin;
    public static final String QRCODE_RESULT = RouterScanLogin;
    public static final String QRCODE_TYPE_SCAN_RESULT = RouterScanLogin;
    /**
     * This is the last of the eight scan names that share RouterScanLogin.
     */
    public static final String QR_CODE_TYPE_RESULT = RouterScanLogin;

    //消息列表
    public static final String MESSAGE_LIST = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_router_main_notification_new);
    // end: home
    // part: work
    public static final String APP_SEARCH = RouterSearch;
    /**
     * RouterLightAppSetting has no other alias.
     */
    public static final String APP_MANAGE = RouterLightAppSetting;
    /**
     * APP_WEB_PAGE and appRoute repeat the RouterLight value that the home section also uses.
     */
    public static final String APP_WEB_PAGE = RouterLight;
    public static final String appRoute = RouterLight;
    /**
     * Ends up with the mobile_campus_reading string. READING_DETAIL and
     * MOBILE_CAMPUS_READING_DETAIL both hold ReadingDetail.
     */
    public static final String MOBILE_CAMPUS_READING = Reading;
    public static final String MOBILE_CAMPUS_READING_DETAIL = ReadingDetail;
    /**
     * Equal to MOBILE_CAMPUS_READING_DETAIL above.
     */
    public static final String READING_DETAIL = ReadingDetail;
    /**
     * Holds the mobile_campus_reading_search string; ReadingSearch has no other alias.
     */
    public static final String READING_SEARCH = ReadingSearch;
    // end: work
    // part: me
    public static final String USER_INFO = RoutePersonalDetail;
    /**
     * CONTACT_USER_INFO further down reads a different route, ContactPersonalDetail, so the two
     * user-info names are not interchangeable.
     */
    public static final String CHANGE_PASSWORD = RoutePersonalModifyPwd;
    /**
     * Holds the mobile_campus_router_my_setting string.
     */
    public static final String SETTING = RouterMySetting;
    public static final String ABOUT_APP = RouterMyAbout;
    public static final String FILE_MANAGER = RouterFileManager;
    /**
     * Reads RouterMyBindPhone, the bind-phone route that BIND_PHONE and DEVICE_VERIFY_PAGE do not
     * use.
     */
    public static final String SMS_VERIFY = RouterMyBindPhone;
    /**
     * Only FeedbackMain has an alias; FeedbackDetail and FeedbackRecord have none.
     */
    public static final String FEEDBACK = FeedbackMain;
    /**
     * LOGIN_REQUIRED and WEB_VIEW repeat values that LOGIN and WEB_PAGE in the start section
     * already hold.
     */
    public static final String LOGIN_REQUIRED = LaunchLogin;
    public static final String WEB_VIEW = RouterWeb;
    // end: me
    // part: contact-school-report
    public static final String CONTACT_USER_INFO = ContactPersonalDetail;

    /**
     * Among the contact routes, only ContactDepartment and ContactPersonalDetail have aliases.
     * ContactYellow, ContactYellowType, ContactClassAddressBook and ContactSearch have none.
     */
    public static final String CONTACT_DEPARTMENT = ContactDepartment;

    /**
     * Copies SchoolMap; SchoolScenery and SchoolSituation have no alias.
     */
    public static final String SCHOOL_MAIN_PAGE = SchoolMap;
    // end: contact-school-report
    // part: oa
    public static final String TODO_LIST = OaTodoMain;
    public static final String TODO_SEARCH = OaTodoSearch;
    public static final String TODO_DETAIL = OaTodoDetail;
    public static final String DetailActivity = OaTodoDetail;
    public static final String TODO_EDIT = OaTodoEdit;
    public static final String TODO_HANDLE_PROCESS = OaTodoProcedure;
    public static final String todo_handle_process = OaTodoProcedure;
    public static final String PROCESS_ACTION = OaTodoProcedureOther;
    /**
     * QUICK_REPLY and FastResponseActivity share the mobile_campus_oa_todo_fastreply string.
     */
    public static final String QUICK_REPLY = OaTodoFastReply;
    public static final String FastResponseActivity = OaTodoFastReply;
    /**
     * This is the first of ten names, through ISSUE_ROUTE, that all copy OaSelectorCarbonCopy.
     * Changing the mobile_campus_oa_selector_carbon_copy resource moves every one of them.
     */
    public static final String USER_PICKER = OaSelectorCarbonCopy;
    public static final String USER_PICKER_ROUTE_NAME = OaSelectorCarbonCopy;
    public static final String USER_SELECTOR = OaSelectorCarbonCopy;
    public static final String userPickerRoute = OaSelectorCarbonCopy;
    public static final String userPickerRouteName = OaSelectorCarbonCopy;
    public static final String OA_CARBON_COPY = OaSelectorCarbonCopy;
    public static final String OA_SUB_SELECTOR = OaSelectorCarbonCopy;
    public static final String ContactSelectorActivity = OaSelectorCarbonCopy;
    public static final String SubUsersSelectContact = OaSelectorCarbonCopy;
    /**
     * This belongs to that ten-name group, not to the OaIssue routes that ISSUE_MAIN and the names
     * after it copy.
     */
    public static final String ISSUE_ROUTE = OaSelectorCarbonCopy;
    /**
     * OA_SEARCH reads OaSelectorSearchPerson and OA_DEPARTMENT_SEARCH reads
     * OaSelectorSearchDepartment, two separate resources.
     */
    public static final String OA_SEARCH = OaSelectorSearchPerson;
    /**
     * DEPARTMENT_SELECTOR, departmentPickerRoute and OA_DEPARTMENT_LIST share
     * OaSelectorDepartment. OaTodoDepartmentSelected has no alias.
     */
    public static final String DEPARTMENT_SELECTOR = OaSelectorDepartment;
    public static final String departmentPickerRoute = OaSelectorDepartment;
    public static final String OA_DEPARTMENT_LIST = OaSelectorDepartment;
    public static final String OA_DEPARTMENT_SEARCH = OaSelectorSearchDepartment;
    /**
     * The only names for OaSelectorPickerDoc and OaSelectorMeetingSelect are this one and
     * OA_MEETING_SELECTOR.
     */
    public static final String DOC_NUMBER_SELECTOR = OaSelectorPickerDoc;
    public static final String OA_MEETING_SELECTOR = OaSelectorMeetingSelect;
    /**
     * Each WORK_APPLY_ name copies an OaApply route. OaApplyConfig is shared by WORK_APPLY_FORM
     * and ISSUE_DECLARE, and OaApplyEdit has no alias.
     */
    public static final String WORK_APPLY_HOME = OaApplyWork;
    public static final String WORK_APPLY_ALL = OaApplyMore;
    public static final String WORK_APPLY_FORM = OaApplyConfig;
    public static final String ISSUE_DECLARE = OaApplyConfig;
    public static final String WORK_APPLY_DETAIL = OaApplyDetail;
    public static final String toto_detail_edit_r = OaTodoEdit;
    public static final String WORK_APPLY_SCREEN = OaApplyScreen;
    /**
     * ISSUE_MAIN, ISSUE_DETAIL, ISSUE_NOTIFICATION and ISSUE_PUSH map one to one onto the OaIssue
     * routes. OaIssueApply has no alias.
     */
    public static final String ISSUE_MAIN = OaIssueMain;
    /**
     * Holds the mobile_campus_oa_issue_detail string.
     */
    public static final String ISSUE_DETAIL = OaIssueDetail;
    public static final String ISSUE_NOTIFICATION = OaIssueNotification;
    public static final String ISSUE_PUSH = OaIssuePush;
    /**
     * WEB_PREVIEW and web_page complete the four RouterWeb names.
     */
    public static final String WEB_PREVIEW = RouterWeb;
    public static final String web_page = RouterWeb;
    // end: oa
    // part: meeting-reimburse-supervise
    public static final String MEETING_HOME = MeetingMain;
    /**
     * ADD_MEETING ends up with the mobile_campus_meeting_create string.
     */
    public static final String ADD_MEETING = MeetingCreate;
    /**
     * Same string as MY_MEETING_DETAIL in the home section.
     */
    public static final String MEETING_DETAIL = MeetingDetail;
    /**
     * WEEK_PLAN_DETAIL holds the mobile_campus_meeting_weekdetail string.
     */
    public static final String WEEK_PLAN_DETAIL = MeetingWeekDetail;
    /**
     * MEETING_QR_CODE and MEETING_SIGN_QRCODE share MeetingSign.
     */
    public static final String MEETING_QR_CODE = MeetingSign;
    public static final String MEETING_SIGN_QRCODE = MeetingSign;
    /**
     * MEETING_SCAN_RESULT and MEETING_SCAN_SIGN read MeetingAttend, not MeetingSign. The scan
     * names and the QR-code names above therefore hold different fields' strings.
     */
    public static final String MEETING_SCAN_RESULT = MeetingAttend;
    public static final String MEETING_SCAN_SIGN = MeetingAttend;
    /**
     * Holds the mobile_campus_meeting_staff_situation string.
     */
    public static final String MEETING_ATTENDANCE = MeetingStaffSituation;
    /**
     * Every meeting route declared above has at least one name in this section.
     */
    public static final String MEETING_REPORT = MeetingReport;
    public static final String MEETING_REPORT_EDIT = MeetingReportEdit;
    /**
     * REIMBURSE_PAGE, PROGRAM_ITEM and PROGRAM_DETAIL copy the older ReimburseMain, ReimburseList
     * and ReimburseDetail routes. The _V2 names copy the ReimburseV2 routes, so both sets stay
     * available side by side.
     */
    public static final String REIMBURSE_PAGE = ReimburseMain;
    public static final String PROGRAM_ITEM = ReimburseList;
    public static final String PROGRAM_DETAIL = ReimburseDetail;
    /**
     * ReimburseAchievement has no V2 counterpart, so ACHIEVEMENT_LIST is its only alias.
     */
    public static final String ACHIEVEMENT_LIST = ReimburseAchievement;
    /**
     * The three _V2 names hold the mobile_campus_reimburse_v2_main, _v2_list and _v2_detail
     * strings, in that order.
     */
    public static final String REIMBURSE_PAGE_V2 = ReimburseV2Main;
    public static final String PROGRAM_ITEM_V2 = ReimburseV2List;
    public static final String PROGRAM_DETAIL_V2 = ReimburseV2Detail;
    /**
     * Only four supervise routes have aliases. SuperviseAdd, SuperviseFilter, SuperviseMine,
     * SuperviseSearch and SuperviseEdit have none.
     */
    public static final String SUPERVISE_MAIN = SuperviseMain;
    /**
     * SUPERVISE_LISTEN holds the mobile_campus_supervise_coming string.
     */
    public static final String SUPERVISE_LISTEN = SuperviseComing;
    /**
     * SUPERVISE_DETAIL holds the mobile_campus_supervise_finished string, not a detail resource of
     * its own.
     */
    public static final String SUPERVISE_DETAIL = SuperviseFinished;
    /**
     * Holds the mobile_campus_supervise_evaluate string.
     */
    public static final String SUPERVISE_COMMENT = SuperviseEvaluate;

    // 督办添加失败
    public static final String SUPERVISE_ADD_FAILED = BaselibarayApplication
            .getApplication().getString(AppResources.string.mobile_campus_supervise_add_failed);
    // end: meeting-reimburse-supervise
    // part: social-feedback-inspection
    // end: social-feedback-inspection
    // part: timetable-schedule-exam
    public static final String ADD_COURSE = ScheduleAddCourse;
    /**
     * ADD_COURSE and ADD_CUSTOM_COURSE share ScheduleAddCourse. ScheduleEditCourse and
     * ScheduleMessageSetting have no alias.
     */
    public static final String ADD_CUSTOM_COURSE = ScheduleAddCourse;
    /**
     * Same string as ADD_NOTIFICATION in the home section.
     */
    public static final String ADD_SCHEDULE = ScheduleAddSchedule;
    /**
     * COURSE_DETAIL holds the mobile_campus_schedule_course_detail string.
     */
    public static final String COURSE_DETAIL = ScheduleCourseDetail;
    /**
     * CUSTOM_SCHEDULE_DETAIL and SCHEDULE_DETAIL share ScheduleScheduleDetail.
     */
    public static final String CUSTOM_SCHEDULE_DETAIL = ScheduleScheduleDetail;
    /**
     * Same string as CUSTOM_SCHEDULE_DETAIL just above.
     */
    public static final String SCHEDULE_DETAIL = ScheduleScheduleDetail;
    public static final String OA_SCHEDULE_DETAIL = ScheduleOaDetail;

    // 日程首页
    public static final String SCHEDULE_HOME = BaselibarayApplication.getApplication()
            .getString(AppResources.string.mobile_campus_schedule_home);
    // end: timetable-schedule-exam
    // part: score
    public static final String SCORE_MAIN = ScoreMain;
    /**
     * SCORE_DETAIL holds the mobile_campus_score_student_list string; there is no separate score
     * detail field.
     */
    public static final String SCORE_DETAIL = ScoreStudentList;
    /**
     * Holds the mobile_campus_score_student_search string.
     */
    public static final String SCORE_SEARCH = ScoreStudentSearch;
    /**
     * Together with SCORE_MAIN, these four names cover every score route declared above, one each.
     */
    public static final String STUDENT_SCORE = ScoreStudentScore;
    // end: score
}
