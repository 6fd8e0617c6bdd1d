/*
 * Lets a user either add an inspection record for a dormitory or score an existing record, chosen
 * by the "comment_state" intent extra that checkIntent copies into commentMode. initView and
 * loadRecord build the screen for the chosen mode. In comment mode the record detail is fetched
 * and its text and photos are shown. The shared photoPaths list feeds PhotoAdapter's grid, the
 * submit checks and each submit method. onActivityResult edits that list after the photo picker or
 * browser returns. Submission builds compressed file beans on a background thread and calls
 * InspectionService; a successful "ok" reply sets RESULT_OK and finishes.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.repository.InspectionService;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.widget.CommentStarView;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加检查记录
 */
public class AddRecordActivity extends BaseActivity {

    /**检查内容编辑框*/
    private EmojiconEditText contentEdit;
    /**
     * Its adapter is created once by refreshPhotoGrid; later refreshes only notify it.
     */
    private GridView photoGrid;
    private PhotoAdapter photoAdapter;

    /**标题*/
    private TextView titleView;
    /**
     * Enabled only while photoPaths holds at least one entry, as refreshPhotoGrid sets it after
     * every change to the list.
     */
    private TextView submitButton;

    /**四个评论星级标识*/
    private CommentStarView totalStars;
    /**
     * These three views, like totalStars, are looked up only in comment mode and stay null
     * otherwise; submitComment, submitCommentWithUpload and areAllStarsFilled read them and are
     * reached only in comment mode.
     */
    private CommentStarView cleanStars;
    private CommentStarView briefStars;
    private CommentStarView electStars;

    /**内容最大长度*/
    private final int maxContentLength = 200;

