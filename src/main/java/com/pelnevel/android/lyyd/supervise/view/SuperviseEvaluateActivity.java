/*
 * Collects an expected count, an actual count, a star rating and text, validates them, and sends
 * them along with the xlh taken from the launching intent. A submit click runs getValidationError
 * first, and only an empty result leads to submitEvaluation. That method registers a callback on
 * SuperviseCallbacks and then calls commentsListenCourse. A reply whose state is "true" sets
 * RESULT_OK and closes the screen; any other reply, or a failure, shows the server message and
 * keeps the form open.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;

/**
 * 听课评价
 */

public class SuperviseEvaluateActivity extends BaseActivityEx {

    private TextView submitView;
    private EditText expectCountEdit;
    private EditText actualCountEdit;
    private BaseRatingBar ratingBar;
    private EditText contentEdit;

    private SuperviseCallbacks repository;
    private String xlh;

    @Override
    public boolean checkIntent(Intent intent) {
        // xlh is null when the extra is absent; the intent is still accepted because checkIntent
        // always returns true, and that null is passed on to the request.
        xlh = intent.getStringExtra("xlh");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_evaluate;
    }

    @Override
    public void initView() {
        expectCountEdit = (EditText) findView(SuperviseResource.Id.supervise_evaluate_attendance_expect);
        actualCountEdit = (EditText) findView(SuperviseResource.Id.supervise_evaluate_attendance_actual);
        ratingBar = (BaseRatingBar) findView(SuperviseResource.Id.supervise_evaluate_star);
        contentEdit = (EditText) findView(SuperviseResource.Id.supervise_evaluate_content);
        submitView = (TextView) findView(SuperviseResource.Id.supervise_evaluate_submit);
        repository = new SuperviseCallbacks();
    }

    @Override
    public void initData() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errorInfo = getValidationError();
                if (TextUtils.isEmpty(errorInfo)) {
                    String expectCount = getExpectCount();
                    String actualCount = getActualCount();
                    // The float rating is truncated, so 3.5 stars is sent as "3"; validation has
                    // already rejected anything below 1.
                    int rating = (int) getRating();
                    String content = getContent();
                    SuperviseEvaluateActivity.this.submitEvaluation(String.valueOf(rating),
                            expectCount, actualCount, content, xlh);
                } else {
                    showNegativeToast(errorInfo);
                }
            }
        });
    }

    private void submitEvaluation(String rating, String expectCount, String actualCount, String content, String xlh) {
        // setListenCourseCallback returns the object on which commentsListenCourse is chained, so
        // this callback is in place before the request starts.
        repository.setListenCourseCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String state, String strArg, Object origin) {
                // The callback being reached is not enough: state must equal "true", otherwise
                // message is shown as an error and the screen stays open.
                if (state.equals("true")) {
                    showToast("评论成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showNegativeToast(message);
                }
            }

            @Override
            public void onFailure(String errorCode, String message, String state, Object origin) {
                super.onFailure(errorCode, message, state, origin);
                showNegativeToast(message);
            }

            @Override
            public void onStart(Object origin) {
                super.onStart(origin);
                // The loading indicator shown here is dismissed again in onFinish.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object origin) {
                super.onFinish(origin);
                UiHelper.dismissLoading();
            }
        }).commentsListenCourse(rating, expectCount, actualCount, content, xlh);
    }

    /**
     * 应到人数
     */
    public String getExpectCount() {
        return expectCountEdit.getText().toString();
    }

    /**
     * 实到人数
     */
    public String getActualCount() {
        return actualCountEdit.getText().toString();
    }

    /**
     * 教学评价
     */
    public String getContent() {
        return contentEdit.getText().toString();
    }

    /**
     * 评分
     */
    public float getRating() {
        return ratingBar.getRating();
    }

    /**
     * 输入检验
     */
    public String getValidationError() {
        // Checks run in field order and stop at the first problem, so only one message is
        // returned; an empty string means valid, which is what the submit handler tests with
        // TextUtils.isEmpty. Example: an empty expected count together with zero stars yields only
        // the expected-count message.
        String errorInfo = "";
        if (TextUtils.isEmpty(getExpectCount())) {
            errorInfo = "应到人数不能为空";
        } else if (TextUtils.isEmpty(getActualCount())) {
            errorInfo = "实到人数不能为空";
        } else if (getRating() < 1) {
            errorInfo = "请在评分条进行评分";
        } else if (TextUtils.isEmpty(getContent())) {
            errorInfo = "教学评价不能为空";
        }
        return errorInfo;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(SuperviseResource.Strings.mobile_campus_supervise_activity_evaluate_title));
    }
}
