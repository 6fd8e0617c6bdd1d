/*
 * Screen for writing and submitting one feedback item with up to six photos and an optional
 * category. initView builds a three-column photo grid whose list ends in a placeholder entry while
 * fewer than six photos are held. Tapping that entry opens the photo picker, and onActivityResult
 * merges the chosen paths back into the grid. Categories load once in the background and are
 * picked through a dialog whose first entry is a synthetic "please choose" item. The submit button
 * is enabled or disabled from whether the content is blank, and submit sends the photos without
 * the placeholder plus the current user's ids.
 */
package com.pelnevel.android.lyyd.feedback.view;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.feedback.adapter.BaseItemAdapter;
import com.pelnevel.android.lyyd.feedback.adapter.GridSpacingDecoration;
import com.pelnevel.android.lyyd.feedback.adapter.PhotoAdapter;
import com.pelnevel.android.lyyd.feedback.model.FeedbackRequest;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackTypes;
import com.pelnevel.android.lyyd.feedback.widget.FeedbackDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivityEx {

    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private FeedbackDialog typeDialog;
    private TextInputEditText contentEditText;
    private EditText contactEditText;
    private TextView countText;
    private RecyclerView photoList;
    private TextView questionText;
    private TextView submitButton;
    private PhotoAdapter photoAdapter;

    /**
     * One request object serves both the category load and the submit; each sets its own callback
     * just before sending.
     */
    private FeedbackRequest feedbackApi;

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Optional first photo path from the "data" extra; null or empty means the grid starts with no
     * photo.
     */
    private String initialImage;

    @Override
    public boolean checkIntent(Intent intent) {
        initialImage = intent.getStringExtra("data");
        return true;
    }

    /**
     * Marker entry for the add-photo tile. The click handler recognises it with TextUtils.isEmpty,
     * and it is removed before submit and before new photos are merged in.
     */
    private String placeholderImage = "";
    /**
     * Stays null when no category or the "please choose" entry is picked; submit then sends an
     * empty type id.
     */
    private FeedbackTypes selectedType;


    @Override
    protected int getLayoutId() {
        return FeedbackResources.LayoutRes.mobile_campus_feedback_activity;
    }

    @Override
    public void initView() {
        contentEditText = findViewById(FeedbackResources.IdRes2.edContent);
        contactEditText = findViewById(FeedbackResources.IdRes2.edContact);
        countText = findViewById(FeedbackResources.IdRes2.tvNum);
        photoList = findViewById(FeedbackResources.IdRes2.gv);
        questionText = findViewById(FeedbackResources.IdRes2.tvQuestion);
        submitButton = findViewById(FeedbackResources.IdRes2.tvSubmit);

        photoList.setLayoutManager(new GridLayoutManager(context, 3));
        photoList.addItemDecoration(new GridSpacingDecoration(DensityUtil2.dpToPx(context, 16)));
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);

        feedbackApi = new FeedbackRequest();

        // The counter shows photos only, never the placeholder. With an initial image the list is
        // [image, placeholder] and reads 1/6. Without one, the size is read before the placeholder
        // is added, so it reads 0/6.
        List<String> items = new ArrayList<>();
        if (!TextUtils.isEmpty(initialImage)) {
            items.add(initialImage);
            items.add(placeholderImage);
            photoAdapter.setItems(items);
            countText.setText(String.valueOf(1) + "/6");
        } else {
            countText.setText(String.valueOf(items.size()) + "/6");
            items.add(placeholderImage);
            photoAdapter.setItems(items);
        }

        // Must run after feedbackApi is created above, because the category request goes through
        // it.
        loadFeedbackTypes();
    }

    /**
     * Loading is shown in onStart and dismissed in onFinish. The page closes only when the server
     * returns true; a false result leaves the form as it is, and a failure shows the error code as
     * a toast.
     */
    private void submitFeedback(String userid, String username, String xxdm, String content, String tel, String typeid, List<String> imgs) {
        feedbackApi.setSubmitCallback(new SimpleDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String requestTag, String msg, String yhdm, Boolean aBoolean, Object extra) {
                if (aBoolean) {
                    showToast("提交成功");
                    finish();
                }
            }

            @Override
            public void onFailure(String requestTag, String errorCode, String yhdm, Object extra) {
                super.onFailure(requestTag, errorCode, yhdm, extra);
                showToast(errorCode);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiHelper.showLoading(context, false);
            }
        }).submitFeedback(userid, username, xxdm, content, tel, typeid, DeviceUtils.getModel(), imgs);
    }

    /**
     * Filled once by loadFeedbackTypes. The question click does nothing while this list is empty,
     * so taps made before the load finishes are ignored.
     */
    private ArrayList<FeedbackTypes> typeList = new ArrayList<>();

    private void loadFeedbackTypes() {
        feedbackApi.setTypesCallback(new SimpleCallback<FeedbackTypes>(FeedbackTypes.class) {
            @Override
            public void onSuccess(String requestTag, String msg, String yhdm, ArrayList<FeedbackTypes> feedbackTypesList, Object extra) {
                // Inserting the sentinel at index 0 after addAll puts "please choose" (id -1)
                // first in the dialog; onTypeSelected treats id -1 as clearing the choice.
                typeList.addAll(feedbackTypesList);
                FeedbackTypes types = new FeedbackTypes();
                types.name = "请选择";
                types.id = -1;
                typeList.add(0, types);
            }
        }).fetchTypes();
    }

    @Override
    public void initData() {
        photoAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String item) {
                if (TextUtils.isEmpty(item)) {
                    // getItemCount includes the placeholder, so one is added back. With 2 photos
                    // the adapter holds 3 items, so 6 - 3 + 1 = 4 more may be chosen. Request code
                    // 59733 is matched in onActivityResult.
                    startActivityForResult(CameraIntentFactory.createIntent(context, 6 - photoAdapter.getItemCount() + 1), 59733);
                } else {
                    // The copy still holds the placeholder as its last entry, so position indexes
                    // the same list the adapter shows.
                    ArrayList<String> photos = new ArrayList<>();
                    photos.addAll(photoAdapter.getItems());
                    PhotoBrowser.browsePhotos((Activity) context, photos, position, BrowsePhotosActivity.ExtraOperation.NONE);
                }
            }
        });

        photoAdapter.setDeleteListener(new PhotoAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View view, int position) {
                // Removing the placeholder first makes getItemCount count photos only for the
                // counter; the position argument is not used in this handler.
                photoAdapter.getItems().remove(placeholderImage);
                photoAdapter.notifyDataSetChanged();
                countText.setText(String.valueOf(photoAdapter.getItemCount()) + "/6");

                // The placeholder goes back at the end while 1 to 5 photos remain, or as the sole
                // entry at 0. At 6 photos the grid has no add tile.
                if (photoAdapter.getItemCount() > 0 && photoAdapter.getItemCount() < 6) {
                    photoAdapter.getItems().add(photoAdapter.getItemCount(), placeholderImage);
                } else if (photoAdapter.getItemCount() == 0) {
                    photoAdapter.getItems().add(placeholderImage);
                }
                photoAdapter.notifyDataSetChanged();
            }
        });

        questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typeList.isEmpty()) {
                    typeDialog = new FeedbackDialog(context);
                    typeDialog.setTypes(typeList);
                    typeDialog.setOnTypeSelectedListener(new FeedbackDialog.OnTypeSelectedListener() {
                        @Override
                        public void onTypeSelected(FeedbackTypes types) {
                            // The sentinel resets the hint text and the selection, and leaves the
                            // submit button's state unchanged.
                            if (types.id == -1) {
                                questionText.setText("选择问题模块，迅速定位问题");
                                selectedType = null;
                                return;
                            }

                            selectedType = types;
                            questionText.setText(selectedType.name);

                            // A category alone never enables submit; the content must also be
                            // non-blank after trimming.
                            if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
                                submitButton.setEnabled(false);
                            } else {
                                submitButton.setEnabled(true);
                            }
                        }
                    });
                    typeDialog.show();
                }
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEditText.getText().toString();
                String tel = contactEditText.getText().toString();
                // Works on a copy, so removing the placeholder for the request does not remove the
                // add tile from the grid.
                List<String> items = new ArrayList<>(photoAdapter.getItems());
                items.remove(placeholderImage);
                UserEntity user = UserSession.getCurrentUser();
                String typeid = selectedType == null ? "" : String.valueOf(selectedType.id);
                // The school code prefers the Lyyd3 school id and falls back to getSchoolId when
                // that is empty; FeedbackRecordActivity uses the same rule when loading records.
                String xxdm = TextUtils.isEmpty(user.getLyyd3SchoolId()) ? user.getSchoolId() : user.getLyyd3SchoolId();
                submitFeedback(user.getUserId(), user.getUserName(), xxdm, content, tel, typeid, items);
            }
        });


        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only content counts as empty, matching the check made after a
                // category is chosen.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("意见反馈");
        // The toolbar text button is looked up by its id, recoloured, and set to open the feedback
        // record list route.
        toolbarHelper.setTextButton("反馈记录");
        TextView textView = toolbarHelper.getToolbar().findViewById(FeedbackResources.IdRes2.toolBar_text_but);
        textView.setTextColor(getResources().getColor(FeedbackResources.ColorRes2.mobile_campus_primary_color));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(v.getContext(), RouteConstants.FeedbackRecord, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code is handled. The placeholder is
        // removed before the picked paths are appended so it does not end up between photos. It is
        // then re-added at the end only if the total is 1 to 5.
        if (resultCode == RESULT_OK && requestCode == 59733) {
            photoAdapter.getItems().remove(placeholderImage);
            photoAdapter.addItems(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            countText.setText(String.valueOf(photoAdapter.getItemCount()) + "/6");
            if (photoAdapter.getItemCount() > 0 && photoAdapter.getItemCount() < 6) {
                photoAdapter.getItems().add(photoAdapter.getItemCount(), placeholderImage);
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still visible keeps it from outliving the activity's window.
        if (typeDialog != null && typeDialog.isShowing()) {
            typeDialog.dismiss();
        }
    }
}
