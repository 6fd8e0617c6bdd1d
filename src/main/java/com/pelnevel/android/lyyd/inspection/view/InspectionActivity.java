/*
 * Shows one dormitory hygiene inspection record as an expandable list of dormitories for a chosen
 * building, and lets the user rename the record, delete it or score its dormitories. The mode
 * comes from the launching intent. In add mode, initView first creates a record titled with
 * today's date, and when the server returns its id, the building list is loaded. Otherwise the
 * buildings for the given record id load at once. Loading buildings picks one building (the one
 * remembered for this app id, or else the first) and then loads that building's dormitory details,
 * which also decide whether the scored-count bar shows. The caller receives result 101 for a
 * renamed record, 102 for a deleted one and 103 for a saved one.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionExpandableAdapter;
import com.pelnevel.android.lyyd.inspection.dormitory.DormitoryPreferences;
import com.pelnevel.android.lyyd.inspection.entity.DormitoryCheckRecords;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.inspection.repository.InspectionService;
import com.pelnevel.android.lyyd.inspection.widget.InspectionDialog;
import com.pelnevel.android.lyyd.inspection.widget.InspectionHeaderView;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;

import java.util.ArrayList;
import java.util.List;

public class InspectionActivity extends BaseActivity {

    private ExpandableListView listView;
    private RelativeLayout moreLayout;
    private TextView commentView;
    private InspectionHeaderView headerView;
    private InspectionDialog dialog;
    private InspectionService inspectionService;
    private MultiStateView stateView;
    private InspectionExpandableAdapter adapter;
    /**
     * True while the record created by this screen has not yet been kept. It decides the toolbar
     * button text, what back and home do, and which result code a rename sets; the toolbar save
     * button clears it.
     */
    private boolean addRecordMode = false;
    /**
     * Filled from the XLH extra, or in add mode from the create-record response. Every rename,
     * delete and detail load uses it.
     */
    private String recordXlh;//记录id
    private String recordName;//记录名称
    private String appId;
    private String recordType = StoragePaths.submitImageTmpPath;
    private CancelSureDialog saveDialog;
    private CancelSureDialog deleteDialog;
    /**
     * Set by the building picker or by loadBuildings. It is sent to the rank list and add-record
     * pages, and reused to reload details after scoring.
     */
    private String buildingName;//楼栋名称
    /**
     * The dormitory chosen for a photo capture. It is kept in a field because the child click
     * chooses it but only onActivityResult uses it. Nothing here saves it in instance state, so it
     * is null in a recreated activity; the null check there covers that case.
     */
    private RecordsDetail.DatalistBean.DataBean selectedDetail;

    @Override
    protected int getLayoutId() {
        return InspectionResource.layout.inspection_activity;
    }

    @Override
    public void initView() {
        commentView = (TextView) findView(InspectionResource.id.tvComment);
        moreLayout = (RelativeLayout) findView(InspectionResource.id.rlMore);
        listView = (ExpandableListView) findView(InspectionResource.id.exListView);
        stateView = (MultiStateView) findView(InspectionResource.id.common_multi_state_view);
        adapter = new InspectionExpandableAdapter();
        headerView = new InspectionHeaderView(context, listView);
        // The header is added before setAdapter, which older Android versions require. With
        // isSelectable false, taps on the header are not treated as list item clicks.
        listView.addHeaderView(headerView.getView(), null, false);
        listView.setAdapter(adapter);
        dialog = new InspectionDialog(context);
        inspectionService = new InspectionService();

        // In add mode there is no record id yet, so the scored bar is hidden and a record is
        // created first. Its id arrives in saveRecord's callback, which then loads the buildings.
        if (addRecordMode) {//添加记录
            moreLayout.setVisibility(View.GONE);
            bindStateView(stateView);
            String title = DateTimeUtil.getCurTime(DateTimeUtil.formatMonthDay) + "  寝室卫生检查";
            headerView.setText(title);
            saveRecord(title);
        } else {
            headerView.setText(recordName);
            loadBuildings(recordXlh);
        }
    }

    /**
     * Shown when leaving in add mode. Cancel deletes the record just created, and the delete
     * callback finishes with 102. Confirm keeps the record and finishes with 103, so the list
     * screen refetches.
     */
    private void showSaveConfirm() {
        saveDialog = new CancelSureDialog(context, "是否保存记录", new CancelListener() {
            @Override
            public void onCancel() {
                deleteRecord(recordXlh);
            }

            @Override
            public void onSure() {
                setResult(103, new Intent());
                finish();
            }
        });
        saveDialog.show();
    }

    /**
     * Only onSure is overridden, so confirming deletes the record and the delete callback finishes
     * with 102.
     */
    private void showDeleteConfirm() {
        deleteDialog = new CancelSureDialog(context, "是否删除该条记录", new AbstractCustomContentSureCancelDialog(context) {
            @Override
            public void onSure() {
                deleteRecord(recordXlh);
            }
        });
        deleteDialog.show();
    }

    @Override
    public void initData() {
        headerView.setKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 0 is KeyEvent.ACTION_DOWN, so one press of Enter sends one rename and the
                // key-up event does not send another. Returning true consumes the key.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == 0) {
                    // The view is cast to EditText, so this listener can only be attached to an
                    // EditText.
                    EditText editText = (EditText) v;
                    updateRecord(editText.getText().toString(), recordXlh);
                    return true;
                }
                return false;
            }
        });
        headerView.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == InspectionResource.id.tvUpdate) {//修改标题
                    // The new title travels in the clicked view's tag, which must hold a String or
                    // the cast fails.
                    String name = (String) v.getTag();
                    updateRecord(name, recordXlh);
                } else if (id == InspectionResource.id.tvSelect) {//选择楼栋
                    showBuildingPicker();
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys XLH and ldmc match what InspectionRankListActivity.checkIntent reads.
                Bundle bundle = new Bundle();
                bundle.putString("XLH", recordXlh);
                bundle.putString("ldmc", buildingName);
                openPage(context, getString(InspectionResource.string.inspection_rank_list), bundle);
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                RecordsDetail.DatalistBean.DataBean detailBean = adapter.getChildItem(groupPosition, childPosition);
                // TYPE "1" marks a dormitory that can take a new record: a photo is taken first,
                // and the add page opens only after the camera returns. Any other type opens the
                // existing record in comment mode.
                if (detailBean.TYPE.equals("1")) {//可以添加记录
                    selectedDetail = detailBean;
                    // Glide's memory cache and its photo cache directory are both emptied before
                    // each capture, so images Glide loads afterwards are read fresh and not from
                    // either cache.
                    Glide.get(context.getApplicationContext()).clearMemory();
                    FileUtil.deleteRecursively(Glide.getPhotoCacheDir(context));
                    requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            // Request code 59730 is matched in onActivityResult, which continues
                            // to openAddRecord.
                            startActivityForResult(CameraIntentFactory.getCaptureIntent(context, recordType), 59730);
                        }
                    });
                } else {
                    openCommentRecord(detailBean);
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled capture opens nothing and
        // leaves selectedDetail set.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1234) {//评分回调
                // 1234 comes back from either mode of the add-record page. Reloading with the
                // current building refreshes both the list and the scored count.
                loadRecordDetail(recordXlh, buildingName);
            } else if (requestCode == 59730) {
                if (selectedDetail == null) {
                    YBGToastUtil.showNegativeTimed(context, "操作错误，请重试", Toast.LENGTH_SHORT);
                    return;
                }
                openAddRecord(selectedDetail);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the add-record page in new-record mode (comment_state false), keyed by record id,
     * building and the detail's QSH. openCommentRecord opens the same page in comment mode, keyed
     * by the detail's RECORDDETAILXLH instead. Both use request code 1234.
     */
    private void openAddRecord(RecordsDetail.DatalistBean.DataBean detailBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("comment_state", false);
        bundle.putString("recordxlh", recordXlh);
        bundle.putString("ldmc", buildingName);
        bundle.putString("dormitory_name", detailBean.QSH);
        openPageForResult((Activity) context, getString(InspectionResource.string.inspection_add_record), bundle, 1234);
    }

    private void openCommentRecord(RecordsDetail.DatalistBean.DataBean detailBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("comment_state", true);
        bundle.putString("recorddetailxlh", detailBean.RECORDDETAILXLH);
        bundle.putString("dormitory_name", detailBean.QSH);
        openPageForResult((Activity) context, getString(InspectionResource.string.inspection_add_record), bundle, 1234);
    }

    /**
     * 显示楼栋选择器
     */
    private void showBuildingPicker() {
        // The listener is replaced each time the picker opens. A choice updates the header and
        // reloads details, and loadRecordDetail's success also stores it as this app's remembered
        // building.
        dialog.setChooseListener(new InspectionDialog.ChooseListener() {
            @Override
            public void onChoose(String s) {
                buildingName = s;
                headerView.setSelectText(s);
                loadRecordDetail(recordXlh, s);
            }
        });
        dialog.show();

    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The keys match the bundles InspectionRecordActivity builds. Its add button sends only
        // addRecord and yyid, so recordName and recordXlh stay null in add mode until saveRecord
        // fills recordXlh.
        addRecordMode = getIntent().getBooleanExtra("addRecord", false);
        recordName = getIntent().getStringExtra("JCJLMC");
        recordXlh = getIntent().getStringExtra("XLH");
        appId = getIntent().getStringExtra("yyid");
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(InspectionResource.string.inspection_title));
        // One toolbar text button serves both modes: save in add mode and delete otherwise. The
        // click handler reads the flag when clicked.
        if (addRecordMode) {
            toolbarHelper.setTextButton(getString(InspectionResource.string.inspection_save));
        } else {
            toolbarHelper.setTextButton(getString(InspectionResource.string.inspection_delete));
        }
        View textButton = toolbarHelper.getToolbar().findViewById(InspectionResource.id.toolBar_text_but);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addRecordMode) {
                    // Saving needs a non-empty header title. Once the flag is cleared, a back
                    // press before the activity closes just finishes without asking to save, and
                    // the disabled button ignores further taps.
                    if (!TextUtils.isEmpty(headerView.getText())) {
                        addRecordMode = false;
                        v.setEnabled(false);
                        setResult(103, new Intent());
                        finish();
                    } else {
                        showNegativeToast("请输入记录标题");
                    }
                } else {
                    showDeleteConfirm();
                }
            }
        });
    }

    /**
     * 更新记录
     *
     * @param s        记录名称
     * @param recordId 记录id
     */
    private void updateRecord(final String s, final String recordId) {
        // On success the result is set but the screen stays open. In add mode it is 103, because
        // the caller refetches anyway. Otherwise it is 101 with the id and the new title, so the
        // caller updates that one row. The four-argument onSuccess shows the server message as an
        // error toast.
        inspectionService.updateRecordTitle(s, recordId, new SimpleDataCallback<String>(String.class) {
            @Override
            public void onStart(Object dataSource) {
                super.onStart(dataSource);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object dataSource) {
                super.onSuccess(dataSource);
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, String data, Object dataSource) {
                showToast("更新成功");
                if (addRecordMode) {
                    setResult(103, new Intent());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("XLH", recordId);
                    intent.putExtra("JCJLMC", s);
                    setResult(101, intent);//更新成功
                }
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, Object dataSource) {
                super.onSuccess(code, msg, reqCode, dataSource);
                showNegativeToast(msg);
            }
        });
    }

    /**
     * 加载寝室评分记录
     */
    private void loadRecordDetail(String recordId, String ldmc) {
        // On data, this replaces the adapter groups and remembers ldmc under appId in
        // DormitoryPreferences, so the next loadBuildings restores the same building. The scored
        // bar shows only when hadScoreSize is positive; for example, 3 gives "3个寝室已评分". The
        // four-argument onSuccess shows msg as an error toast.
        inspectionService.getRecordDetail(recordId, ldmc, new SimpleDataCallback<RecordsDetail>(RecordsDetail.class) {
            @Override
            public void onStart(Object dataSource) {
                super.onStart(dataSource);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object dataSource) {
                super.onFinish(dataSource);
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, RecordsDetail recordsDetail, Object dataSource) {
                adapter.setGroups(recordsDetail.datalist);
                DormitoryPreferences.saveValue(appId, ldmc);
                if (recordsDetail.hadScoreSize > 0) {//显示已评分数量
                    moreLayout.setVisibility(View.VISIBLE);
                    commentView.setText(String.valueOf(recordsDetail.hadScoreSize) + "个寝室已评分");
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, Object dataSource) {
                super.onSuccess(code, msg, reqCode, dataSource);
                showNegativeToast(msg);
            }
        });
    }

    /**
     * 获取楼栋列表
     *
     * @param s 记录id
     */
    private void loadBuildings(String s) {
        // Uses the full-page state view rather than a loading dialog. The four-argument onSuccess
        // switches that view to its error page.
        inspectionService.getBuildingList(s, new SimpleCallback<Ldmc>(Ldmc.class) {
            @Override
            public void onStart(Object dataSource) {
                super.onStart(dataSource);
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, Object dataSource) {
                super.onSuccess(code, msg, reqCode, dataSource);
                showErrorView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, ArrayList<Ldmc> data, Object dataSource) {
                // The picker always receives the list, even an empty one. With no buildings
                // nothing else loads, and the header selection stays as it was.
                dialog.setLdmcList(data);
                bindStateView(stateView);
                if (!data.isEmpty()) {
                    // The first building is the default, but a name saved for this appId wins:
                    // with buildings [A, B] and B saved, B is shown and loaded. The saved name is
                    // not checked against the list.
                    buildingName = data.get(0).LDMC;
                    String ldmc = DormitoryPreferences.loadValue(appId);
                    if (!TextUtils.isEmpty(ldmc)) {
                        buildingName = ldmc;
                        loadRecordDetail(recordXlh, ldmc);
                        headerView.setSelectText(ldmc);
                    } else {
                        loadRecordDetail(recordXlh, buildingName);
                        headerView.setSelectText(buildingName);
                    }
                }
            }
        });
    }

    /**
     * 删除记录
     *
     * @param s 记录id
     */
    private void deleteRecord(final String s) {
        // On success this finishes with 102 and the deleted id, so InspectionRecordActivity
        // removes that row and refetches.
        inspectionService.deleteRecord(s, new SimpleDataCallback<String>(String.class) {
            @Override
            public void onStart(Object dataSource) {
                super.onStart(dataSource);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object dataSource) {
                super.onSuccess(dataSource);
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, String data, Object dataSource) {
                showToast("删除成功");
                Intent intent = new Intent();
                intent.putExtra("XLH", s);
                setResult(102, intent);//删除
                finish();
            }
        });
    }

    /**
     * 保存记录
     */
    private void saveRecord(String s) {
        // Called only from initView in add mode. Success stores the new id in recordXlh before
        // loadBuildings, because every later rename, delete and detail load needs it.
        inspectionService.createRecord(s, new SimpleDataCallback<DormitoryCheckRecords>(DormitoryCheckRecords.class) {
            @Override
            public void onStart(Object dataSource) {
                super.onStart(dataSource);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object dataSource) {
                super.onSuccess(dataSource);
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, DormitoryCheckRecords recordBean, Object dataSource) {
                if (addRecordMode) {
                    //获取了记录id后将楼栋数据加载进来
                    recordXlh = recordBean.recordXlh;
                    loadBuildings(recordBean.recordXlh);
                } else {
                    showToast("保存成功");
                    setResult(103, new Intent());
                    finish();
                }
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, Object dataSource) {
                super.onSuccess(code, msg, reqCode, dataSource);
                showNegativeToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so each one
        // that was created and is visible is dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow follows the same rule as the back key: it finishes directly, or
        // asks whether to save in add mode.
        if (item.getItemId() == android.R.id.home) {
            if (!addRecordMode) {
                finish();
            } else {
                showSaveConfirm();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In add mode a record already exists on the server, so leaving asks whether to keep it or
        // delete it.
        if (!addRecordMode) {
            finish();
        } else {
            showSaveConfirm();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
