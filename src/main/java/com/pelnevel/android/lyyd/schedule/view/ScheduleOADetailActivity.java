/*
 * Shows one read-only schedule detail fetched from the OA service for the key held in xlh.
 * checkIntent takes xlh from the intent, or from the attached AppInfo when there is one. initView
 * builds the widgets and calls loadDetail, whose callback converts the OaScheduleDetail into a
 * ScheduleDetail and passes it to showDetail. showDetail stores the remind and importance codes as
 * view tags and in importanceValue, and the two edit-mode methods read them back to render either
 * radio choices or a plain summary. The select listeners registered in initData update those same
 * tags, and onDestroy clears the presenter's callbacks.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.entity.OaScheduleDetail;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleInputView;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleSelectView;

import java.util.Arrays;
import java.util.List;

public class ScheduleOADetailActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private AddScheduleInputView inputView;
    private AddScheduleSelectView importanceSelect;
    private AddScheduleSelectView notifySelect;

    private TextView submitView;
    private SchedulePresenter presenter;
    private List<String> notifyItems;
    private List<String> importanceItems;
    private String xlh;

    private AppInfo appInfo;
    private TextView titleView;
    private TextView tagView;

    boolean submitting = false;
    private boolean timeVisible = false;
    private String remindTime = "";
    private ScheduleDetail scheduleDetail;
    /**
     * One-based importance code as a string, such as "1" or "2"; when it is non-empty it wins over
     * importanceSelect's tag in both branches of setImportanceEditMode.
     */
    private String importanceValue;


    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_schedule_detail;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(ScheduleResources.IdRes2.common_multi_state_view);
        inputView = (AddScheduleInputView) findView(ScheduleResources.IdRes2.addScheduleInputView);
        notifySelect = (AddScheduleSelectView) findView(ScheduleResources.IdRes2.selectNotifyView);
        importanceSelect = (AddScheduleSelectView) findView(ScheduleResources.IdRes2.selectImportanceView);
        submitView = (TextView) findView(ScheduleResources.IdRes2.tvSubmit);
        titleView = (TextView) findView(ScheduleResources.IdRes2.tvTitle);
        tagView = (TextView) findView(ScheduleResources.IdRes2.schedule_item_tag);
        submitView.setVisibility(View.GONE);

        // Radio button positions map one-to-one to these list indices, and initData treats the
        // last notify entry as the custom-time choice.
        notifyItems = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_notify_arrays));
        importanceItems = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_importance_arrays));
        // Type 0 makes the select view hide the option at index 1, while type 1 keeps every
        // option; setData must run before setSelect, because setSelect looks up an existing radio
        // child by index.
        notifySelect.setData("日程提醒", notifyItems, 0);
        importanceSelect.setData("重要程度", importanceItems, 1);
        inputView.setEditeable(false);
        notifySelect.setSelect(0);
        // The last importance option is the default until a loaded detail replaces it.
        importanceSelect.setSelect(importanceItems.size() - 1);

        presenter = new SchedulePresenter();
        loadDetail();
    }

    /**
     * Registers the result callback and requests the detail for xlh in one chain; xlh is whatever
     * checkIntent left, which is null when the intent carries neither extra.
     */
    private void loadDetail() {
        presenter.setOaDetailCallback(new SimpleDataCallback<OaScheduleDetail>(OaScheduleDetail.class) {

            @Override
            public void onSuccess(String httpCode, String show, String resultCode, OaScheduleDetail result, Object tag) {
                // A successful call with no parsed body is shown as the empty page.
                if (result == null) {
                    showEmptyView(stateView);
                } else {
                    // Otherwise the response is converted to the ScheduleDetail shape, so
                    // showDetail and AddScheduleInputView.setData can take it.
                    bindStateView(stateView);
                    showDetail(convertToScheduleDetail(result));
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingView(stateView);
            }

            // This overload receives responses without a parsed result: the server's show text
            // becomes the title, an httpCode of -3010 switches the state view to the network-error
            // page, and any other code switches it to the empty page.
            @Override
            public void onSuccess(String httpCode, String show, String resultCode, Object tag) {
                setTitle(show);
                if (httpCode.equals(String.valueOf(-3010))) {
                    attachStateView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    attachStateView(stateView, CampusPage.EMPTY);
                }
            }

        }).loadOaScheduleDetails(xlh);
    }

    /**
     * Copies field by field, mapping KSSJ and JSSJ to KSRQ and END_TIME; REMIND_TIME is not
     * copied.
     */
    private ScheduleDetail convertToScheduleDetail(OaScheduleDetail result) {
        ScheduleDetail scheduleDetail = new ScheduleDetail();
        scheduleDetail.SCHEDULE_ID = result.SCHEDULE_ID;
        scheduleDetail.TITLE = result.TITLE;
        scheduleDetail.SCHEDULE_CONTENT = result.SCHEDULE_CONTENT;
        scheduleDetail.SCHEDULE_COLOR = result.SCHEDULE_COLOR;
        scheduleDetail.TASK_TYPE = result.TASK_TYPE;
        scheduleDetail.SCHEDULE_REMIND = result.SCHEDULE_REMIND;
        scheduleDetail.SCHEDULE_TYPE = result.SCHEDULE_TYPE;
        scheduleDetail.TASK_ID = result.TASK_ID;
        scheduleDetail.LOCATE = result.LOCATE;
        scheduleDetail.KSRQ = result.KSSJ;
        scheduleDetail.END_TIME = result.JSSJ;
        return scheduleDetail;
    }

    private void showDetail(ScheduleDetail result) {
        this.scheduleDetail = result;

        titleView.setText(result.TITLE);
        int notifyTag;
        // Only an all-digit SCHEDULE_REMIND is parsed, so "2" gives notify tag 2, while null,
        // empty or "1h" falls back to tag 0; the tag is stored as an Integer because
        // AddScheduleSelectView.showData casts it to int.
        if (!TextUtils.isEmpty(result.SCHEDULE_REMIND) && TextUtils.isDigitsOnly(result.SCHEDULE_REMIND)) {
            notifyTag = Integer.parseInt(result.SCHEDULE_REMIND);
            notifySelect.setTag(notifyTag);
            // Tag 2 is the position that showData renders as a time instead of an item label, so
            // only then is REMIND_TIME pushed into the time view.
            if (notifyTag == 2) {
                if (!TextUtils.isEmpty(result.REMIND_TIME)) {
                    notifySelect.setTime(result.REMIND_TIME);
                }
            }
        } else {
            notifyTag =  0;
            notifySelect.setTag( notifyTag);
        }
        // The importance tag holds a zero-based index string: SCHEDULE_COLOR "3" gives tag "2" and
        // importanceValue "3"; a missing or non-numeric color sets both to "2".
        if (!TextUtils.isEmpty(result.SCHEDULE_COLOR) && TextUtils.isDigitsOnly(result.SCHEDULE_COLOR)) {
            importanceSelect.setTag(String.valueOf(Integer.parseInt(result.SCHEDULE_COLOR) - 1));
            importanceValue = result.SCHEDULE_COLOR;
        } else {
            importanceValue = "2";
            importanceSelect.setTag("2");
        }


        // Both selects switch to display mode, then the inputs are filled and every widget is
        // locked, which leaves the screen read-only.
        setNotifyEditMode(false);
        setImportanceEditMode(false);
        inputView.setEdTitleVisible(View.GONE);
        inputView.setData(result);
        inputView.setEditeable(false);
        notifySelect.setEditeable(false);
        importanceSelect.setEditeable(false);
    }

    /**
     * True shows the radio group and false shows the chosen label or time; both read the Integer
     * tag set by showDetail or by the notify listener.
     */
    private void setNotifyEditMode(boolean mode) {
        if (mode) {
            notifySelect.showEditData();
        } else {
            notifySelect.showData();
        }
    }

    /**
     * Edit mode turns the one-based importanceValue into a radio index, so "3" selects index 2; it
     * falls back to the tag, and then to the last option when neither is numeric. Display mode
     * works out the one-based code, shows the urgent label for "1" and the important label for
     * "2", hides the tag view for anything else, and then hides the radio group.
     */
    private void setImportanceEditMode(boolean mode) {
        if (mode) {
            importanceSelect.setVisibility(View.VISIBLE);
            String importance;
            if (!TextUtils.isEmpty(importanceValue)) {
                importance = String.valueOf(Integer.parseInt(importanceValue) - 1);
            } else {
                importance = (String) importanceSelect.getTag();
            }
            if (!TextUtils.isEmpty(importance) && TextUtils.isDigitsOnly(importance))
                importanceSelect.setSelect(Integer.parseInt(importance));
            else {
                importanceSelect.setSelect(importanceItems.size() - 1);

            }
        } else {
            String importance = (String) importanceSelect.getTag();
            String value;
            if (!TextUtils.isEmpty(importanceValue)) {
                value = importanceValue;
            } else {
                // Reached only when importanceValue is empty; the tag is then read as a zero-based
                // index and shifted up by one, so it must hold digits here.
                value = String.valueOf(Integer.parseInt(importance) + 1);
            }

            if ("1".equals(value)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("紧急");
            } else if ("2".equals(value)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("重要");
            } else {
                tagView.setVisibility(View.GONE);
            }
            importanceSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {


        // Each notify choice stores its position as an Integer tag; the last position opens the
        // custom time view, which clears any earlier time, and every other position hides it.
        notifySelect.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String select, int position) {
                notifySelect.setTag(position);
                if (position == notifyItems.size() - 1) {//选择自定义
                    timeVisible = true;
                    notifySelect.showTimeView();
                } else {
                    timeVisible = false;
                    notifySelect.hideTimeView();
                }
            }
        });

        importanceSelect.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String select, int position) {
                // importance value is stored one-based
                importanceSelect.setTag(String.valueOf(position + 1));
                // importanceValue mirrors the tag, so later display-mode rendering uses this
                // choice instead of the loaded color.
                importanceValue = String.valueOf(position + 1);
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // An AppInfo extra overrides the xlh string extra, and the method accepts the intent even
        // when neither is present.
        xlh = intent.getStringExtra("xlh");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        if (appInfo != null) {
            xlh = appInfo.getXLH();
        }
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper mToolbarHelper) {
        super.onToolbarInit(mToolbarHelper);
        mToolbarHelper.setTitle("日程详情");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before initView created the presenter.
        if (presenter != null) {
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }

}
