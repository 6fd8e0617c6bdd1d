/*
 * Lists the plain files found directly inside the configured storage folders and lets the user
 * open or delete them. initView creates the files list and the selectedPositions map, gives the
 * map to FileAdapter and calls refreshFileList, which rescans disk through scanFolder and resets
 * the adapter. initData wires the item listener: a long press enters selection mode, later taps
 * toggle entries in selectedPositions, and the toolbar delete button removes the selected files
 * after confirmation and rescans. Back presses leave selection mode before closing the page.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.my.adapter.FileAdapter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.FileEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 文件管理
 */

public class FileManagerActivity extends BaseActivityEx {
    /**
     * Created only in onToolbarInit; initData sets its click listener, so onToolbarInit must have
     * run before initData or this is still null.
     */
    private TextView deleteButton;
    private MultiStateView stateView;
    private RecyclerView fileList;
    private FileAdapter adapter;
    /**
     * Positions reported by the adapter's listener are used as indexes into this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<FileEntity> files;
    /**
     * Keys are the selected positions in files; the same instance is passed to the FileAdapter
     * constructor, and the select-all logic compares its size with files.size().
     */
    private SparseArray<Boolean> selectedPositions;
    private CheckBox selectAllBox;

    /**
     * Folders scanned on every refresh, in array order; this refers to the same array object as
     * PathConstants.storageDirs.
     */
    public static final String[] SEARCH_PATHS = PathConstants.storageDirs;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_file_manager;
    }

    @Override
    public void initView() {
        // files must exist before refreshFileList runs, since it clears and refills it.
        files = new ArrayList<>();
        selectedPositions = new SparseArray<>();
        adapter = new FileAdapter(selectedPositions);
        stateView = (MultiStateView) findViewById(AppResources.IdRes2.file_manager_app_state);
        fileList = (RecyclerView) findViewById(AppResources.IdRes2.rv_file_list);
        selectAllBox = (CheckBox) findViewById(AppResources.IdRes2.cb_select_all);

        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.setAdapter(adapter);

        // This rescans all folders, leaves selection mode and chooses the empty
        // or content view.
        refreshFileList();
        adapter.setFiles(files);
    }

    /**
     * The list is rebuilt before notifyDataSetChanged so the adapter redraws the new contents, and
     * the empty or content view is picked from the final count, e.g. zero files across all folders
     * gives showEmptyView.
     */
    private void refreshFileList() {
        files.clear();
        for (String path : SEARCH_PATHS) {
            scanFolder(path);
        }
        adapter.setSelectionMode(false);
        adapter.notifyDataSetChanged();
        if (files.size() == 0) {
            showEmptyView(stateView);
        } else {
            bindStateView(stateView);
        }
    }

    /**
     * Adds only the direct non-directory children of folderPath and never descends into
     * subfolders. File.list() returns null for a missing path or a non-directory, which the null
     * check turns into adding nothing.
     */
    private void scanFolder(String folderPath) {
        File folder = new File(folderPath);
        String[] filenames = folder.list();
        if (filenames != null && filenames.length > 0) {
            for (int i = 0; i < filenames.length; i++) {
                File file = new File(folderPath + File.separator + filenames[i]);
                if (!file.isDirectory()) {//只扫描文件
                    FileEntity entity = new FileEntity();
                    entity.isFile = true;
                    entity.filePath = file.getAbsolutePath();
                    entity.fileName = file.getName();

                    // Formats in the device's default time zone; File.lastModified() returns 0
                    // when the time can't be read, which formats as the start of the epoch.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(file.lastModified());
                    entity.createTime = sdf.format(calendar.getTime());

                    files.add(entity);
                }
            }
        }
    }

    @Override
    public void initData() {
        adapter.setOnItemListener(new FileAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position, CheckBox cb) {
                // In selection mode a tap flips the row's checkbox and mirrors it in
                // selectedPositions; select-all shows checked once every position is selected,
                // e.g. 3 of 3.
                if (adapter.isSelectionMode()) {
                    cb.setChecked(!cb.isChecked());
                    if (cb.isChecked()) {
                        selectedPositions.put(position, true);
                    } else {
                        selectedPositions.remove(position);
                    }
                    selectAllBox.setChecked(selectedPositions.size() >= files.size());
                } else {
                    // Outside selection mode the tap asks FileIntentUtil for an Intent to open the
                    // file; a null Intent shows the 不支持打开 toast instead of starting anything.
                    FileEntity entity = files.get(position);
                    Intent intent = FileIntentUtil.getFileIntent(entity.filePath);
                    if (intent == null) {
                        YBGToastUtil.showNegativeTimed(context, "不支持打开", Toast.LENGTH_SHORT);
                    } else {
                        startActivityWithAnim(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, CheckBox cb) {
                // Acts only outside selection mode: it starts a fresh selection holding just the
                // pressed row and shows the select-all box and delete button; with a single file,
                // select-all is already checked.
                if (!adapter.isSelectionMode()) {
                    selectedPositions.clear();
                    adapter.setSelectionMode(true);
                    selectedPositions.put(position, true);
                    setSelectMode(true);
                    selectAllBox.setChecked(selectedPositions.size() >= files.size());
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected it only toasts; otherwise deletion waits for confirmation
                // in SureCancelDialog.
                if (selectedPositions.size() == 0) {
                    ToastUtil.showIfTopActivity(context, "当前无选定文件！");
                    return;
                }
                new SureCancelDialog(context, "确定删除选定文件？", new SureListener() {
                    @Override
                    public void onSure() {
                        // Deletes by position before the rescan, while positions still index the
                        // current files list; the File.delete() result is ignored, so a file that
                        // could not be removed shows up again after the rescan.
                        for (int i = 0; i < selectedPositions.size(); ++i) {
                            if (selectedPositions.valueAt(i)) {
                                int position = selectedPositions.keyAt(i);
                                new File(files.get(position).filePath).delete();
                            }
                        }
                        // refreshFileList clears files too; the list is rebuilt from disk after
                        // deletion.
                        files.clear();
                        refreshFileList();
                        setSelectMode(false);
                    }
                }).show();
            }
        });
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选定所有
                if (selectedPositions.size() >= files.size()) {
                    // Works as a toggle: when every position is already selected it clears them
                    // all, otherwise it selects every index, e.g. 2 of 5 selected becomes
                    // positions 0 to 4 selected.
                    selectedPositions.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < files.size(); ++i) {
                        selectedPositions.put(i, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The toolbar arrow goes through onBackPressed, so it also leaves selection mode before
        // closing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 根据是否是选定状态显示布局
     *
     * @param isSelected 是否是选定状态
     */
    private void setSelectMode(boolean isSelected) {
        // Only changes visibility of the two controls; the adapter's selection mode is set
        // separately by each caller.
        selectAllBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("文件管理");
        // The delete button starts hidden and appears only when a long press enters selection
        // mode.
        deleteButton = toolbarHelper.setTextButton("删除");
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While selecting, back exits selection mode and drops every selection; only outside
        // selection mode does it close the activity.
        if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            selectedPositions.clear();
            adapter.notifyDataSetChanged();
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