    /**图片路径列表*/
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Scratch list shared by submitRecord and submitCommentWithUpload; each clears it before
     * filling it on its own worker thread.
     */
    private ArrayList<SubmitFileBean> fileBeans = new ArrayList<>();
    /**
     * Set from the "recorddetailxlh" extra. In comment mode an empty value stops loadRecord from
     * fetching anything; it is also sent with every comment.
     */
    private String recordDetailId;
    private String recordId;
    private String buildingName;
    private String dormitoryName;
    /**
     * Raw comma-separated photo identifiers from the loaded detail, sent back unchanged by
     * submitComment when the photos were not edited.
     */
    private String photoUrls = "";
    /**
     * Read through isCommentMode; it must be set by checkIntent before initView, onToolbarInit and
     * the click handlers use it.
     */
    private boolean commentMode = false;
    /**
     * Becomes true once onActivityResult changes the photo list, and then makes the submit button
     * take submitCommentWithUpload instead of submitComment.
     */
    private boolean photosChanged = false;
    /**
     * Filled by submitCommentWithUpload with entries that are not URLs; these are compressed and
     * uploaded on the worker thread.
     */
    private List<String> localPhotoPaths = new ArrayList<>();
    /**
     * Holds identifiers kept from existing network photos plus those returned by the upload. The
     * comma-joined list becomes the photo field of the comment.
     */
    private List<String> uploadedIds = new ArrayList<>();
    private InspectionService recordRepository;
    /**
     * Switched between content, error and record-deleted pages by the detail request callbacks in
     * loadRecord.
     */
    private MultiStateView stateView;
    @Override
    public void initView() {
        // Comment mode keeps the keyboard hidden so the stars and photos are seen first. Add mode
        // opens it at once and pans the window so the focused field stays visible.
        if (isCommentMode()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }else{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Must exist before loadRecord, which is called at the end of this method.
        recordRepository = new InspectionService();
        stateView = (MultiStateView) findView(InspectionResource.id.common_multi_state_view);
        titleView = (TextView) findView(InspectionResource.id.inspection_addrecord_title);
        contentEdit = (EmojiconEditText) findView(InspectionResource.id.inspection_addrecord_content);
        submitButton = (TextView) findView(InspectionResource.id.inspection_addrecord_submit);
        photoGrid = (GridView) findView(InspectionResource.id.inspection_addrecord_gv_chosen_photo_container);
        // Container of the four star rows; it is shown only in comment mode.
        LinearLayout layout = (LinearLayout) findView(InspectionResource.id.inspection_addrecord_comment_container);
        // Star views are looked up only here, so outside comment mode those fields stay null.
        if (isCommentMode()){
            totalStars = (CommentStarView) findView(InspectionResource.id.inspection_addrecord_total_comment);
            cleanStars = (CommentStarView) findView(InspectionResource.id.inspection_addrecord_clean_comment);
            briefStars = (CommentStarView) findView(InspectionResource.id.inspection_addrecord_brief_comment);
            electStars = (CommentStarView) findView(InspectionResource.id.inspection_addrecord_elect_comment);
            layout.setVisibility(View.VISIBLE);
        }else{
            layout.setVisibility(View.GONE);
            // With the star rows gone, the submit button gets 20 dp side margins and a 160 dp top
            // margin, each turned into pixels for this screen's density.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            lp.setMargins(DensityUtil2.dpToPx(this,20.0F),DensityUtil2.dpToPx(this,160.0F),DensityUtil2.dpToPx(this,20.0F),0);
            submitButton.setLayoutParams(lp);
        }
        // Caps typed or pasted content at maxContentLength (200) characters; longer input is cut
        // by the filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxContentLength)};

        contentEdit.setFilters(filters);
        // Runs last because it writes to the views and the repository set up above.
        loadRecord();
    }

    /**
     * In comment mode it loads the existing detail asynchronously. In add mode it seeds the photo
     * list with the temporary submit image path so the grid and the submit button start with one
     * entry. Either way the title is set at once from dormitoryName.
     */
    private void loadRecord() {
        if (isCommentMode()) {
            // A missing detail id only shows a toast; no request is made and the state view is
            // left as it is.
            if (TextUtils.isEmpty(recordDetailId)) {
                showToast("检查记录已删除");
            } else {
                showCancelableLoading();
                recordRepository.getRecordDetail(recordDetailId, new ObjectResponseHandler<CheckedRecordDetail>(CheckedRecordDetail.class) {
                    @Override
                    public void onSuccess(String response_code, String msg, String result, CheckedRecordDetail civArray, Object tag) {
                        // A null parsed body shows the error page even though the request
                        // succeeded.
                        if (civArray != null) {
                            contentEdit.setText(civArray.PY);
                            // Kept raw so submitComment can resend it unchanged if the user does
                            // not edit photos.
                            photoUrls = civArray.TP;
                            if (!TextUtils.isEmpty(civArray.TP)) {
                                List<String> urls = new ArrayList<>();
                                // The TP value is either a single identifier or a comma list. For
                                // example "a,b" gives two entries, each turned into a full address
                                // by buildImageUrl before it joins photoPaths.
                                if (civArray.TP.contains(",")) {
                                    urls.addAll(Arrays.asList(civArray.TP.split(",")));
                                } else {
                                    urls.add(civArray.TP);
                                }
                                for (String url : urls) {
                                    photoPaths.add(ImageUrlBuilder.buildImageUrl(url));
                                }
                                // Runs only when photos were returned, so an empty TP leaves the
                                // grid and button as initView left them.
                                refreshPhotoGrid();
                            }
                            bindStateView(stateView);
                        } else {
                            showErrorView(stateView);
                        }
                    }

                    @Override
                    public void onFail(String response_code, String msg, String result, Object tag) {
                        // Only this response code changes the page; any other failure only ends
                        // the loading indicator in onFinish.
                        if ("3501".equals(response_code)) {
                            // 检查记录已删除
                            attachStateView(stateView, Page.ERROR_RECORD_DELETED.extra(response_code));
                        }
                    }

                    @Override
                    public void onFinish(Object tag) {
                        // Called after success or failure, so the cancelable loading shown before
                        // the request is always closed.
                        dismissLoading();
                    }
                });
            }
        } else {
            String photoPath = StoragePaths.submitImageTmpPath;
            photoPaths.add(photoPath);
            refreshPhotoGrid();
        }
        // An empty or missing dormitory name gives an empty title rather than the "寝室" suffix
        // alone.
        titleView.setText(TextUtils.isEmpty(dormitoryName)?"":dormitoryName+"寝室");
    }

    /**
     * Wires the submit button and the toolbar back arrow; the views it uses must already exist
     * from initView.
     */
    @Override
    public void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the checks so that the toast messages are not
                // covered.
                UiHelper.hideSoftKeyboard(context,contentEdit);
                if (isCommentMode()) {
                    // Comment mode checks in order: at least one photo, then all four star rows
                    // filled, and only then chooses the upload or plain path from photosChanged.
                    if (isPhotoListEmpty()) {
                        YBGToastUtil.showNegative(context, getString(InspectionResource.string.photo_can_not_be_null));
                    } else if (!areAllStarsFilled()) {
                        YBGToastUtil.showNegative(context, getString(InspectionResource.string.invalid_comment_item));
                    } else {
                        if (photosChanged){
                            submitCommentWithUpload();
                        }else{
                            submitComment();
                        }
                    }
                } else {
                    // Add mode needs only a non-empty photo list; the content text may be blank.
                    if (!isPhotoListEmpty()){
                        submitRecord();
                    }else{
                        YBGToastUtil.showNegative(context,getString(InspectionResource.string.content_can_not_be_null));
                    }
                }

            }
        });
        // Sends the toolbar arrow through onBackPressed so it gets the same discard prompt as the
        // hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    /**
     * Compresses every path in photoPaths into StoragePaths.imageDir on a new thread, wraps each
     * result as a file bean and calls addRecord. The loading indicator is shown right after the
     * thread starts, and onFinish closes it.
     */
    private void submitRecord(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> imageUrls = new ArrayList<>();
                for (int i = 0 ; i < photoPaths.size() ; i++){
                    // The compressed copy's path is uploaded, not the photo itself; its file name
                    // becomes the bean's file name.
                    imageUrls.add(ImageUrlBuilder.getCompressedImagePath(photoPaths.get(i), StoragePaths.imageDir));
                }
                fileBeans.clear();
                for (int i = 0 ; i < imageUrls.size() ; i++){
                    File imageFile = new File(imageUrls.get(i));
                    SubmitFileBean fileBean = new SubmitFileBean();
                    fileBean.setFilePath(imageUrls.get(i));
                    fileBean.setFileName(imageFile.getName());
                    // Form keys are numbered from 1, so three photos are sent as pic1, pic2 and
                    // pic3.
                    fileBean.setKeyName("pic"+(i+1));
                    fileBeans.add(fileBean);
                }
                recordRepository.addRecord(recordId,buildingName,
                        dormitoryName,contentEdit.getText().toString(),fileBeans, new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String response_code, String msg, String result, String centerdata, Object tag) {
                        // Only a message of exactly "ok" finishes the screen; any other success
                        // message leaves it open with the loading closed by onFinish.
                        if ("ok".equals(msg)) {
                            showMessageToast("操作成功",Toast.LENGTH_SHORT);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String response_code, String msg, String result, Object tag) {
                        // This code gets a fixed retry message; other failures show the server's
                        // own message.
                        if (response_code.equals("3500")) {
                            showMessage("操作异常，请重试", Toast.LENGTH_SHORT);
                        } else {
                            showMessage(msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFinish(Object tag) {
                        dismissLoading();
                    }
                });
            }
        }).start();
        showLoading(false);
    }

    /**
     * Used when photos were not changed: it resends the loaded photoUrls with the text and the
     * four star counts, so no upload is needed.
     */
    private void submitComment(){
        // Star counts are read on the calling thread and captured as final strings before the
        // worker thread starts.
        final String total = String.valueOf(totalStars.getStars());
        final String clean = String.valueOf(cleanStars.getStars());
        final String brief = String.valueOf(briefStars.getStars());
        final String elect = String.valueOf(electStars.getStars());
        new Thread(new Runnable() {
            @Override
            public void run() {
                recordRepository.commentRecord(contentEdit.getText().toString(),photoUrls,total,clean,brief,elect,
                        recordDetailId, new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String response_code, String msg, String result, String centerdata, Object tag) {
                        if ("ok".equals(msg)) {
                            showMessageToast("操作成功",Toast.LENGTH_SHORT);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String response_code, String msg, String result, Object tag) {
                        if (response_code.equals("3500")) {
                            showMessage("操作异常，请重试", Toast.LENGTH_SHORT);
                        } else {
                            showMessage(msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFinish(Object tag) {
                        dismissLoading();
                    }
                });
            }
        }).start();
        showLoading(false);
    }

    /**
     * Splits photoPaths into identifiers already on the server and local files. It uploads the
     * local files first, if there are any. It then submits one comment whose photo field is all
     * the identifiers joined with commas. With no local files it skips the upload and submits the
     * kept identifiers directly.
     */
    private void submitCommentWithUpload(){
        // Both lists are cleared each time so a second tap does not carry over entries from a
        // failed attempt.
        uploadedIds.clear();
        localPhotoPaths.clear();
        if (photoPaths != null && photoPaths.size() >0) {
            // 网络图片只取其标识，本地图片留待上传
            for (String photoPath : photoPaths){
                if (UrlUtil.isUrl(photoPath)) {
                    try {
                        // Keeps the URL's tail from its last "net-" onward as the identifier. A
                        // URL without "net-" makes lastIndexOf return -1, substring throws, and
                        // that photo is logged and left out.
                        String photoName = photoPath.substring(photoPath.lastIndexOf("net-"));
                        uploadedIds.add(photoName);
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtil.log(getClass(),e.toString());
                    }
                }else{
                    localPhotoPaths.add(photoPath);
                }
            }
        }
        final String total = String.valueOf(totalStars.getStars());
        final String clean = String.valueOf(cleanStars.getStars());
        final String brief = String.valueOf(briefStars.getStars());
        final String elect = String.valueOf(electStars.getStars());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If every photo was already on the server, the else branch submits at once with
                // only the kept identifiers.
                if (localPhotoPaths != null && !localPhotoPaths.isEmpty()) {
                    List<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < localPhotoPaths.size(); i++) {
                        imageUrls.add(ImageUrlBuilder.getCompressedImagePath(localPhotoPaths.get(i), StoragePaths.imageDir));
                    }
                    fileBeans.clear();
                    for (int i = 0; i < imageUrls.size(); i++) {
                        File imageFile = new File(imageUrls.get(i));
                        SubmitFileBean fileBean = new SubmitFileBean();
                        fileBean.setFilePath(imageUrls.get(i));
                        fileBean.setFileName(imageFile.getName());
                        // Keys count only the local files, so two new photos are sent as pic1 and
                        // pic2 whatever their place in the grid.
                        fileBean.setKeyName("pic" + (i + 1));
                        fileBeans.add(fileBean);
                    }
                    recordRepository.uploadPhotos(fileBeans, new SimpleDataCallback<String>(String.class) {
                        @Override
                        public void onSuccess(String response_code, String msg, String result, String data, Object tag) {
                            // Success with empty data, a JSON parse error and an empty "uuid" all
                            // end the same way: a retry toast and the loading closed.
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String imageUUID = jsonObject.optString("uuid", "");
                                    // If the response has no "uuid", the comment is not
                                    // submitted and the upload is reported as failed.
                                    if (!TextUtils.isEmpty(imageUUID)) {
                                        if (imageUUID.contains(",")) {
                                            // Upload identifiers are added after the kept ones.
                                            // For example, two kept identifiers and a reply uuid
                                            // of "c,d" give four identifiers, joined as one comma
                                            // string.
                                            uploadedIds.addAll(Arrays.asList(imageUUID.split(",")));
                                        } else {
                                            uploadedIds.add(imageUUID);
                                        }
                                        final String url = UrlUtil.join(uploadedIds, ",");
                                        recordRepository.commentRecord(contentEdit.getText().toString(), url, total, clean, brief, elect, recordDetailId, new ObjectResponseHandler<String>(String.class) {
                                            @Override
                                            public void onSuccess(String response_code, String msg, String result, String centerdata, Object tag) {
                                                if ("ok".equals(msg)) {
                                                    showMessageToast("操作成功", Toast.LENGTH_SHORT);
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onFail(String response_code, String msg, String result, Object tag) {
                                                if (response_code.equals("3500")) {
                                                    showMessage("操作异常，请重试", Toast.LENGTH_SHORT);
                                                } else {
                                                    showMessage(msg, Toast.LENGTH_SHORT);
                                                }
                                            }

                                            @Override
                                            public void onFinish(Object tag) {
                                                // Closes the loading only after the comment request
                                                // ends, since the upload callback does not close it
                                                // on this path.
                                                dismissLoading();
                                            }
                                        });
                                    } else {
                                        showToast("图片上传失败,请重试");
                                        dismissLoading();
                                    }
                                } catch (Exception e) {
                                    LogUtil.log(getClass(), "图片上传失败" + e.toString());
                                    showToast("图片上传失败,请重试");
                                    dismissLoading();
                                }
                            } else {
                                showToast("图片上传失败,请重试");
                                dismissLoading();
                            }
                        }

                        @Override
                        public void onFail(String response_code, String msg, String result, Object tag) {
                            showToast("图片上传失败,请重试");
                            // An upload failure stops here, so no comment is sent and the user can
                            // tap submit again.
                            dismissLoading();
                        }
                    });
                } else {
                    // Only kept identifiers are sent here; if every URL lacked "net-", this is an
                    // empty join.
                    final String url = UrlUtil.join(uploadedIds, ",");
                    recordRepository.commentRecord(contentEdit.getText().toString(), url, total, clean, brief, elect, recordDetailId, new ObjectResponseHandler<String>(String.class) {
                        @Override
                        public void onSuccess(String response_code, String msg, String result, String centerdata, Object tag) {
                            if ("ok".equals(msg)) {
                                showMessageToast("操作成功", Toast.LENGTH_SHORT);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onFail(String response_code, String msg, String result, Object tag) {
                            if (response_code.equals("3500")) {
                                showMessage("操作异常，请重试", Toast.LENGTH_SHORT);
                            } else {
                                showMessage(msg, Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onFinish(Object tag) {
                            dismissLoading();
                        }
                    });
                }
            }
        }).start();
        showLoading(false);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        if(isCommentMode()) {
            toolbarHelper.setTitle("宿舍评价");
        }else{
            toolbarHelper.setTitle("添加记录");
        }
    }
    @Override
    public boolean checkIntent(Intent intent) {
        commentMode = intent.getBooleanExtra("comment_state", false);
        recordId = intent.getStringExtra("recordxlh");
        recordDetailId = intent.getStringExtra("recorddetailxlh");
        dormitoryName = intent.getStringExtra("dormitory_name");
        buildingName = intent.getStringExtra("ldmc");
        return true;
    }

    private boolean isCommentMode(){
        return commentMode;
    }
    @Override
    protected int getLayoutId() {
        return InspectionResource.layout.inspection_activity_add_record;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but the superclass call below still runs for
        // every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The list returned here replaces photoPaths only when its size differs. For
                // example, holding 5 paths and getting back 4 replaces the list and sets
                // photosChanged; getting back 5 changes nothing.
                case 4818:
                    List<String> photoPaths = data.getStringArrayListExtra("photoUrlList");
                    if (this.photoPaths.size() != photoPaths.size()){
                        this.photoPaths.clear();
                        for (String path : data.getStringArrayListExtra("photoUrlList")){
                            this.photoPaths.add(path);
                        }
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                    break;
                // This request code is the one pickPhotos starts the camera or picker with. The
                // chosen paths are added after the existing ones, and an empty or missing list is
                // ignored.
                case 59733:
                    if (data.getStringArrayListExtra("SELECTED_PHOTOS") != null &&
                            data.getStringArrayListExtra("SELECTED_PHOTOS").size() > 0) {
                        this.photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        refreshPhotoGrid();
                        photosChanged = true;
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * The adapter reads photoPaths directly, so after any change to that list this call must run
     * to redraw the grid and update the submit button's enabled state.
     */
    private void refreshPhotoGrid() {
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(context);
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        if (!isPhotoListEmpty()) submitButton.setEnabled(true);
        else submitButton.setEnabled(false);
    }

    /**
     * Shows each entry of photoPaths as a cell, followed by an "add photo" cell while fewer than
     * maxPhotoCount photos are held.
     */
    private class PhotoAdapter extends BaseAdapter {
        private Context context;

        /**
         * Must agree with the 9 used in pickPhotos; both set the largest photo count the grid
         * accepts.
         */
        private int maxPhotoCount = 9;
        private LayoutInflater inflater;

        public PhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Worked cases: 0 photos give 1 cell, the add tile; 3 photos give 4 cells with the add
            // tile last; 9 photos give 9 cells and no add tile.
            if (photoPaths != null && photoPaths.size() > 0) {
                //若图片数小于最大展示数，则多展示一个添加图片项
                if (photoPaths.size() < maxPhotoCount) {
                    return photoPaths.size() + 1;
                }
                //图片数等于最大值时，不显示添加图片项
                else {
                    return maxPhotoCount;
                }
            } else {
                return 1;
            }
        }

        @Override
        public Object getItem(int position) {
            // Nothing looks items up through this; getView reads photoPaths by position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Logs each position bound, once per cell per layout pass.
            LogUtil.log(getClass(), "position:" + position);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(InspectionResource.layout.post_publish_chosen_photo_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.photoView = (ImageView) convertView.findViewById(InspectionResource.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The cast needs the parent to be a GridViewInScrollView. During its measure pass the
            // cell is returned unbound, so images are not loaded and listeners not set for
            // measuring alone.
            if (((GridViewInScrollView) parent).isOnMeasure) return convertView;
            // Type 0 is the add tile, the cell just after the last photo, which opens the picker
            // instead of the browser.
            if (getItemViewType(position) == 0) {
                ImageUrlBuilder.displayImageWithOptions(AddRecordActivity.this.context, InspectionResource.drawable.add_photo, null, viewHolder.photoView, true, null, 1.0f);
                viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPhotos();
                    }
                });
            } else {
                String photoPath = photoPaths.get(position);
                // Network entries go through buildImageUrl with grey placeholder colours; other
                // entries are loaded as local file paths.
                if (UrlUtil.isUrl(photoPath)) {
                    // 网络图片，通过路径生成图片地址
                    DisplayOptions options = ImageUrlBuilder.buildOptions(0, InspectionResource.color
                            .divider_grey, InspectionResource.color.divider_grey,
                            InspectionResource.color.divider_grey, true);
                    ImageUrlBuilder.displayImage(0,
                            ImageUrlBuilder.buildImageUrl(photoPath), viewHolder.photoView, options);
                } else {
                    // 图片在SD卡中的真实路径
                    ImageUrlBuilder.displayImageWithOptions(AddRecordActivity.this.context, null, photoPath, viewHolder.photoView, true, null, 1.0f);
                }
                viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the browser at the tapped position with delete allowed; its
                        // changed list comes back through onActivityResult.
                        PhotoBrowser.browsePhotos((Activity) context, photoPaths, position, BrowsePhotosActivity.ExtraOperation.DELETE);
                    }

                });
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 3 photos: position 3 equals the count and 3 < 9, so it returns 0;
            // positions 0 to 2 return 1. With 9 photos no position returns 0.
            int photoItemCount = photoPaths.size();
            if (photoItemCount < maxPhotoCount && position == photoItemCount) {
                return 0;
            } else {
                return 1;
            }
        }

        public class ViewHolder {
            private ImageView photoView;
        }
    }
    /**
     * Add mode seeds this list with one entry in loadRecord, so it starts non-empty; in comment
     * mode it stays empty until the detail loads photos or the user adds some.
     */
    private boolean isPhotoListEmpty() {
        return photoPaths.size() <= 0;
    }
    /**
     * Each of the four rows must report a filled star, so one empty row blocks the comment.
     */
    private boolean areAllStarsFilled(){
        return totalStars.isStarFilled() && cleanStars.isStarFilled() &&
                briefStars.isStarFilled() && electStars.isStarFilled();
    }
    /**
     * The free slot count is taken before asking for permissions. For example, 4 held photos let
     * the picker return up to 5 more, keeping the grid at 9 or fewer.
     */
    private void pickPhotos(){
        final int remaining = 9 - photoPaths.size();
        requestCameraAndStoragePermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> permissions) {
                startActivityForResult(CameraIntentFactory.createIntent(context, remaining),
                        59733
                );
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when confirmDiscard showed no dialog; otherwise the
        // dialog's confirm finishes the screen.
        if (!confirmDiscard()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when it showed a confirm dialog. Comment mode always asks. Add mode asks only
     * while photoPaths is non-empty, so with no photos back leaves at once.
     */
    private boolean confirmDiscard() {
        if (isCommentMode()) {
            new SureCancelDialog(context, "放弃此次评分？", new SureListener() {
                @Override
                public void onSure() {
                    finish();
                }
            }).show();
            return true;
        } else {
            if (!isPhotoListEmpty()) {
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
    }
}
