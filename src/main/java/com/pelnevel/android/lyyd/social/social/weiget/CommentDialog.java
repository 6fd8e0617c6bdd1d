/*
 * Bottom-anchored comment input dialog that keeps one draft per ownerId, switches between the soft
 * keyboard and an emoticon panel, and hands the draft to a PublishPresenter on submit. The
 * constructor creates the presenter with the dialog as its CommentSubmitView, binds a draft and
 * then runs initView. initView uses the views that createView looks up, so those fields must
 * already be set by then. A TextWatcher copies the trimmed field text into the current draft on
 * every edit, and submit reads the draft rather than the field. The presenter reports back through
 * onSubmitted, which forwards the result to the listener and dismisses the dialog.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.presenter.PublishPresenter;
import com.pelnevel.android.lyyd.social.social.view2.CommentSubmitView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Description: 评论
 */
public class CommentDialog extends AbstractBaseDialog implements CommentSubmitView {

    private View rootView;
    private EmoticonsKeyBoardLayout expressionLayout;
    private EditText inputEdit;
    private ImageView expressionBtn;
    private TextView submitBtn;
    private CommentDialogListener listener;
    private PublishPresenter presenter;

    /**
     * 用于记录每个评论者和评论内容
     */
    private Map<String, SoftReference<CommentDraft>> commentCache = new HashMap<>();
    /**
     * Draft that the watcher, fillInput, submit and onSubmitted read or write; bindComment
     * replaces it on each call.
     */
    private CommentDraft currentComment;

    public CommentDialog(Context context, String objectId, String parentId, String authorId, String ownerId, String ownerName, String replyName, CommentDialogListener listener) {
        super(context);
        this.listener = listener;
        presenter = new PublishPresenter(this, context);
        // The draft is bound before initView so that fillInput there can show its hint and saved
        // text.
        bindComment(objectId, parentId, authorId, ownerId, ownerName, replyName);
        initView();
    }

