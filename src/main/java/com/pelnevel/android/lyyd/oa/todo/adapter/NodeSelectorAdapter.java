/*
 * Shows a grid of department or person nodes followed by an add cell, and tracks which nodes are
 * checked. addNodes seeds the list with an initial group that is also kept in selectedNodes, so
 * that group always sits at the front of nodes. appendNodes adds more nodes behind it, and
 * resetNodes drops them again. Binding reads selectMode and addMode to decide whether a node is
 * locked or checkable and whether the add cell is active. Clicks go to the two listeners, which
 * own any later change to a node's isSelected flag.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NodeSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnAddNodeListener addNodeListener;
    private OnNodeCheckListener nodeCheckListener;
    /**
     * Holds every displayed node; the first selectedNodes.size() entries are the initial group
     * from addNodes.
     */
    private ArrayList<SubDepartment.ResultDataBean> nodes = new ArrayList<>();
    /**
     * Only the value "1" enables the add cell; setAddMode changes it without refreshing the list.
     */
    private String addMode = "1";
    /**
     * Holds the initial group passed to addNodes; it is the prefix of nodes and is what resetNodes
     * restores.
     */
    private ArrayList<SubDepartment.ResultDataBean> selectedNodes = new ArrayList<>();
    private String selectMode = "";

    /**
     * Mode "3" pre-checks the incoming nodes by setting isSelected on the caller's beans. Repeated
     * calls keep extending both lists, and the mode from the last call wins.
     */
    public void addNodes(ArrayList<SubDepartment.ResultDataBean> subDepartmentList, String selectMode) {
        if ("3".equals(selectMode)) {
            for (SubDepartment.ResultDataBean node : subDepartmentList) {
                node.isSelected = true;
            }
        }
        selectedNodes.addAll(subDepartmentList);
        nodes.addAll(subDepartmentList);
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /*
       选择节点的数量
     */
    public int getNodeCount() {
        return nodes.size();
    }
    @Override
    public int getItemCount() {
        // Reserves one extra position for the add cell after the last node, so an empty list still
        // shows one cell.
        return nodes != null ? 1 + nodes.size() : 1;
    }
    /*
       已选择的节点数量
     */
    public int getSelectedCount() {
        return getSelectedNodes().size();
    }
    /*
      添加的可选节点数量
     */
    public int getAddedCount() {
        // Counts the nodes appended after the initial group; for example, 3 initial plus 2
        // appended gives 2.
        return nodes.size() - selectedNodes.size();
    }
    public void setAddMode(String addMode) {
        this.addMode = addMode;
    }
    //被选择中的节点
    public ArrayList<SubDepartment.ResultDataBean> getSelectedNodes() {
        ArrayList<SubDepartment.ResultDataBean> result = new ArrayList<>();
        int start = 0;
        // In mode "2" the initial group counts as selected whatever its flags, and the flag scan
        // starts after it. For example, 2 initial nodes plus 3 more with one flagged returns 3
        // nodes. In other modes every node is scanned by its flag.
        if ("2".equals(selectMode)) {
            result.addAll(selectedNodes);
            start = selectedNodes.size();
        }
        for (int i = start; i < nodes.size(); i++) {
            if (nodes.get(i).isSelected) {
                result.add(nodes.get(i));
            }
        }
        return result;
    }
    /*
       点击添加动态添加节点
     */
    public void appendNodes(List<SubDepartment.ResultDataBean> list) {
        // Null or empty input leaves the list and the view unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        // When there are no nodes yet, every item is added and checked with no duplicate test.
        if (nodes.size() == 0) {
            for (SubDepartment.ResultDataBean item : list) {
                item.isSelected = true;
            }
            nodes.addAll(list);
        } else {
            // Duplicates are judged by the bean's equals and hashCode, and only against nodes
            // present before this call, because the set is not updated inside the loop.
            Set<SubDepartment.ResultDataBean> resultSet = new HashSet<>(nodes);
            for (SubDepartment.ResultDataBean item : list) {
                if (!resultSet.contains(item)) {
                    item.isSelected = true;
                    nodes.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Unchecks the initial group and discards every appended node, bringing nodes back to the
     * prefix set by addNodes.
     */
    public void resetNodes() {
        for (SubDepartment.ResultDataBean item : selectedNodes) {
            item.isSelected = false;
        }
        nodes.clear();
        nodes.addAll(selectedNodes);
        notifyDataSetChanged();
    }
    public NodeViewHolder createNodeViewHolder(ViewGroup parent, int viewType) {
        return new NodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mobile_campus_oa_item_procedure_node_selector, parent, false));
    }

    public SubDepartment.ResultDataBean getNode(int position) {
        return nodes.get(position);
    }

    public void bindNodeViewHolder(final NodeViewHolder holder, final int position) {
        // The position one past the last node is the add cell; see getItemCount.
        if (position == nodes.size()) {//add button
            holder.container.setVisibility(View.GONE);
            // The add cell is clickable only in add mode "1" while fewer than 200 nodes are shown.
            // Otherwise its icon and label are hidden and its click listener is cleared, which
            // matters because holders are recycled.
            if (addMode.equals("1") && nodes.size() < 200) {//添加可编辑,小于200可编辑
                holder.addIcon.setVisibility(View.VISIBLE);
                holder.nameLabel.setVisibility(View.VISIBLE);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (addNodeListener != null) {
                            addNodeListener.onAddNode();
                        }
                    }
                });
            } else {
                holder.addIcon.setVisibility(View.GONE);
                holder.nameLabel.setVisibility(View.GONE);
                holder.root.setOnClickListener(null);
            }
            holder.nameLabel.setText("添加");
            holder.nameLabel.setTextColor(Color.parseColor("#b2bdc9"));
        } else {//可以选择的节点
            holder.container.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            // TYPE "0" takes the name from BMMC and any other value takes it from XM. The first
            // character goes into the avatar text and the full name into the label.
            if ("0".equals(getNode(position).TYPE)) {
                holder.nameTv.setText(getNode(position).BMMC.substring(0, 1));
                holder.nameLabel.setText(getNode(position).BMMC);
            } else {
                holder.nameTv.setText(getNode(position).XM.substring(0, 1));
                holder.nameLabel.setText(getNode(position).XM);
            }
            holder.nameLabel.setTextColor(Color.parseColor("#333333"));
            // The checkbox only mirrors isSelected; toggling it is left to the check listener.
            holder.checkBox.setChecked(getNode(position).isSelected);

            // In mode "2" the initial group is locked, with no checkbox and no click action.
            if (position < selectedNodes.size() && "2".equals(selectMode)) {//先到的自动选择
                holder.checkBox.setVisibility(View.GONE);
                holder.root.setOnClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nodeCheckListener != null) {
                            // Passes the bound position and this holder's checkbox to the
                            // listener, which can update both the node and the box.
                            nodeCheckListener.onNodeCheck(position, holder.checkBox);
                        }
                    }
                });
            }
        }
    }

    public void setOnAddNodeListener(OnAddNodeListener addNodeListener) {
        this.addNodeListener = addNodeListener;
    }

    public void setOnNodeCheckListener(OnNodeCheckListener nodeCheckListener) {
        this.nodeCheckListener = nodeCheckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNodeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNodeViewHolder((NodeViewHolder) holder, position);
    }

    public interface OnAddNodeListener {
        public void onAddNode();
    }

    public interface OnNodeCheckListener {
        public void onNodeCheck(int position, CheckBox checkBox);
    }

    /**
     * Looks up the cell's child views once per inflated cell so that binding does not repeat the
     * lookups.
     */
    static class NodeViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView nameTv;
        private ImageView addIcon;
        private TextView nameLabel;
        private View container;
        private CheckBox checkBox;

        public NodeViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameTv = (TextView) itemView.findViewById(IdRes2.choose_name_tv);
            addIcon = (ImageView) itemView.findViewById(IdRes2.add_choose_img);
            nameLabel = (TextView) itemView.findViewById(IdRes2.choose_name);
            container = itemView.findViewById(IdRes2.layout);
            checkBox = (CheckBox) itemView.findViewById(IdRes2.radio_procedure_campus);
        }
    }
}
