/*
 * Lists the inspection records for the app given by the appInfo extra, and opens the inspection
 * detail page with the keys InspectionActivity reads. The add button opens that page with
 * addRecord true, and a row opens it with that record's XLH and JCJLMC. Both also pass the app id
 * as yyid and use request code 100. Results are applied by result code alone: 101 renames the row
 * in place, 102 removes the row and refetches, and 103 refetches.
 */
package com.pelnevel.android.lyyd.inspection.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.adapter.InspectionRecordAdapter;
import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;
import com.pelnevel.android.lyyd.inspection.repository.InspectionService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class InspectionRecordActivity extends BaseActivity {

    private ListView listView;
    private TextView addButton;
    private MultiStateView stateView;
    private InspectionRecordAdapter adapter;
    private InspectionService inspectionService;
    private AppInfo appInfo;
    private String appId;

    @Override
    protected int getLayoutId() {
        return InspectionResource.layout.inspection_activity_record;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(InspectionResource.id.common_multi_state_view);
        addButton = (TextView) findView(InspectionResource.id.tvAddRecord);
        listView = (ListView) findView(InspectionResource.id.lvRecord);
        adapter = new InspectionRecordAdapter();
        listView.setAdapter(adapter);
        // The content view is bound once here. loadRecords shows a loading dialog rather than
        // changing the state view.
        bindStateView(stateView);
        inspectionService = new InspectionService();
    }

    @Override
    public void initData() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("addRecord", true);
                bundle.putString("yyid", appId);
                openPageForResult((Activity) context, getString(InspectionResource.string.inspection_detail), bundle, 100);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the list's own adapter, which holds CheckRecord items.
                CheckRecord recordBean = (CheckRecord) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("XLH", recordBean.XLH);
                bundle.putString("JCJLMC", recordBean.JCJLMC);
                bundle.putString("yyid", appId);
                openPageForResult((Activity) context, getString(InspectionResource.string.inspection_detail), bundle, 100);
            }
        });
        // This method only fetches the record list. It runs on open and again
        // after a delete or save.
        loadRecords();
    }

    private void loadRecords() {
        // Success replaces the adapter data. The four-argument onSuccess shows msg as an error
        // toast and leaves the current rows in place.
        inspectionService.getRecordList(new SimpleCallback<CheckRecord>(CheckRecord.class) {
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
            public void onSuccess(String code, String msg, String reqCode, Object dataSource) {
                super.onSuccess(code, msg, reqCode, dataSource);
                showNegativeToast(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String reqCode, ArrayList<CheckRecord> data, Object dataSource) {
                adapter.setData(data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; only a non-null data intent and the result code matter.
        // InspectionActivity passes an Intent with 101, 102 and 103, so data is non-null for
        // those. A plain finish there delivers no data and changes nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String xlh = data.getStringExtra("XLH");
            switch (resultCode) {
                case 101://修改标题
                    String name = data.getStringExtra("JCJLMC");
                    adapter.updateItem(xlh, name);
                    break;
                case 102://删除
                    // The row is removed at once, then the list is refetched from the server.
                    adapter.deleteItem(xlh);
                    loadRecords();
                    break;
                case 103://保存
                    loadRecords();
                    break;
            }
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(InspectionResource.string.inspection_title));
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The appInfo extra must be present, or reading its YYID fails. appId is passed on as
        // yyid, and InspectionActivity uses it as the key for the remembered building.
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        appId = appInfo.getYYID();
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
