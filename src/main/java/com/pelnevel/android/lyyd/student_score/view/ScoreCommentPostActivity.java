/*
 * Lets the user write a text reply of up to 500 characters for one course, with an emoticon panel,
 * and posts it through SubmitStatusPresenter. The year, term and course code arrive as intent
 * extras. The publish button is built in onToolbarInit. The text watcher keeps it enabled only
 * while the trimmed input is non-blank. A click shows a loading indicator and sends the trimmed
 * text. When the presenter calls back onReload with a message, the screen returns RESULT_OK with
 * "change" set to true. Any other way of leaving while text remains asks for confirmation first.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.presenter.SubmitStatusPresenter;

/**
 * 单科成绩回复界面
 */
public class ScoreCommentPostActivity extends BaseActivity implements ScoreSemesterView {
    /**
     * Created at the end of initView; every send and every result callback goes through it.
     */
    private SubmitStatusPresenter presenter;
    private String year;
    private String term;
    private String courseCode;
    private ImageView expressionButton;// 表情按钮
    private EmoticonsKeyBoardLayout emoticonsKeyBoardLayout;// 表情键盘
    private EditText inputEditText;
    /**
     * Used by an InputFilter.LengthFilter, so typed or pasted text beyond 500 characters is cut
     * off rather than rejected.
     */
    private final int maxLength = 500;
    /**
     * Assigned only in onToolbarInit, yet both the text watcher and initData dereference it, so
     * the toolbar must be set up before either runs.
     */
    private TextView publishButton;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.student_score_post_publish;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        // The extras are read as Serializable and cast to String, so a non-String extra throws
        // ClassCastException, while a missing one leaves null that is passed on to the presenter
        // unchanged.
        year = (String) getIntent().getSerializableExtra("xn");
        term = (String) getIntent().getSerializableExtra("xq");
        courseCode = (String) getIntent().getSerializableExtra("kcdm");

        expressionButton = (ImageView) findView(ResourceIds.id.post_publish_bottom_bar_iv_choose_expression_btn);
        emoticonsKeyBoardLayout = (EmoticonsKeyBoardLayout) findView(ResourceIds.id.post_publish_bottom_bar_expressions_layout);
        inputEditText = (EditText) findView(ResourceIds.id.post_publish_et_input_content);
        // 初始化表情面板布局和输入框
        emoticonsKeyBoardLayout.setBuilder(EmoticonsUtils.getBuilder(context));
        emoticonsKeyBoardLayout.setEditText(inputEditText);

        // 输入框字数限制
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEditText.setFilters(filters);
        // Runs on every edit: typing "   " keeps the button disabled because the trimmed text is
        // empty, and the first visible character enables it.
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!isInputBlank()) {
                    publishButton.setEnabled(true);
                } else {
                    publishButton.setEnabled(false);
                }
            }
        });
        presenter = new SubmitStatusPresenter(this);
    }

    @Override
    public void initData() {
        // 点击发表按钮
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again on click, so a blank post never reaches the presenter even if the
                // button was enabled some other way.
                if (isInputBlank()) {
                    YBGToastUtil.showNegative(context, getString(ResourceIds.string.content_can_not_be_null));
                    return;
                }
                // 显示正在上传的对话框
                UiHelper.showLoading(context, false);
                // Leading and trailing whitespace is stripped before sending, matching the rule
                // isInputBlank uses.
                presenter.sendComment(year, term, courseCode, inputEditText.getText().toString().trim());
            }
        });

        // 点击选择表情按钮
        expressionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmoticons();
            }
        });
    }

    /**
     * 输入内容是否为空
     *
     * @return 输入内容为空时返回 true
     */
    private boolean isInputBlank() {
        // Whitespace-only input counts as blank; this same rule drives the button state, the send
        // guard and the discard prompt in finish.
        return TextUtils.isEmpty(inputEditText.getText().toString().trim());
    }

    /**
     * 选择表情/选择键盘的按钮切换
     */
    private void toggleEmoticons() {
        // A visible panel is hidden and the soft keyboard is brought back with the normal icon;
        // otherwise the keyboard is hidden first and the panel appears later.
        if (emoticonsKeyBoardLayout.getVisibility() == View.VISIBLE) {
            emoticonsKeyBoardLayout.setVisibility(View.GONE);
            UiHelper.showSoftKeyboard(context, inputEditText);
            expressionButton.setImageResource(ResourceIds.mipmap.school_edit_emotion);
        } else {
            // 隐藏软键盘 ( 键盘与表情布局切换时的延迟 )
            UiHelper.hideSoftKeyboardFromActivity(context);
            // The Handler is created on the UI thread, so the runnable that shows the panel and
            // swaps in the hover icon runs there 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    emoticonsKeyBoardLayout.setVisibility(View.VISIBLE);
                    expressionButton.setImageResource(ResourceIds.mipmap.school_edit_emotion_hover);
                }
            }, 200);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbar) {
        toolbar.setTitle("留言");
        // The returned TextView is kept as publishButton; it starts disabled because the input is
        // empty when the screen opens.
        publishButton = toolbar.setTextButton("发布");
        publishButton.setEnabled(false);
        // A colour state list is used so the text colour can follow the button's enabled state as
        // the watcher toggles it.
        publishButton.setTextColor(context.getResources().getColorStateList(ResourceIds.color.selector_post_color));
        publishButton.setBackgroundDrawable(getResources().getDrawable(ResourceIds.drawable.selector_post));
        publishButton.setGravity(Gravity.CENTER);
        publishButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        publishButton.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void finish() {
        // With text present, only the dialog's confirm path closes the screen, and it calls
        // super.finish so this check is not re-entered; dismissing the dialog leaves the screen
        // open.
        if (!isInputBlank()) {
            SureCancelDialog dialog = new SureCancelDialog(context, "是否放弃已写内容", new SureListener() {
                @Override
                public void onSure() {
                    ScoreCommentPostActivity.super.finish();
                }
            });
            dialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    public void onReload(String msg) {
        // A null message leaves the screen and the loading indicator as they are; a non-null one
        // dismisses the loading and calls super.finish directly, so the discard prompt is skipped
        // even though the input still holds text.
        if (null != msg) {
            Intent data = new Intent();
            data.putExtra("change", true);
            setResult(RESULT_OK, data);
            UiHelper.dismissLoading();
            super.finish();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
