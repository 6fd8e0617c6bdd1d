/*
 * Shows a titled grid of copy recipients built from NodeSelectorAdapter nodes, with an add hook, a
 * delete icon and per-node selection toggles. Recipients come from setDefaultCopyUserList, which
 * parses paired comma-separated id and name strings, or from setData and addData, which both
 * append. getCopyUserList turns the selected nodes back into one comma-joined string of ids. The
 * adapter is also exposed through getAdapter for direct use.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.NodeSelectorAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

public class CopyViewLayout extends FrameLayout {
    private GridRecyclerView recyclerView;
    private NodeSelectorAdapter adapter;
    private TextView tvTitle;
    private ImageView imgDelete;

    public CopyViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CopyViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_view_copy,this,true);
        recyclerView = (GridRecyclerView) this.findViewById(OaResources.IdRes2.recyclerView);
        tvTitle = (TextView) this.findViewById(OaResources.IdRes2.tvTitle);
        imgDelete = (ImageView) this.findViewById(OaResources.IdRes2.imgDelete);
        adapter = new NodeSelectorAdapter();
        // The delete icon clears the nodes and hides itself with no further condition, and no one
        // is notified.
        imgDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDelete.setVisibility(GONE);
                adapter.resetNodes();
            }
        });
        recyclerView.setAdapter(adapter);
        // Each tap flips the node's isSelected flag and mirrors it onto the tapped checkbox; the
        // selection is read later through getCopyUserList.
        adapter.setOnNodeCheckListener(new NodeSelectorAdapter.OnNodeCheckListener() {
            @Override
            public void onNodeCheck(int position, CheckBox cbCheckNode) {
                SubDepartment.ResultDataBean node = adapter.getNode(position);
                node.isSelected = !node.isSelected;
                cbCheckNode.setChecked(node.isSelected);
            }
        });

    }

    public void setTitleText(String text){
        tvTitle.setText(text);
    }

    public void setOnAddClickListener(NodeSelectorAdapter.OnAddNodeListener addClickListener){
        adapter.setOnAddNodeListener(addClickListener);
    }

    /**
     * Appends exactly like addData; neither method clears existing nodes first.
     */
    public void setData(ArrayList<SubDepartment.ResultDataBean> users){
        adapter.appendNodes(users);
        setDeleteVisibile();
    }

    public void addData(ArrayList<SubDepartment.ResultDataBean> users) {
        adapter.appendNodes(users);
        setDeleteVisibile();
    }

    private void setDeleteVisibile() {
        // Shown only when more than three nodes have been added.
        imgDelete.setVisibility(adapter.getAddedCount() > 3?VISIBLE:GONE);
    }

    /**
     * Joins the GH of each selected node with commas and no trailing separator: "01" and "02" give
     * "01,02", and no selection gives an empty string.
     */
    public String getCopyUserList() {
        StringBuilder selectedUserId = new StringBuilder();
        for (int i = 0; i < adapter.getSelectedNodes().size(); i++) {
            selectedUserId.append(adapter.getSelectedNodes().get(i).GH);
            if (i != adapter.getSelectedNodes().size() - 1) {
                selectedUserId.append(",");
            }
        }
        return  selectedUserId.toString();
    }

    /**
     * 设置抄送人列表
     */
    public void setDefaultCopyUserList(String copyUserNTList, String copyUserNTName, String ownerSelectFlag) {
        // Both strings must be non-empty, or no default users are added. When both contain a
        // comma, ids and names are paired by index, so "01,02" with "N1,N2" yields (01,N1) and
        // (02,N2). If the counts differ, only a log line is written and nothing is added. When
        // only one of the two contains a comma, both whole strings form a single user.
        ArrayList<SubDepartment.ResultDataBean> copyDefaultList = new ArrayList<>();
        if (!TextUtils.isEmpty(copyUserNTList) && !TextUtils.isEmpty(copyUserNTName)) {
            if (copyUserNTList.contains(",") && copyUserNTName.contains(",")){
                String[] ids = copyUserNTList.split(",");
                String[] names = copyUserNTName.split(",");
                if (ids.length == names.length) {
                    for (int i = 0; i < ids.length; i++) {
                        SubDepartment.ResultDataBean bean = createCopyUser(ids[i], names[i]);
                        copyDefaultList.add(bean);
                    }
                } else {
                    LogUtil.d(CopyViewLayout.class,"业务申请默认抄送人员id和姓名数量不一致");
                }
            }else{//单个
                SubDepartment.ResultDataBean bean = createCopyUser(copyUserNTList, copyUserNTName);
                copyDefaultList.add(bean);
            }
        }
        // ownerSelectFlag "1" sets an empty add mode and adds the defaults with type "2"; any
        // other value sets add mode "1" and uses type "3".
        if ("1".equals(ownerSelectFlag)) {
            adapter.setAddMode("");
            adapter.addNodes(copyDefaultList,"2");
        } else {
            adapter.setAddMode("1");
            adapter.addNodes(copyDefaultList,"3");
        }
    }

    /**
     * Sets only GH and XM; TYPE and isSelected keep the bean's defaults.
     */
    private SubDepartment.ResultDataBean createCopyUser(@NonNull String id,@NonNull String name){
        SubDepartment.ResultDataBean bean = new SubDepartment.ResultDataBean();
        bean.GH = id;
        bean.XM = name;
        return bean;
    }

    public NodeSelectorAdapter getAdapter() {
        return adapter;
    }
}
