/*
 * Developer screen that lists three preset server base URLs and, on a tap, stores the chosen one
 * via SchoolPrefs.setServerUrl and closes. initView fills the list and sets the adapter. initData
 * then attaches the click handler, which maps the tapped position back into the same list.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.develop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择服务器环境切换界面
 */

public class ChooseEnvironmentActivity extends BaseActivity {

    /**
     * Item order here is the adapter's order, so a click position indexes straight into this list.
     */
    private List<String> environments = new ArrayList<>();
    private ListView listView;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.develop_activity_chooseenvironment;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("星河端服务器");
    }

    @Override
    public void initView() {
        listView = (ListView) findView(AppResources.IdRes.common_rl_lv);
        listView.setDividerHeight(0);//去掉分割线
        // Rows appear in this order: developer, temporary official, then official.
        environments.add(ServerUrls.DefaultUrls.developerUrl);
        environments.add(ServerUrls.DefaultUrls.tempOfficialUrl);
        environments.add(ServerUrls.DefaultUrls.officialUrl);
        listView.setAdapter(new EnvironmentAdapter(context, environments, AppResources.LayoutRes.school_item));
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any launching intent, since the screen needs no extras.
        return true;
    }

    @Override
    public void initData() {
        // Uses listView, so it depends on initView having run first.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = environments.get(position);
                LogUtil.logByTag(88888, "--->" + item);
                // Saves the raw URL string, then finish closes the screen with no confirmation.
                SchoolPrefs.setServerUrl(item);
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Reuses the school-list item layout, putting each URL into its school-name text view.
     */
    private class EnvironmentAdapter extends CommonAdapter {
        public EnvironmentAdapter(Context context, List<String> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        public void bindSchoolName(ViewHolder holder, String item, int position) {
            holder.setText(AppResources.IdRes.choose_school_tv_school_name, item);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            // CommonAdapter is used raw, so items arrive as Object; the cast holds because
            // environments contains only strings.
            bindSchoolName(holder, (String) item, position);
        }
    }
}
