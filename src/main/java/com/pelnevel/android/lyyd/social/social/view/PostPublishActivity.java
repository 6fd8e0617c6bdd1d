/*
 * Lets the user write a post of up to 500 characters with up to nine photos, then sends it through
 * UploadPresenter. Chosen photo paths build up in selectedPhotoPaths. The picker and photo-browser
 * results in onActivityResult change that list, and PhotoGridAdapter draws it with an extra add
 * tile while fewer than nine are chosen. Publishing compresses each photo on a background thread,
 * wraps them as SubmitFileBean entries keyed pic1, pic2 and so on, and calls the presenter, whose
 * answer comes back through showTip. Back and toolbar navigation ask for confirmation whenever
 * text or photos exist.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils.EmoticonsUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.social.presenter.UploadPresenter;
import com.pelnevel.android.lyyd.social.social.view2.TipView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostPublishActivity extends BaseActivityEx implements TipView {
    private UploadPresenter presenter;
    private EditText contentInput;
    private TextView publishButton;

    private GridView photoGrid;
    private PhotoGridAdapter photoAdapter;
    private RelativeLayout wholeContainer;

    private EmoticonsKeyBoardLayout keyboardLayout;
    private ImageView choosePhotoButton;
    private ImageView chooseExpressionButton;

    private String postType;

    /**
     * Hard cap on typed characters, enforced by the LengthFilter set in initView rather than
     * checked at publish time.
     */
    private final int maxLength = 500;
    /**
     * Local paths of chosen photos in display order, read by the grid adapter, the publish thread
     * and the emptiness check. The picker result appends to it and the browse result replaces it.
     */
    private ArrayList<String> selectedPhotoPaths = new ArrayList<String>();
    /**
     * Rebuilt on every publish from selectedPhotoPaths and cleared first, so a second publish does
     * not send earlier entries again.
     */
    private ArrayList<SubmitFileBean> submitFiles = new ArrayList<>();

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_post_publish;
    }

    @Override
    public void initView() {
        contentInput = findView(R.id.post_publish_et_input_content);
        photoGrid = findView(R.id.post_publish_gv_chosen_photo_container);
        keyboardLayout = (EmoticonsKeyBoardLayout) findView(R.id.post_publish_bottom_bar_expressions_layout);
        choosePhotoButton = findView(R.id.post_publish_bottom_bar_iv_choose_photo_btn);
        chooseExpressionButton = findView(R.id.post_publish_bottom_bar_iv_choose_expression_btn);
        wholeContainer = findView(R.id.post_publish_rl_whole_container);

        // Read once here; showTip compares it with "2" to choose where to go after a successful
        // post.
        postType = getIntent().getStringExtra("post_type");

        keyboardLayout.setBuilder(EmoticonsUtils.getBuilder(context));
        // Binds the emoticon panel to the text box so that picked emoticons are inserted there.
        keyboardLayout.setEditText(contentInput);

        presenter = new UploadPresenter(this);

        // Longer input is cut by the filter as it is typed or pasted; pasting 600 characters keeps
        // the first 500.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        contentInput.setFilters(filters);
        contentInput.setHint("说说身边新鲜事");
    }

    @Override
    public void initData() {
        contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Enables publishing as soon as there is either text or at least one photo,
                // because isContentEmpty is true only when both are missing.
                if (!isContentEmpty())
                    publishButton.setEnabled(true);
                else
                    publishButton.setEnabled(false);
            }
        });

        findView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.showSoftKeyboard(context, contentInput);
            }
        });

        // Tapping outside the input closes both the soft keyboard and the emoticon panel and
        // restores the plain emoticon icon.
        wholeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.hideSoftKeyboardFromActivity(context);
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    keyboardLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                }
            }
        });
        chooseExpressionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle in which the emoticon panel and the soft keyboard replace each other; the
                // hover icon marks the panel as open.
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    keyboardLayout.setVisibility(View.GONE);
                    UiHelper.showSoftKeyboard(context, contentInput);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                } else {
                    UiHelper.hideSoftKeyboardFromActivity(context);
                    // The panel is shown 200 ms after the keyboard hide request, not in the same
                    // step.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            keyboardLayout.setVisibility(View.VISIBLE);
                            chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion_hover);
                        }
                    }, 200L);
                }
            }
        });
        choosePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotos();
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogFile.onEvent(context, "freshthings_publish_click_publish");
                EventLogFile.writeEventLog("freshthings_publish_click_publish");
                // Compression and file work run on a new thread, while showLoading runs on the UI
                // thread right after that thread starts; showTip dismisses the loading dialog.
                if (!isContentEmpty()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<String> filePaths = new ArrayList<String>();
                            for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                                // Each chosen photo is swapped for a compressed copy under
                                // StoragePaths.imageDir, and only those copies are wrapped for
                                // upload.
                                filePaths.add(ImageUrlBuilder.getCompressedImagePath(selectedPhotoPaths.get(i), StoragePaths.imageDir));
                            }
                            submitFiles.clear();
                            for (int i = 0; i < filePaths.size(); i++) {
                                String path = filePaths.get(i);
                                File file = new File(path);
                                SubmitFileBean fileBean = new SubmitFileBean();
                                fileBean.setFilePath(path);
                                fileBean.setFileName(file.getName());
                                // Form keys are one-based, so three photos become pic1, pic2 and
                                // pic3.
                                fileBean.setKeyName("pic" + (i + 1));
                                submitFiles.add(fileBean);
                            }
                            // The text is trimmed before upload, and the second argument is always
                            // the fixed string "1" here.
                            presenter.uploadFiles(contentInput.getText().toString().trim(), "1", submitFiles);
                        }
                    }).start();
                    showLoading(false);
                } else
                    YBGToastUtil.showNegative(context, getString(R.string.content_can_not_be_null));
            }
        });
        contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down the parent may not intercept touches, so the input can
                // scroll its own text; on ACTION_UP interception is allowed again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Touching the input hides the emoticon panel, and returning false lets the
                // EditText still handle the touch itself.
                if (keyboardLayout.getVisibility() == View.VISIBLE) {
                    keyboardLayout.setVisibility(View.GONE);
                    chooseExpressionButton.setImageResource(R.mipmap.school_edit_emotion);
                }
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmDiscard returns true when it has shown a dialog, so finish runs here only
                // when there is nothing to lose.
                if (confirmDiscard())
                    return;
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored and the selection stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择图片返回
                case 59733:
                    // Picker results are appended. With 4 photos already chosen, choosePhotos
                    // launched the picker allowing at most 5 more.
                    selectedPhotoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    refreshPhotos();
                    break;
                // 浏览图片返回（可能删除了图片）
                case 4818:
                    List<String> photoUrlList = data.getStringArrayListExtra("photoUrlList");
                    // Only a change in count counts as an edit, and then the list is replaced by
                    // the returned one. If the count matches, the returned list is ignored.
                    if (selectedPhotoPaths.size() != photoUrlList.size()) {
                        selectedPhotoPaths.clear();
                        for (String url : data.getStringArrayListExtra("photoUrlList")) {
                            selectedPhotoPaths.add(url);
                        }
                        refreshPhotos();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置发表按钮
     */
    private void refreshPhotos() {
        // Creates the adapter on the first photo result; later calls only notify it, since it
        // reads selectedPhotoPaths directly.
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter(context);
            photoGrid.setAdapter(photoAdapter);
        } else
            photoAdapter.notifyDataSetChanged();
        // The photo button shows its hover icon whenever at least one photo is chosen.
        if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0)
            choosePhotoButton.setImageResource(R.mipmap.school_edit_pic_hover);
        else
            choosePhotoButton.setImageResource(R.mipmap.school_edit_pic);
        if (!isContentEmpty())
            publishButton.setEnabled(true);
        else
            publishButton.setEnabled(true);
    }

    /**
     * 处理数据提交返回结果
     */
    @Override
    public void showTip(String status) {
        // Any status other than the string "false" is treated as success.
        if ("false".equals(status)) {
            YBGToastUtil.showNegative(context, getString(R.string.scoial_public_post_error));
        } else {
            // On success with post type "2" a NewNewsActivity is opened; otherwise result code 100
            // is set for the caller. Both paths finish this screen.
            if (postType.equals("2")) {
                startActivityWithIntent(new Intent(context, NewNewsActivity.class));

            } else {
                setResult(100);
            }
            finish();
        }
        dismissLoading();
    }

    /**
     * True only when the trimmed text is blank and no photo is chosen, so whitespace-only text
     * with no photos counts as empty.
     */
    private boolean isContentEmpty() {
        return TextUtils.isEmpty(contentInput.getText().toString().trim())
                && selectedPhotoPaths.size() <= 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void choosePhotos() {
        // The limit is nine photos in total: with 7 chosen the picker gets 2, and with 9 chosen a
        // toast is shown instead. The picker starts only after camera and storage permissions are
        // granted, using the request code that onActivityResult handles.
        final int remaining = 9 - selectedPhotoPaths.size();
        if (remaining > 0) {
            requestCameraAndStoragePermission(new PermissionCallback() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    startActivityForResult(CameraIntentFactory.createIntent(context, remaining), 59733);
                }
            });
        } else
            YBGToastUtil.showNegative(context, getString(R.string.you_have_chosen_enough_photos_go_and_public));
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(context.getResources().getString(R.string.scoial_public_post));
        // publishButton is created here by the toolbar helper and starts disabled. initData
        // attaches its listener, so the toolbar must be set up before initData runs.
        publishButton = toolbarHelper.setTextButton(context.getResources().getString(
                R.string.scoial_public));
        publishButton.setTextColor(context.getResources().getColorStateList(
                R.color.selector_post_color));
        publishButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_post));
        publishButton.setGravity(Gravity.CENTER);
        publishButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        publishButton.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        publishButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // System back uses the same confirmation as toolbar navigation.
        if (confirmDiscard())
            return;
        super.onBackPressed();
    }

    /**
     * 确认放弃此次编辑
     */
    private boolean confirmDiscard() {
        // With content present, this shows a dialog whose confirm finishes the activity, and it
        // returns true so the caller does not finish. With no content it returns false and the
        // caller exits at once.
        if (!isContentEmpty()) {
            new SureCancelDialog(context, "放弃此次编辑？", new SureListener() {
                @Override
                public void onSure() {
                    finish();
                }
            }).show();
            return true;
        }
        return false;
    }

    /**
     * 图片列表适配器
     */
    private class PhotoGridAdapter extends BaseAdapter {
        private Context context;
        /**
         * Tile limit that matches the nine-photo cap in choosePhotos.
         */
        private int maxCount = 9;
        private LayoutInflater inflater;

        public PhotoGridAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // There are no tiles at all when nothing is chosen. Below the limit one add tile
            // follows the photos, so 3 photos give 4 tiles; 9 photos give exactly 9 tiles and no
            // add tile.
            if (selectedPhotoPaths == null || selectedPhotoPaths.size() <= 0) {
                return 0;
            }
            if (selectedPhotoPaths.size() < maxCount) {
                return selectedPhotoPaths.size() + 1;
            }
            return maxCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Holder reuse. Click listeners are set again on every bind because a recycled view
            // may switch between the add tile and a photo tile.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_publish_chosen_photo_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // Type 0 is the trailing add tile, which shows a placeholder and opens the picker;
            // every other position shows the photo at that index.
            if (getItemViewType(position) == 0) {
                ImageUrlBuilder.displayImageWithOptions(PostPublishActivity.this.context,
                        R.mipmap.up_photo_bg, null, holder.imageView, true, null, 1.0f);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePhotos();
                    }
                });
            } else {
                ImageUrlBuilder.displayImageWithOptions(PostPublishActivity.this.context,
                        null, selectedPhotoPaths.get(position), holder.imageView, true, null, 1.0f);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the browser at this photo with deletion allowed; its result
                        // returns to onActivityResult, which reloads the list if the count
                        // changed.
                        PhotoBrowser.browsePhotos((Activity) context, selectedPhotoPaths, position, BrowsePhotosActivity.ExtraOperation.DELETE);
                    }
                });
            }

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // The add tile sits right after the last photo: with 4 photos, position 4 is type 0
            // and positions 0 to 3 are type 1.
            int realCount = selectedPhotoPaths.size();
            if (realCount < maxCount && position == realCount)
                return 0;
            return 1;
        }

        public class ViewHolder {
            private ImageView imageView;
        }
    }

}
