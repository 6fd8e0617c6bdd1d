/*
 * Renders one candidate next step of a procedure as a card with a checkbox, the step name, a
 * five-column grid of user nodes and a delete icon, all backed by one NodeSelectorAdapter created
 * in bindViews. bindNextNode fills the card from a NextNodeConfigBean. setSelectedUsers and the
 * picker callback registered by loadProcedure fill the grid. After any change to the nodes or the
 * checkbox, the current adapter.getSelectedNodes() list is pushed to the SelectionListener, and
 * checkbox changes go to the NodeCheckListener with the step's gatewayType. Both listeners should
 * be set before bindNextNode, since it notifies them at once when the step starts checked.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.NodeSelectorAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public class ProcedureNextView extends BaseWidget {
    private CheckBox cbSelect;
    private TextView tvNodeName;
    private RecyclerView recyclerView;
    private ImageView imgDelete;
    private NodeSelectorAdapter adapter;
    private SelectionListener selectListener;
    private NodeCheckListener checkListener;
    public ProcedureNextView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Registers a callback with the activity under requestCode, so users returned for that code
     * are appended to this card's grid and the new selection is pushed to the parent.
     */
    public void loadProcedure(int requestCode, TodoProcedureActivity activity){
        activity.setResultListener(requestCode, new TodoProcedureActivity.UserPickListener() {
            @Override
            public void onUsersPicked(ArrayList<SubDepartment.ResultDataBean> users) {
                adapter.appendNodes(users);
                // The delete icon appears only past three added nodes: four added shows it, three
                // hides it.
                imgDelete.setVisibility(adapter.getAddedCount() > 3?View.VISIBLE:View.GONE);
                if (selectListener != null){
                    selectListener.onSelectionChanged(adapter.getSelectedNodes());
                }
            }
        });

    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_view_procedure_next,parent,false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        cbSelect = (CheckBox) view.findViewById(OaResources.IdRes2.radio_procedure_campus);
        tvNodeName = (TextView) view.findViewById(OaResources.IdRes2.tvName);
        recyclerView = (RecyclerView) view.findViewById(OaResources.IdRes2.campus_recycler);
        imgDelete = (ImageView) view.findViewById(OaResources.IdRes2.imgDelete);
        adapter = new NodeSelectorAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(),5));
        recyclerView.setAdapter(adapter);

        adapter.setOnNodeCheckListener(new NodeSelectorAdapter.OnNodeCheckListener() {
            @Override
            public void onNodeCheck(int position, CheckBox cbCheckNode) {
                // A tap on a node toggles its selection only while this step's checkbox is checked
                // and a selection listener exists; otherwise the tap changes nothing.
                if (selectListener != null && cbSelect.isChecked()){
                    SubDepartment.ResultDataBean node = adapter.getNode(position);
                    node.isSelected = !node.isSelected;
                    cbCheckNode.setChecked(node.isSelected);
                    selectListener.onSelectionChanged(adapter.getSelectedNodes());
                }
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the nodes follows the same gate as toggling: the step must be checked
                // and a selection listener set.
                if (selectListener != null && cbSelect.isChecked()){
                    imgDelete.setVisibility(View.GONE);
                    adapter.resetNodes();
                    selectListener.onSelectionChanged(adapter.getSelectedNodes());
                }
            }
        });
    }

    public void bindNextNode(final TodoOpenProcess.NextNodeConfigBean config) {
        tvNodeName.setText(config.nodeName);

        // Any value other than "true" leaves the checkbox enabled.
        if (config.gatewayType_disabled.equals("true")) {//禁用
            cbSelect.setEnabled(false);
        } else {
            cbSelect.setEnabled(true);
        }
        // This only turns the box on; when the default flag is empty or not "true", the box keeps
        // whatever state it already had.
        if (!TextUtils.isEmpty(config.gatewayType_defaultChecked) && config.gatewayType_defaultChecked.equals("true")) {//默认选中
            cbSelect.setChecked(true);
            if (checkListener != null){
                checkListener.onNodeChecked(cbSelect.isChecked(),cbSelect.isEnabled(),config.gatewayType);
            }
        }
        // The grid shows when the config carries preset users or when ownerSelectFlag is "1",
        // which lets users be added even with no presets.
        if ((config.selectUserMapList != null && config.selectUserMapList.size() != 0) || "1".equals(config.ownerSelectFlag)) {

            recyclerView.setVisibility(View.VISIBLE);
            adapter.setAddMode(config.ownerSelectFlag);
            setSelectedUsers(config.ownerSelectType,config.selectUserMapList);

        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // CheckBox toggles itself before onClick runs, so isChecked() here is already the new
        // state. The selection list is pushed only when a check listener is also set.
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null){
                    checkListener.onNodeChecked(cbSelect.isChecked(),cbSelect.isEnabled(),config.gatewayType);
                    if (selectListener != null){
                        selectListener.onSelectionChanged(adapter.getSelectedNodes());
                    }
                }
            }
        });

        // Pushes the initial selection for a step that is checked once binding ends, whether from
        // the default flag or an earlier state.
        if (selectListener != null && cbSelect.isChecked()){
            selectListener.onSelectionChanged(adapter.getSelectedNodes());
        }
    }

    public void setAddClickListener(NodeSelectorAdapter.OnAddNodeListener addClickListener) {
        adapter.setOnAddNodeListener(addClickListener);
    }

    public void setOnSelectionListener(SelectionListener listener){
        this.selectListener = listener;
    }

    public void setNodeCheckListener(NodeCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface SelectionListener{
        //选择的节点出现变化
        void onSelectionChanged(ArrayList<SubDepartment.ResultDataBean> selectedNodes);
    }
    public interface NodeCheckListener{
        //通知父层，当前节点有变化
        void onNodeChecked(boolean checked,boolean enabled, String gatewayType);
    }
    /**
     * Converts each preset user into a node with GH from userId, XM from userName and TYPE "1". A
     * null or empty list still reaches addNodes as an empty list, with ownerSelectType passed
     * through unchanged.
     */
    public void setSelectedUsers(String ownerSelectType,List<TodoOpenProcess.NextNodeConfigBean.SelectUserMapListBean> users) {
        ArrayList<SubDepartment.ResultDataBean> userList = new ArrayList<>();
        if (users != null && users.size() > 0){
            for (TodoOpenProcess.NextNodeConfigBean.SelectUserMapListBean user:users) {
                SubDepartment.ResultDataBean bean = new SubDepartment.ResultDataBean();
                bean.GH = user.userId;
                bean.XM = user.userName;
                bean.TYPE = "1" ;
                userList.add(bean);
            }
        }

        adapter.addNodes(userList,ownerSelectType);
        imgDelete.setVisibility(adapter.getAddedCount() > 3?View.VISIBLE:View.GONE);
        if (selectListener != null){
            selectListener.onSelectionChanged(adapter.getSelectedNodes());
        }
    }

    /**
     * Returns the adapter's total node count, not the size of getSelectedNodes().
     */
    public int getSelectedCount() {
        return adapter.getNodeCount();
    }
}
