/*
 * Shows a meeting's sign-in page: a QR code built from the meeting id, plus two grids of
 * attendees, one for users who have signed and one for those who have not. Both lists are fetched
 * from MeetingApi when the view is built. Tapping a signed user asks the server to mark them not
 * signed, and tapping an unsigned user asks it to sign them in; on a "0" reply the user is moved
 * locally between the lists and both grids are redrawn. A long press on the QR code signs in with
 * the meeting id and then reloads both lists from the server. meetingId must be set by checkIntent
 * before initView runs, because the QR payload and both loads read it.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingSignAdapter;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.Sign;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;
import com.pelnevel.android.lyyd.meeting.widget.MeetingSignGridView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.QrCodeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议签到
 */
public class MeetingSignActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private ImageView qrCodeView;
    private MeetingSignGridView signGridView;
    private MeetingSignGridView unsignGridView;

    /**
     * One MeetingApi instance serves every request on this page; each method registers its own
     * callback on it just before issuing its request.
     */
    private MeetingApi api;
    private String meetingId;
    /**
     * These hold the lists delivered by the load callbacks, which signInUser and cancelSignInUser
     * then edit in place, so a grid position indexes straight into the matching list.
     */
    private List<SignUser> signedUsers;
    private List<SignUser> unsignedUsers;

    @Override
    protected int getLayoutId() {
        return MeetingResources.Layout.mobile_campus_meeting_activity_sign;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(MeetingResources.Id.common_multi_state_view);

        qrCodeView = (ImageView) findView(MeetingResources.Id.imgQRCode);

        signGridView = (MeetingSignGridView) findView(MeetingResources.Id.sign_grid_view);
        unsignGridView = (MeetingSignGridView) findView(MeetingResources.Id.unsign_grid_view);

        // 显示二维码
        Sign sign = new Sign();
        // The QR payload is the JSON form of a Sign carrying this type tag and the meeting id
        // taken from the HYID extra.
        sign.qrcode_type = "meetingPlan_sign";
        sign.meetingId = meetingId;
        String gsonStr = new Gson().toJson(sign);
        // If encoding fails, the exception is only printed and the image view gets no bitmap; the
        // rest of the page still loads.
        try {
            Bitmap bitmap = QrCodeUtil.createQrCodeBitmap(context, gsonStr);
            qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // api must exist before the two loads below, because loadSignedUsers and loadUnsignedUsers
        // call methods on it straight away.
        api = new MeetingApi();

        initShowType();

        loadSignedUsers();
        loadUnsignedUsers();
    }

    /**
     * The same grid widget class is configured with show type 0 for the signed list and 1 for the
     * unsigned list.
     */
    private void initShowType() {
        // 设置类型
        signGridView.setShowType(0);
        unsignGridView.setShowType(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        qrCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press sends meetingId as the code for sign(); returning false leaves the
                // long click unconsumed under Android's listener contract.
                signIn(meetingId);
                return false;
            }
        });
        // 点击事件
        signGridView.setOnClickItemListener(new MeetingSignAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position picks XLH and YHID from signedUsers and is passed on, so
                // the success callback removes that same entry.
                cancelSignInUser(signedUsers.get(position).XLH, signedUsers.get(position).YHID, position);
            }
        });
        // 点击事件
        unsignGridView.setOnClickItemListener(new MeetingSignAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int position) {
                signInUser(unsignedUsers.get(position).XLH, unsignedUsers.get(position).YHID, position);
            }
        });

    }

    /**
     * 刷新所有
     */
    private void refreshGrids() {
        // Recomputes both titles from the current list sizes and rebinds both grids, so counts and
        // contents change together after a user is moved.
        signGridView.setTvTitle(signedUsers.size());
        unsignGridView.setTvTitle(unsignedUsers.size());
        signGridView.setData(signedUsers);
        unsignGridView.setData(unsignedUsers);
    }

    /**
     * 个人签到
     */
    private void signIn(String qrCode) {
        api.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String param, String data, Object tag) {
                // Only a code of "0" counts as success; this path has no grid position to move, so
                // both lists are fetched again from the server instead.
                if (code.equals("0")) {
                    // 请求列表
                    loadSignedUsers();
                    loadUnsignedUsers();
                    showToast("签到成功");
                } else {
                    showToast("签到失败");
                }
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                super.onFailure(code, message, param, tag);
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }
        }).sign(qrCode);
    }

    private void loadSignedUsers() {
        api.setSignUserCallback(new SimpleCallback<SignUser>(SignUser.class) {
            @Override
            public void onSuccess(String code, String message, String param, ArrayList<SignUser> data, Object tag) {
                // The server list replaces signedUsers wholesale, overwriting any earlier local
                // moves, and the title count is taken from the new list.
                signedUsers = data;
                signGridView.setData(signedUsers);
                signGridView.setTvTitle(signedUsers.size());
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).loadSignUsers(meetingId);
    }

    /**
     * Mirror of loadSignedUsers for the unsigned list, using the not-signed callback and request.
     */
    private void loadUnsignedUsers() {
        api.setNotSignedUsersCallback(new SimpleCallback<SignUser>(SignUser.class) {
            @Override
            public void onSuccess(String code, String message, String param, ArrayList<SignUser> data, Object tag) {
                unsignedUsers = data;
                unsignGridView.setData(unsignedUsers);
                unsignGridView.setTvTitle(unsignedUsers.size());
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).loadNotSignedUsers(meetingId);
    }

    /**
     * 添加到已签到
     */
    private void signInUser(String xlh, String yhid, final int position) {
        api.setSignForCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String param, String data, Object tag) {
                if (code.equals("0")) {
                    // Guards against a list that has shrunk since the tap, for example after a
                    // reload; an out-of-range position drops the reply with no toast and no
                    // redraw.
                    if (position >= unsignedUsers.size()) {
                        return;
                    }
                    // Example: with unsigned users [A, B, C] and position 1, B is removed and
                    // inserted at index 0 of signedUsers, so unsigned becomes [A, C]; refreshGrids
                    // then shows 2 in the unsigned title.
                    SignUser removeItem = unsignedUsers.remove(position);
                    signedUsers.add(0, removeItem);
                    refreshGrids();
                    showToast("签到成功");
                } else {
                    showToast(("签到失败"));
                }
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                super.onFailure(code, message, param, tag);
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }
        }).signFor(xlh, yhid);
    }

    /**
     * 添加到未签到
     */
    private void cancelSignInUser(String xlh, String yhid, final int position) {
        api.setMarkNotSignedCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String param, String data, Object tag) {
                if (code.equals("0")) {
                    // Mirror of signInUser: the tapped signed user moves to the head of
                    // unsignedUsers.
                    if (position >= signedUsers.size()) {
                        return;
                    }
                    SignUser removeItem = signedUsers.remove(position);
                    unsignedUsers.add(0, removeItem);
                    refreshGrids();
                    showToast("已经取消签到");
                } else {
                    showToast(("取消签到失败"));
                }
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                super.onFailure(code, message, param, tag);
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }
        }).markNotSigned(xlh, yhid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callbacks registered on api once the activity is destroyed.
        api.clearCallbacks();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The meeting id comes from the HYID extra and may be null if the extra is absent; the
        // intent is accepted either way.
        meetingId = intent.getStringExtra("HYID");
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("签到");
    }

    @Override
    public String getPageName() {
        return null;
    }

}
