/*
 * Shows one meeting's details, attachments and a bottom action bar, and lets the user act on that
 * meeting. checkIntent picks the meeting key, initView builds the views and calls loadMeeting, and
 * each successful load stores the response in meeting and rebinds the page. The QR, manage-bar and
 * cancel handlers set in initData all read that stored meeting. The toolbar's image button, kept
 * in qrButton, serves as a QR-code button for the creator and as a scan button for other users.
 * Pages opened for result codes 100 and 415 return through onActivityResult, which either forwards
 * a scan result or reloads the meeting.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.download.FileRequestCallback;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.api2.MeetingFileDownloader;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.meeting.widget.AttendChooseView;
import com.pelnevel.android.lyyd.meeting.widget.DetailReportButtonView;
import com.pelnevel.android.lyyd.meeting.widget.MeetingEditeDialog;
import com.pelnevel.android.lyyd.meeting.widget.MeetingToast;
import com.pelnevel.android.lyyd.meeting.widget.WeekPlanDetailFileView;
import com.pelnevel.android.lyyd.meeting.widget.WeekPlanDetailView;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MeetingDetailActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private WeekPlanDetailView detailView;
    private WeekPlanDetailFileView detailFileView;
    private FrameLayout bottomLayout;
    private AttendChooseView attendBar;
    private DetailReportButtonView manageBar;
    private MeetingApi meetingService;
    /**
     * Last successfully loaded meeting. It is null until the first load succeeds, and the
     * manage-bar handlers return early in that case.
     */
    private MeetingObj meeting;
    private MeetingFileDownloader fileDownloader;
    /**
     * Meeting key set by checkIntent and sent with loadMeetingObj, updateJoinStatus and the
     * attendance page bundle.
     */
    private String meetingXlh;

    /**
     * 任务类型
     */
    private String taskType;

    /**
     * Assigned in onToolbarInit, not in initView. Both the load callback and initData use it, so
     * the toolbar must be set up before either of them runs.
     */
    private ImageView qrButton;

    private AppInfo appInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_detail;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        detailView = (WeekPlanDetailView) findView(R.id.detailView);
        detailFileView = (WeekPlanDetailFileView) findView(R.id.detailFileView);
        bottomLayout = (FrameLayout) findView(R.id.layoutBottom);
        // Both bars are built once here. Only the load callback attaches them to bottomLayout, and
        // it swaps in at most one of them.
        attendBar = new AttendChooseView(context, bottomLayout);
        manageBar = new DetailReportButtonView(context, bottomLayout);

        meetingService = new MeetingApi();
        fileDownloader = new MeetingFileDownloader();
        // Loading starts only after meetingService exists. meetingXlh must already have been set
        // by checkIntent.
        loadMeeting();
    }

    /**
     * Loads the meeting and rebinds every view from the response. It
     * replaces the callback each time, so only the latest load updates the page.
     */
    private void loadMeeting() {
        meetingService.setMeetingObjCallback(new SimpleDataCallback<MeetingObj>(MeetingObj.class) {
            @Override
            public void onSuccess(String showMsg, String publishTime, String visitTime, MeetingObj data,
                                  Object obj) {
                bindStateView(stateView);
                detailView.setData(data);
                meeting = data;
                // A missing or empty attachment list hides the file section instead of binding an
                // empty list.
                if (data.ATTACHMENT_LIST != null && !data.ATTACHMENT_LIST.isEmpty()) {
                    detailFileView.setData(data.ATTACHMENT_LIST);
                } else {
                    detailFileView.setVisibility(View.GONE);
                }
                // Creator case: the manage bar replaces whatever was in bottomLayout. The toolbar
                // button shows the QR-code icon while STATUS is "1" and is hidden for any other
                // status, for example after the creator cancels the meeting.
                if ("1".equals(data.IS_CURRENT_USER_PLAN)) {
                    bottomLayout.removeAllViews();
                    bottomLayout.addView(manageBar.getView());
                    // 创建人取消会议后隐藏
                    if ("1".equals(data.STATUS)) {
                        qrButton.setVisibility(View.VISIBLE);
                        qrButton.setImageResource(R.drawable.mobile_campus_meeting_qrcode);
                    } else {
                        qrButton.setVisibility(View.GONE);
                    }
                } else {
                    // Non-creator case: the attend bar is added only when IS_JOIN is 2, the page
                    // was not opened with TASK_TYPE "past_meeting", and STATUS is "1". Otherwise
                    // bottomLayout is left untouched. Both IS_JOIN branches show the scan icon.
                    if (data.IS_JOIN == 2) {
                        if (!"past_meeting".equals(taskType) && "1".equals(data.STATUS)) {
                            //历史会议不显示 状态为“1”时
                            bottomLayout.removeAllViews();
                            bottomLayout.addView(attendBar.getView());
                        }
                        qrButton.setImageResource(R.drawable.mobile_campus_meeting_scan);
                        qrButton.setVisibility(View.VISIBLE);
                    } else {
                        qrButton.setImageResource(R.drawable.mobile_campus_meeting_scan);
                        qrButton.setVisibility(View.VISIBLE);
                    }
                    // 取消会议隐藏
                    if ("0".equals(data.STATUS)) {
                        qrButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSuccess(String publishTime, String showMsg, String visitTime, Object obj) {
                showToast(showMsg);
                // Failure path: the first parameter is compared with String.valueOf(-3010), which
                // is "-3010". That code shows the network-error page, and any other code shows the
                // generic error view. The message is toasted first in both cases.
                if (publishTime.equals(String.valueOf(-3010))) {
                    // 请求有误
                    attachStateView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showErrorView(stateView);
                }
            }

            @Override
            public void onStart(Object obj) {
                showLoadingView(stateView);
            }
        }).loadMeetingObj(meetingXlh);
    }

    @Override
    public void initData() {
        qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A creator opens the QR-code page for request code 100. A non-creator with
                // IS_JOIN 1 opens the scanner for 415. For any other IS_JOIN value, including 2,
                // the click does nothing.
                if ("1".equals(meeting.IS_CURRENT_USER_PLAN)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("HYID", meeting.HYID);
                    openPageForResult((Activity) context, RouteConstants.MEETING_QR_CODE, bundle, 100);
                } else if (meeting.IS_JOIN == 1) {
                    Intent intent = new Intent(context, ScanBookQRActivity.class);
                    openActivityForResult(intent, 415);
                }
            }
        });

        detailFileView.setOnDownloadListener(new WeekPlanDetailFileView.OnDownloadListener() {
            @Override
            public void onDownload(String fileName, String downloadPath) {
                // The cache path is built from the attachment name. isInsideDir resolves it
                // canonically, so a name such as "../x" that climbs out of meetingCacheDir is
                // refused with a failure toast.
                final String pathName = PathConstants.meetingCacheDir + File.separator + fileName;
                Log.e("输出文件系统路径", String.format("缓存文件路径%s,缓存空间%s", pathName, getExternalCacheDir().getUsableSpace()));
                File target = new File(pathName);
                if (!isInsideDir(new File(PathConstants.meetingCacheDir), target)) {
                    YBGToastUtil.showNegativeTimed(context, "下载失败", Toast.LENGTH_SHORT);
                    return;
                }
                // An already cached file is opened without downloading it again. FileIntentUtil
                // returns null for files it has no viewer intent for, and that case shows the "not
                // previewable" toast.
                if (target.exists()) {
                    Intent intent = FileIntentUtil.getFileIntent(pathName);
                    if (intent == null) {
                        YBGToastUtil.showNegativeTimed(context, "文件不支持预览", Toast.LENGTH_SHORT);
                    } else {
                        startActivityWithAnim(intent);
                    }
                    return;
                }
                downloadFile(pathName, downloadPath);
            }

        });
        manageBar.setActionListener(new DetailReportButtonView.OnActionListener() {
            @Override
            public void onDetailClick() {

                if (meeting == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("xlh", meetingXlh);
                bundle.putString("HYID", meeting.HYID);
                bundle.putParcelableArrayList("extra", meeting.EXTRA);
                // This uses the same request code 100 as the QR-code page, so returning from
                // either page goes through the same reload branch in onActivityResult.
                openPageForResult((Activity) context, RouteConstants.MEETING_ATTENDANCE, bundle, 100);
            }

            @Override
            public void onReportClick() {
                if (meeting == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("HYID", meeting.HYID);
                // The report page gets two flags taken from the stored meeting: whether the user
                // is the creator (IS_CURRENT_USER_PLAN "1") and whether the meeting is cancelled
                // (STATUS "0").
                bundle.putBoolean("isCreator", "1".equals(meeting.IS_CURRENT_USER_PLAN));
                bundle.putBoolean("isCancel", "0".equals(meeting.STATUS));
                openPage(context, RouteConstants.MEETING_REPORT, bundle);
            }
        });

        attendBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // "Not attending" requires a reason entered in a dialog, which is then submitted
                // with value "0". "Attending" submits "1" at once with an empty reason.
                if (id == R.id.tvNoAttend) {
                    // 不参会
                    MeetingEditeDialog editeDialog = new MeetingEditeDialog(context);
                    editeDialog.setListener(new MeetingEditeDialog.OnEditListener() {
                        @Override
                        public void onConfirm(String value) {
                            submitAttend("0", value);
                        }

                        @Override
                        public boolean validate(String text) {
                            // 必须填写
                            if (TextUtils.isEmpty(text.trim())) {
                                YBGToastUtil.showNegativeTimed(context, "请填写不参会理由", Toast.LENGTH_SHORT);
                                return false;
                            }
                            return true;
                        }
                    });
                    editeDialog.show();
                } else if (id == R.id.tvAttend) {
                    submitAttend("1", "");
                }
            }
        });
        detailView.setCancelMeetingListener(new WeekPlanDetailView.CancelListener() {
            @Override
            public void onCancel(String reason) {
                meetingService.setCancelMeetingCallback(new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String publishTime, String showMsg, String visitTime, String data, Object obj) {
                        // Success is signalled by the third parameter being "true". Any other
                        // value, or the other onSuccess overload, shows "取消失败！".
                        if ("true".equals(visitTime)) {
                            // 取消成功需要删除日历中的会议记录
                            if (hasPermissions(PermissionCallback.CALENDAR)) {
                                requestCalendarPermission(new PermissionCallback() {
                                    @Override
                                    public void onPermissionsGranted(int permissionCode, List<String> grantedPermissions) {
                                        CalendarHelper.deleteEvent(context, meeting.TITLE, meeting.KSSJ);
                                    }
                                });
                            }
                            ToastUtil.showIfTopActivity(MeetingDetailActivity.this, "取消成功！");
                            // Reloading rebinds the page with the cancelled status. RESULT_OK
                            // tells the page that opened this one that the meeting has changed.
                            loadMeeting();
                            setResult(RESULT_OK);
                        } else {
                            ToastUtil.showIfTopActivity(MeetingDetailActivity.this, "取消失败！");
                        }
                    }

                    @Override
                    public void onSuccess(String publishTime, String showMsg, String visitTime, Object obj) {
                        ToastUtil.showIfTopActivity(MeetingDetailActivity.this, "取消失败！");
                    }

                    @Override
                    public void onSuccess(Object obj) {

                    }
                }).cancelMeeting(meeting.HYID, reason);
            }
        });
    }

    /**
     * Returns true only when the canonical path of target lies strictly below the canonical
     * baseDir. Example: base "/c/meet" becomes "/c/meet/", so "/c/meet/a.pdf" passes while
     * "/c/meet2/a.pdf" and "/c/meet" itself fail.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling directory that merely shares the prefix from
            // matching.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the download is refused.
            return false;
        }
    }

    /**
     * Downloads downloadPath into the cache file path, then opens it in a viewer the same way a
     * cached file is opened.
     */
    private void downloadFile(final String path, String downloadPath) {
        FileRequestCallback callback = new FileRequestCallback() {
            @Override
            public void onResult(File file, Object obj) {
                YBGToastUtil.showPositiveTimed(context, "下载完成", Toast.LENGTH_SHORT);
                // The downloader may save the file under a different path. The result of renameTo
                // is not checked, and the viewer intent is always built from path.
                if (!path.equals(file.getAbsolutePath())) {
                    // 下载得到的文件路径与目标路径不一致时重命名
                    file.renameTo(new File(path));
                }
                Intent intent = FileIntentUtil.getFileIntent(path);

                if (intent == null) {
                    YBGToastUtil.showNegativeTimed(context, "文件不支持预览", Toast.LENGTH_SHORT);
                } else {
                    startActivityWithAnim(intent);
                }
            }

            @Override
            public void onHttpError(int errorCode, String errorMsg, String dataSummary, Object obj) {
                YBGToastUtil.showPositive(context, "下载失败");
                super.onHttpError(errorCode, errorMsg, dataSummary, obj);
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
            }

            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done, Object obj) {
                super.onProgress(bytesRead, contentLength, done, obj);

            }
        };

        fileDownloader.setListener(callback).download(path, downloadPath);
    }

    /**
     * Sends the attendance choice ("1" attend, "0" decline with extra as the reason) for
     * meetingXlh. On success the bottom bar is removed so it cannot be submitted again. Failure
     * toasts the server message. The loading dialog shown in onStart is dismissed in
     * onSuccess(Object).
     */
    private void submitAttend(final String value, String extra) {
        meetingService.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String publishTime, String showMsg, String visitTime, String data, Object obj) {
                switch (value) {
                    case "1":
                        MeetingToast.show2(context, "参会提交成功", Toast.LENGTH_SHORT);
                        bottomLayout.removeAllViews();
                        break;
                    case "0":
                        bottomLayout.removeAllViews();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess(String publishTime, String showMsg, String visitTime, Object obj) {
                showToast(showMsg);
            }

            @Override
            public void onSuccess(Object obj) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object obj) {
                UiHelper.showLoading(context, false);
            }
        }).updateJoinStatus(meetingXlh, value, extra);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 415 is the scanner. Its "result" extra is forwarded to the scan-result page, and data is
        // read without a null check.
        if (requestCode == 415 && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            String result = data.getStringExtra("result");
            bundle.putString("result", result);
            openPage(context, RouteConstants.MEETING_SCAN_RESULT, bundle);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // 结果码是-1
            bottomLayout.removeAllViews();
            if (meeting != null && "1".equals(meeting.IS_CURRENT_USER_PLAN)) {
                removeUserFromJoinList();
            }
            loadMeeting();
        }

    }

    /**
     * 把当前用户从参会列表移到不参会列表
     */
    private void removeUserFromJoinList() {
        // Finds the current user by YHID in the first JOIN_LIST entry that contains them and
        // removes them there. The inner break stops at the first match, and the outer loop keeps
        // scanning later JOIN_LIST entries until a match is found.
        MeetingObj.EXTRABean.DATABean target = null;
        for (MeetingObj.EXTRABean item : meeting.EXTRA) {
            if ("JOIN_LIST".equals(item.TYPE)) {
                for (MeetingObj.EXTRABean.DATABean dataBean : item.DATA) {
                    if (dataBean.YHID.equals(UserSession.getCurrentUser().getUserId())) {
                        target = dataBean;
                        break;
                    }
                }
                if (target != null) {
                    item.DATA.remove(target);
                    break;
                }
            }
        }
        // The user is appended to the first NO_JOIN_LIST entry. If there is none, the user is
        // removed without being added anywhere, and if the user was never found, nothing changes.
        if (target != null) {
            for (MeetingObj.EXTRABean item : meeting.EXTRA) {
                if ("NO_JOIN_LIST".equals(item.TYPE)) {
                    item.DATA.add(target);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the handlers registered on meetingService, which hold references to this
        // activity's views.
        meetingService.clearCallbacks();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        taskType = intent.getStringExtra("TASK_TYPE");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        // A non-empty XLH from the passed AppInfo takes precedence over the plain "xlh" extra. The
        // intent is always accepted, even when neither source gives a key.
        if(null!=appInfo && !TextUtils.isEmpty(appInfo.getXLH())){
                meetingXlh = appInfo.getXLH();
        }else {
            meetingXlh = intent.getStringExtra("xlh");
        }
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("会议详情");
        // qrButton comes from the toolbar, so every later visibility or icon change targets this
        // toolbar button.
        qrButton = toolbarHelper.getImageButton();
    }
}
