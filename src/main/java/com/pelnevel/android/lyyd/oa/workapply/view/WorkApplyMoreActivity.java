/*
 * Shows all work-apply processes from the "list" extra in a grid and opens the matching
 * application form when one is tapped. checkIntent stores the list, initView hands it to the
 * adapter and picks the empty or content state, and initData attaches the tap handler. When the
 * form returns RESULT_OK, this page also returns RESULT_OK and closes, so a successful submission
 * reaches whichever page opened it.
 */
package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.workapply.adapter.WorkApplyMoreAdapter;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多申请页面，查看所有的申请
 */
public class WorkApplyMoreActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private GridView gridView;
    private WorkApplyMoreAdapter adapter;
    private List<WorkApply> applyList = new ArrayList<>();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_workapply_more;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Replaces the field's empty list with the extra, which is null if the caller sent none.
        applyList = (List<WorkApply>) intent.getSerializableExtra("list");
        Log.e("传送过来的数据",JsonUtils.objectToJsonString(applyList));
        return true;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(OaResources.IdRes2.common_multi_state_view);
        gridView = (GridView) findView(OaResources.IdRes2.apply_grid);
        adapter = new WorkApplyMoreAdapter();
        gridView.setAdapter(adapter);
        adapter.setData(applyList);
        // The empty state depends on the adapter's count after setData, so an empty list shows the
        // empty view instead of a blank grid.
        if(adapter.getCount()==0){
            showEmptyView(stateView);
        }else{
            bindStateView(stateView);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper win){
        super.onToolbarInit(win);
        win.setTitle("更多");
    }

    @Override
    public void initData() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Adapter adapter1 = adapterView.getAdapter();
                // The item comes from the adapter attached to the clicked view, cast to
                // WorkApplyMoreAdapter; a null item opens nothing.
                WorkApply workApply = ((WorkApplyMoreAdapter) adapter1).getItem(i);
                if(workApply!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("processid",workApply.processId);
                    bundle.putString("title",workApply.processName);
                    // processId and processName go to the form as "processid" and "title"; 5347 is
                    // the request code onActivityResult checks for.
                    openPageForResult(WorkApplyMoreActivity.this, RouteConstants.WORK_APPLY_FORM,bundle,5347);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                // Any other request code or a non-OK result leaves this page open.
                case 5347:
                    setResult(RESULT_OK);
                    finish();
            }
        }
    }
}