    @Override
    protected View createView() {
        // Inflates and looks up the views only once; later calls return the same root.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(SocialResources.LayoutRes.comment_dialog, null);
            submitBtn = (TextView) rootView.findViewById(SocialResources.IdRes2.comment_dialog_tv_submit_comment_btn);
            expressionLayout = (EmoticonsKeyBoardLayout) rootView.findViewById(SocialResources.IdRes2.comment_dialog_expressions_layout);
            expressionBtn = (ImageView) rootView.findViewById(SocialResources.IdRes2.comment_dialog_iv_show_expressions_btn);
            inputEdit = (EditText) rootView.findViewById(SocialResources.IdRes2.comment_dialog_et_input_comment);
        }
        return rootView;
    }

    /**
     * 指定一个评论对象
     *
     * @param ownerId
     * @param ownerName
     */
    private void bindComment(String objectId, String parentId, String authorId, String ownerId, String ownerName, String replyName) {
        // Reusing a live draft for the same ownerId refreshes every field except ownerId and
        // content. Text already typed for that person is therefore kept, while the ids and the
        // hint follow the new call. A missing or cleared reference falls through to a new draft.
        if (commentCache.containsKey(ownerId)) {
            SoftReference<CommentDraft> reference = commentCache.get(ownerId);
            if (reference != null && reference.get() != null) {
                currentComment = reference.get();
                currentComment.objectId = objectId;
                currentComment.parentId = parentId;
                currentComment.authorId = authorId;
                currentComment.ownerName = ownerName;
                currentComment.replyName = replyName;
            } else {
                currentComment = new CommentDraft(objectId, parentId, authorId, ownerId, ownerName, replyName);
                commentCache.put(ownerId, new SoftReference<CommentDraft>(currentComment));
                currentComment = commentCache.get(ownerId).get();
            }
        } else {
            currentComment = new CommentDraft(objectId, parentId, authorId, ownerId, ownerName, replyName);
            commentCache.put(ownerId, new SoftReference<CommentDraft>(currentComment));
            currentComment = commentCache.get(ownerId).get();
        }
    }

    /**
     * 更新
     *
     * @param ownerId
     * @param ownerName
     */
    public void updateComment(String objectId, String parentId, String authorId, String ownerId, String ownerName, String replyName) {
        // Rebinds first, then refills the field. The refill fires the watcher and saves the
        // restored text back into the draft. The keyboard opens after a 300 ms delay.
        bindComment(objectId, parentId, authorId, ownerId, ownerName, replyName);
        fillInput(currentComment);
        UiHelper.showSoftKeyboardDelayed(context, inputEdit, 300);
    }

    /**
     * Keeps the text within 250 characters and mirrors the trimmed text into the current draft
     * after each change.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the full new text so afterTextChanged can measure its length.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = inputEdit.getSelectionStart();
            editEnd = inputEdit.getSelectionEnd();

            // A negative len means the text is over the limit; for example, 251 characters gives
            // len -1.
            int len = 250 - temp.length();
            if (len < 0) {
                try {
                    // Removes the character just before the cursor, then rewrites the field and
                    // puts the cursor back at its previous index. Any exception from these steps
                    // is caught and only printed.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    inputEdit.setText(s);
                    inputEdit.setSelection(tempSelection);
                    YBGToastUtil.showNegative(context, "评论字数在250字以内！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on each change while a draft is bound, so the draft content tracks the field
            // without leading or trailing whitespace.
            if (null != currentComment) {
                currentComment.content = inputEdit.getText().toString().trim();
            }
        }
    };

    /**
     * 填充输入
     *
     * @param draft
     */
    private void fillInput(CommentDraft draft) {
        // A null draft clears both hint and text. Otherwise the hint becomes the reply string
        // followed by replyName, and saved content is restored with the cursor moved to its end.
        if (draft == null) {
            inputEdit.setHint("");
            inputEdit.setText("");
        } else {
            if (!TextUtils.isEmpty(draft.replyName)) {
                inputEdit.setHint(context.getString(SocialResources.StringRes2.reply) + draft.replyName);
            } else {
                inputEdit.setHint("");
            }

            if (!TextUtils.isEmpty(draft.content)) {
                inputEdit.setText(TextUtils.isEmpty(draft.content) ? "" : draft.content);
                inputEdit.setSelection(inputEdit.getText().toString().length());
            } else {
                inputEdit.setText("");
            }
        }
    }

    private void initView() {
        // Removes background dimming and pins the window to the bottom edge at full width with
        // content height.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        clearAnimation();

        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);// 设置生效

        // 输入框监听
        inputEdit.addTextChangedListener(textWatcher);
        // The watcher is attached before fillInput, so restoring the draft goes through it and
        // re-saves the trimmed text.
        fillInput(currentComment);

        // 表情
        expressionLayout.setBuilder(EmoticonsUtils.getBuilder(context));
        expressionLayout.setEditText(inputEdit);

        // 表情和键盘
        UiHelper.showSoftKeyboardDelayed(context, inputEdit, 300);

        expressionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden panel replaces the keyboard and gets the highlighted icon; a visible
                // one is hidden and the keyboard is shown again.
                if (expressionLayout.getVisibility() == View.GONE) {
                    // 隐藏键盘
                    UiHelper.hideSoftKeyboard(context, inputEdit);
                    // 显示表情布局
                    expressionLayout.setVisibility(View.VISIBLE);
                    expressionBtn.setImageResource(SocialResources.DrawableRes3.school_edit_emotion_hover);
                } else {
                    hideExpressions();
                    // 显示软件盘
                    UiHelper.showSoftKeyboard(context, inputEdit);
                }
            }
        });

        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while the panel is open closes the panel and resets the icon,
                // the same steps as hideExpressions.
                if (expressionLayout.getVisibility() == View.VISIBLE) {
                    expressionLayout.setVisibility(View.GONE);
                    expressionBtn.setImageResource(SocialResources.DrawableRes3.school_edit_emotion);
                }
            }
        });

        // 提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the live field for non-blank text but sends the draft's fields. The draft
                // holds the same trimmed text because the watcher updates it on every change.
                // replyName is never sent.
                if (!TextUtils.isEmpty(inputEdit.getText().toString().trim()) && currentComment != null) {
                    presenter.submit(currentComment.content, currentComment.ownerName, currentComment.objectId, currentComment.parentId, currentComment.authorId, currentComment.ownerId);
                } else {
                    YBGToastUtil.showNegative(context, context.getString(SocialResources.StringRes2.input_can_not_be_empty));
                }
            }
        });
    }

    private void hideExpressions() {
        if (expressionLayout.getVisibility() == View.VISIBLE) {
            expressionLayout.setVisibility(View.GONE);
            expressionBtn.setImageResource(SocialResources.DrawableRes3.school_edit_emotion);
        }
    }

    @Override
    public void onSubmitted(String result) {
        // Only the exact string true clears the field and the draft; any other result, including
        // null or empty, keeps the text in the draft. The listener gets the raw result, and the
        // dialog is dismissed in every case.
        if (!TextUtils.isEmpty(result)) {
            if ("true".equals(result)) {
                inputEdit.setText("");
                currentComment.content = "";
            }
        }
        if (listener != null) {
            listener.onResult(result);
        }
        this.dismiss();
    }

    @Override
    public void setSubmitEnabled(boolean submitable) {
        // Lets the presenter, which holds this dialog as its view, enable or disable the submit
        // button.
        submitBtn.setEnabled(submitable);
    }

    public interface CommentDialogListener {
        void onResult(String result);
    }

    /**
     * 评论草稿内容
     */
    class CommentDraft {
        /**
         * Passed to the presenter as objectId on submit; a reused draft takes the latest value
         * from bindComment.
         */
        public String objectId;
        /**
         * 父评论id
         */
        public String parentId;
        /**
         * 评论者
         */
        public String authorId;
        /**
         * 被评论者
         */
        public String ownerId;
        /**
         * 被评论者姓名
         */
        public String ownerName;

        /**
         * 仅在输入框显示的记录，不会发送服务器
         */
        public String replyName;

        /**
         * Starts as an empty string, is kept in step with the field by the watcher, and is the
         * text sent on submit.
         */
        public String content;

        CommentDraft(String objectId, String parentId, String authorId, String ownerId, String ownerName, String toReplyName) {
            this.objectId = objectId;
            this.parentId = parentId;
            this.authorId = authorId;
            this.ownerId = ownerId;
            this.ownerName = ownerName;
            this.replyName = toReplyName;
            content = "";
        }
    }

}
