/*
 * Edits or creates a meeting report made of text and photos, then submits it through MeetingApi.
 * checkIntent copies the incoming report fields into a Report, initView builds the horizontal
 * photo strip and pre-fills it from that Report, and initData wires the camera, album, delete,
 * preview, text and save handlers. Photos from the camera and album join the adapter's list, while
 * deleted entries that are URLs are collected in a comma-joined string sent with an update. Saving
 * picks a create or an update call by whether the incoming content was empty, and a success reply
 * closes the page with RESULT_OK.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.adapter.PhotoAdapter;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.Report;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PhotoPicker.utils.ImageCaptureManager;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeetingReportEditActivity extends BaseActivityEx {

    private MeetingApi meetingService;
    private RecyclerView photoRecycler;
    private TextView saveButton;
    private ImageCaptureManager imageCaptureManager;
    private EditText editContent;
    private ImageView cameraButton;
    private ImageView albumButton;
    private List<String> photoPaths;
    private PhotoAdapter photoAdapter;
    private String hyid;
    /**
     * Comma-joined list of removed photo entries that the adapter reported as URLs; e.g. removing
     * u1 then u2 gives "u1,u2". It stays "" when nothing of that kind was removed, which the save
     * handler reads as no deletion.
     */
    private String deletedPhotos = "";
    /**
     * Holds the report's original PIC string, or "" when it had none, and is passed unchanged to
     * the update call alongside deletedPhotos.
     */
    private String picList = "";
    /**
     * Built from intent extras in checkIntent; its MEETING_CONTENT decides new versus edit in
     * isNewReport and is the baseline for the unchanged-content check on save.
     */
    private Report report;

    @Override
    protected int getLayoutId() {
        return MeetingResources.layout.mobile_campus_meeting_activity_report_edit;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any extra may be absent and leave its field null; fillForm and isNewReport treat null
        // and empty alike through TextUtils.isEmpty.
        report = new Report();
        report.MEETING_CONTENT = intent.getStringExtra("MEETING_CONTENT");
        report.PIC = intent.getStringExtra("PIC");
        report.MEETING_XLH = intent.getStringExtra("MEETING_XLH");
        report.STATE = intent.getStringExtra("STATE");
        hyid = intent.getStringExtra("HYID");
        //如果网络路径列表不为空
        if(!TextUtils.isEmpty(report.PIC)) {
            picList = report.PIC;
        }
        return true;
    }

    @Override
    public void initView() {
        editContent = (EditText) findViewById(MeetingResources.id.edit_content);
        cameraButton = (ImageView) findViewById(MeetingResources.id.image_camera);
        albumButton = (ImageView) findViewById(MeetingResources.id.image_album);
        photoRecycler = (RecyclerView) findViewById(MeetingResources.id.photoAdapter);
        meetingService = new MeetingApi();
        photoPaths = new ArrayList<>();
        imageCaptureManager = new ImageCaptureManager(this);
        photoAdapter = new PhotoAdapter();
        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoRecycler.setAdapter(photoAdapter);
        // The adapter is given photoPaths before bindReport, because fillForm fills that list and
        // then notifies the adapter.
        photoAdapter.setPhotos(photoPaths);
        bindReport();
    }

    private void bindReport() {
        fillForm(report);
    }

    @Override
    public void initData() {
        // saveButton is assigned in onToolbarInit and starts disabled, so this must run after the
        // toolbar is set up; pre-filled non-blank text enables saving at once.
        if (!TextUtils.isEmpty(editContent.getText().toString().trim())) {
            saveButton.setEnabled(true);
        }
        photoAdapter.setDeleteListener(new PhotoAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                // Only entries the adapter reports as URLs are recorded for deletion on the
                // server; any other entry just leaves the list.
                if(UrlUtil.isUrl(photoAdapter.getPhotoUrl(position))) {
                    if(TextUtils.isEmpty(deletedPhotos)) {
                        deletedPhotos = photoAdapter.getPhotos().get(position);
                    }else {
                        deletedPhotos = deletedPhotos + "," + photoAdapter.getPhotos().get(position);
                    }
                }
                // Removal comes after recording, because the entry is read by position before the
                // list shifts.
                photoAdapter.getPhotos().remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });

        photoAdapter.setItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview list is built from getPhotoUrl for each position, so the browser
                // opens at the tapped index in the same order.
                ArrayList<String> previewPhotos = new ArrayList<>();
                for (int i = 0; i < photoAdapter.getPhotos().size(); i++) {
                    previewPhotos.add(photoAdapter.getPhotoUrl(i));
                }
                PhotoBrowser.browsePhotos((Activity) context, previewPhotos, position, BrowsePhotosActivity.ExtraOperation.NONE);
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                    // Request code 1 must match the camera case in onActivityResult; if
                    // dispatchTakePictureIntent throws IOException, the trace is printed and no
                    // camera starts.
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 59733 must match the album case in onActivityResult.
                startActivityForResult(CameraIntentFactory.createIntent(context, 9), 59733);
            }
        });

        editContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Blank or spaces-only text disables saving even when photos are attached.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editContent.getText().toString();
                List<String> photoList = new ArrayList<>();
                // Only entries whose text contains "storage" go into photoList as uploads; an
                // entry without it, such as one kept from the original PIC string, is not resent.
                for(String photo: photoPaths) {
                    if(photo.contains("storage")) {
                        photoList.add(photo);
                    }
                }
                // Nothing is sent when the text equals the original content, no entry qualified
                // for upload and nothing was deleted; the handler then only shows a toast.
                if(content.equals(report.MEETING_CONTENT)
                        && photoList.size() == 0
                        && TextUtils.isEmpty(deletedPhotos)) {
                    ToastUtil.showIfTopActivity(MeetingReportEditActivity.this, "当前内容未作修改");
                    return;
                }
                // An incoming report with empty content is saved as new under hyid; any other
                // report is updated by its MEETING_XLH.
                if(isNewReport()) {
                    submitNewReport(content, photoList);
                }else {
                    submitEditedReport(content, photoList);
                }

            }
        });

        // Routing navigation through onBackPressed makes the toolbar arrow show the same discard
        // prompt as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void submitNewReport(String content, List<String> photoList) {
        // The loading dialog and the disabled button block a second submit until the
        // single-argument onSuccess dismisses and re-enables them.
        UiHelper.showLoading(context, false);
        saveButton.setEnabled(false);
        meetingService.setSaveReportCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String resultCode, String msg, String response, Object tag) {
                // The reply must equal the quoted text "1", quotes included, to count as success;
                // any other body only shows a failure toast and keeps the page open.
                if(response.equals("\"1\"")) {
                    ToastUtil.showIfTopActivity(MeetingReportEditActivity.this, "会议报告保存成功~");
                    finishWithResult();
                }else {
                    ToastUtil.showIfTopActivity(MeetingReportEditActivity.this, "会议报告保存失败！");
                }
            }

            @Override
            public void onFailure(String url, String resultCode, String msg, Object tag) {
                // Failure messages are shown through the activity title rather than a toast.
                MeetingReportEditActivity.this.setTitle(msg);
            }

            @Override
            public void onSuccess(Object tag) {
                UiHelper.dismissLoading();
                saveButton.setEnabled(true);
            }
        }).saveMeetingReport(hyid, content, photoList);
    }

    private void submitEditedReport(String content, List<String> photoList) {
        UiHelper.showLoading(context, false);
        saveButton.setEnabled(false);
        // Same flow as submitNewReport but through the update callback, which also sends the
        // original picList and the comma-joined deletedPhotos.
        meetingService.setUpdateReportCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String url, String resultCode, String msg, String response, Object tag) {
                if(response.equals("\"1\"")) {
                    ToastUtil.showIfTopActivity(MeetingReportEditActivity.this, "会议报告修改成功~");
                    finishWithResult();
                }else {
                    ToastUtil.showIfTopActivity(MeetingReportEditActivity.this, "会议报告修改失败！");
                }
            }

            @Override
            public void onSuccess(Object tag) {
                UiHelper.dismissLoading();
                saveButton.setEnabled(true);
            }

            @Override
            public void onFailure(String url, String resultCode, String msg, Object tag) {
                MeetingReportEditActivity.this.setTitle(msg);
            }
        }).updateMeetingReport(report.MEETING_XLH, content, photoList, picList, deletedPhotos);
    }

    private void finishWithResult() {
        // RESULT_OK with no data tells the caller to reload; MeetingReportShowActivity reloads on
        // its request code 1.
        setResult(Activity.RESULT_OK, null);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without changing the list.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A camera photo is added to the gallery and inserted at the front, while
                    // album picks are appended at the end in their returned order.
                    imageCaptureManager.galleryAddPic();
                    String photoPath = imageCaptureManager.getCurrentPhotoPath();
                    photoAdapter.getPhotos().add(0, photoPath);
                    // 刷新适配器
                    photoAdapter.notifyDataSetChanged();
                    break;
                case 59733:
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for(String photo: photos) {
                        photoAdapter.getPhotos().add(photo);
                    }
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    private boolean isNewReport() {
        // Only empty or missing incoming content counts as new, so a report with photos but no
        // text is still submitted as new.
        return TextUtils.isEmpty(report.MEETING_CONTENT);
    }

    private void fillForm(@Nullable Report report) {
        // Leaves the form untouched when there is no report or both content and PIC are empty, so
        // a new report starts blank.
        if (report == null || (TextUtils.isEmpty(report.MEETING_CONTENT) && TextUtils.isEmpty(report.PIC))) {
            return;
        }
        editContent.setText(report.MEETING_CONTENT);
        if(!TextUtils.isEmpty(report.PIC)) {
            photoPaths.clear();
            // PIC is comma-separated; e.g. "a,b" becomes the two entries a and b, replacing
            // anything already in photoPaths.
            String[] pics = report.PIC.split(",");
            photoPaths.addAll(Arrays.asList(pics));
            photoAdapter.notifyDataSetChanged();
        }
    }

    private boolean isFormEmpty() {
        // Whitespace-only text with no photos counts as empty.
        return TextUtils.isEmpty(editContent.getText().toString().trim()) && photoPaths.size() <= 0;
    }

    @Override
    public void onBackPressed() {
        // showDiscardDialog returns true when it has shown the prompt; the page then closes only
        // if the user confirms.
        if (!showDiscardDialog()) {
            super.onBackPressed();
        }
    }

    private boolean showDiscardDialog() {
        // Any content, even an unchanged pre-filled report, triggers the prompt.
        if (!isFormEmpty()) {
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

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        saveButton = (TextView) toolbarHelper.getRootView().findViewById(MeetingResources.id.toolBar_text_but);
        saveButton.setBackgroundResource(MeetingResources.drawable.mobile_campus_meeting_report_save);
        saveButton.setGravity(Gravity.CENTER);
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) saveButton.getLayoutParams();
        // Fixed 61 by 26 dp size, converted to pixels for the current screen density.
        params.width = DensityUtil2.dpToPx(this, 61.0F);
        params.height = DensityUtil2.dpToPx(this, 26.0F);
        saveButton.setLayoutParams(params);
        saveButton.setText("完成");
        // Starts disabled; initData and the text watcher enable it once the text is non-blank.
        saveButton.setEnabled(false);
        saveButton.setVisibility(View.VISIBLE);
    }


}
