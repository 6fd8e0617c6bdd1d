/*
 * Drives an ExpandableListView of contact sections from a list of InitData. Each group's type
 * string chooses its group layout (yellow page, plain or organisation style) and its child layout
 * (empty placeholder, contact row or name-only row). Which groups start open is kept in a
 * SparseArray keyed by group position. setData and appendData seed it from SearchHistoryStore by
 * group name, and getGroupView applies it to the list by expanding or collapsing groups. On
 * contact rows, the message and call buttons send action code 0 or 1, with the mobile number and
 * user id, to a ContactActionListener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactActionListener;
import com.pelnevel.android.lyyd.contact.ContactResources.ColorRes2;
import com.pelnevel.android.lyyd.contact.ContactResources.ContactLayoutIds;
import com.pelnevel.android.lyyd.contact.ContactResources.ContactViewIds;
import com.pelnevel.android.lyyd.contact.ContactResources.DrawableRes2;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.cache.SearchHistoryStore;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;

import java.util.ArrayList;

public class ContactExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * setData keeps the caller's list itself, so clearData and appendData later change that same
     * list object.
     */
    private ArrayList<InitData> items;
    /**
     * Used only to decide, by group name, whether a group starts expanded.
     */
    private SearchHistoryStore matcher; // 工具类
    private ContactActionListener contactListener; // 联系点击监听器
    /**
     * The key is the group position and the value is whether the group is expanded. A missing key
     * reads as collapsed, because getGroupView calls get with a default of false.
     */
    private SparseArray<Boolean> expandedStates; // 展开状态数组

    public ContactExpandableAdapter() {
        items = new ArrayList<>();
        matcher = new SearchHistoryStore();
        expandedStates = new SparseArray<>();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Out-of-range positions throw from ArrayList.get; there is no bounds check.
        return getGroupData(groupPosition);
    }

    public void setContactListener(ContactActionListener listener) {
        this.contactListener = listener;
    }

    /**
     * 设置全部数据
     */
    public void setData(ArrayList<InitData> data) {
        this.items = data;
        // The states are rebuilt from index 0 for the new list before the view is told to redraw.
        updateExpandedStates(true, data);
        notifyDataSetChanged();
    }

    /**
     * 更新展开状态 是否清空
     */
    private void updateExpandedStates(boolean isClear, ArrayList<InitData> items) {
        // isClear is true for a full replace and false for an append; an append keeps the states
        // already stored for existing groups.
        if (isClear)
            expandedStates.clear();

        // With null or empty input nothing is marked; after a full replace this leaves every group
        // collapsed.
        if (items == null || items.size() <= 0) return;

        // 遍历列表，检查每个名称是否需要展开
        for (int i = 0; i < items.size(); i++) {
            InitData item = items.get(i);
            boolean isOpen = matcher.isGroupExpanded(item.name);

            // 如果需要展开，则将其标记为展开状态
            if (isOpen) {
                // On an append this runs before addAll, so this.items.size() is still the old
                // count and becomes the offset. For example, with 3 existing groups, the second
                // appended item (i = 1) is stored at key 4. Only open groups get an entry, so
                // closed ones fall back to the default of false.
                expandedStates.put(isClear ? i : this.items.size() + i, true);
            }
        }
    }

    /**
     * 设置某个组的展开状态
     */
    public void setGroupExpanded(int groupPosition, boolean isExpanded) {
        // Only records the state; the list view is expanded or collapsed the next time
        // getGroupView runs for that position.
        expandedStates.put(groupPosition, isExpanded);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // On an already empty list this does nothing and sends no change notification.
        if (!items.isEmpty()) {
            items.clear();
            expandedStates.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     */
    public void appendData(ArrayList<InitData> items) {
        // Must come before addAll so that updateExpandedStates computes keys from the pre-append
        // size.
        updateExpandedStates(false, items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Same as items.size() in both branches.
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        InitData groupData = getGroupData(groupPosition);
        // A group with an empty or null type has no children; yellowPage and unknown types also
        // return 0 below. The list matching the type is assumed to be non-null.
        if (groupData == null || TextUtils.isEmpty(groupData.type)) return 0;
        if (groupData.type.equals("yellowPage")) {
            return 0;
        } else if (groupData.type.equals("topContactList")) {
            return groupData.topContactList.isEmpty() ? 0 : groupData.topContactList.size();
        } else if (groupData.type.equals("organizationList")) {
            return groupData.rootOrganization.isEmpty() ? 0 : groupData.rootOrganization.size();
        } else if (groupData.type.equals("classAddressBook")) {
            return groupData.classAddressBook.isEmpty() ? 0 : groupData.classAddressBook.size();
        } else if ("myTeacher".equals(groupData.type)) {
            return groupData.myTeacher.isEmpty() ? 0 : groupData.myTeacher.size();
        }
        return 0;
    }

    /**
     * 获得指定组的数据
     */
    public InitData getGroupData(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        InitData groupData = getGroupData(groupPosition);

        // Uses the same type-to-list mapping as getChildrenCount, so a child position must be
        // below the count returned there. yellowPage and unrecognised types yield null.
        if (groupData.type.equals("yellowPage")) {
            return null;
        } else if (groupData.type.equals("topContactList")) {
            return groupData.topContactList.isEmpty() ? null : (InitData.TopContactListBean) groupData.topContactList.get(childPosition);
        } else if (groupData.type.equals("organizationList")) {
            return groupData.rootOrganization.isEmpty() ? null : (InitData.RootOrganizationBean) groupData.rootOrganization.get(childPosition);
        } else if (groupData.type.equals("classAddressBook")) {
            return groupData.classAddressBook.isEmpty() ? null : (InitData.ClassAddressBookBean) groupData.classAddressBook.get(childPosition);
        } else if ("myTeacher".equals(groupData.type)) {
            return groupData.myTeacher.isEmpty() ? null : (InitData.TopContactListBean) groupData.myTeacher.get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's position is its id, which is why hasStableIds reports false.
        return childPosition;
    }

    /**
     * 组
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        InitData groupData = getGroupData(groupPosition);

        // The parent must be an ExpandableListView, or this cast throws.
        ExpandableListView expandableListView = (ExpandableListView) parent;
        // The stored state is the source of truth. If the list view disagrees, it is expanded or
        // collapsed here, so a group marked open by the search history opens the first time it is
        // drawn.
        boolean isGroupExpand = expandedStates.get(groupPosition, false);

        if (isGroupExpand && !expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.expandGroup(groupPosition);
        } else if (!isGroupExpand && expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.collapseGroup(groupPosition);
        }

        GroupViewHolder groupViewHolder;
        OrganizeGroupViewHolder organizeViewHolder;
        YellowGroupViewHolder yellowGroupViewHolder;
        // The group types 0 to 2 match getGroupTypeCount, so a recycled convertView always carries
        // the holder class of the same case and the tag cast holds.
        switch (getGroupType(groupPosition)) {
            case 0:
                // 黄页组显示(区别与普通的组，样式不同)
                if (convertView == null) {
                    yellowGroupViewHolder = new YellowGroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(ContactLayoutIds.mobile_campus_contact_view_group_yellow, parent, false);
                    yellowGroupViewHolder.titleView = (TextView) convertView.findViewById(ContactViewIds.tvTitle);
                    convertView.setTag(yellowGroupViewHolder);
                } else {
                    yellowGroupViewHolder = (YellowGroupViewHolder) convertView.getTag();
                }
                yellowGroupViewHolder.titleView.setText(groupData.name);

                break;
            case 1:
                // 加载普通的组View
                if (convertView == null) {
                    groupViewHolder = new GroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(ContactLayoutIds.mobile_campus_contact_view_group, parent, false);
                    groupViewHolder.containerView = (LinearLayout) convertView.findViewById(ContactViewIds.layoutContainer);
                    groupViewHolder.titleView = (TextView) convertView.findViewById(ContactViewIds.tvTitle);
                    groupViewHolder.arrowView = (ImageView) convertView.findViewById(ContactViewIds.iv_expand_collapse);
                    convertView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (GroupViewHolder) convertView.getTag();
                }

                // 隐藏没数据的组
                if (this.getChildrenCount(groupPosition) == 0) {
                    groupViewHolder.containerView.setVisibility(View.GONE);
                } else {
                    groupViewHolder.containerView.setVisibility(View.VISIBLE);
                }

                groupViewHolder.titleView.setText(groupData.name);
                // The arrow follows expandedStates, not the isExpanded argument, so it matches
                // whatever state was just applied above.
                if (isGroupExpand)
                    groupViewHolder.arrowView.setImageResource(DrawableRes2.arrow_up);
                else
                    groupViewHolder.arrowView.setImageResource(DrawableRes2.arrow_down);

                break;
            case 2:
                // 加载组织机构的组View(区别与普通的组，样式不同)
                if (convertView == null) {
                    organizeViewHolder = new OrganizeGroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(ContactLayoutIds.mobile_campus_contact_view_group_organize, parent, false);
                    organizeViewHolder.containerView = (LinearLayout) convertView.findViewById(ContactViewIds.layoutContainer);
                    organizeViewHolder.titleView = (TextView) convertView.findViewById(ContactViewIds.tvTitle);
                    organizeViewHolder.arrowView = (ImageView) convertView.findViewById(ContactViewIds.iv_expand_collapse);
                    convertView.setTag(organizeViewHolder);
                } else {
                    organizeViewHolder = (OrganizeGroupViewHolder) convertView.getTag();
                }

                // 隐藏没数据的组
                if (this.getChildrenCount(groupPosition) == 0) {
                    organizeViewHolder.containerView.setVisibility(View.GONE);
                } else {
                    organizeViewHolder.containerView.setVisibility(View.VISIBLE);
                }

                organizeViewHolder.titleView.setText(groupData.name);
                if (isGroupExpand)
                    organizeViewHolder.arrowView.setImageResource(DrawableRes2.arrow_up);
                else
                    organizeViewHolder.arrowView.setImageResource(DrawableRes2.arrow_down);

                break;
        }
        return convertView;
    }

    /**
     * 返回组类型
     */
    @Override
    public int getGroupType(int groupPosition) {
        // An empty or null type, yellowPage, and any unrecognised type all use the yellow-page
        // style (0). topContactList is the only plain style (1), and the three list-of-entries
        // types share the organisation style (2).
        InitData entity = getGroupData(groupPosition);
        if (TextUtils.isEmpty(entity.type)) {
            return 0;  // 没有类型时按黄页组处理
        }
        switch (entity.type) {
            case "topContactList":
                return 1;  // 普通组
            case "organizationList":
            case "classAddressBook":
            case "myTeacher":
                return 2;  // 组织机构样式的组
            case "yellowPage":
                return 0;  // 黄页组
            default:
                return 0;  // 默认返回黄页组
        }
    }

    /**
     * 子项
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        InitData groupData = getGroupData(groupPosition);

        ChildViewHolder childViewHolder;
        OrganizeChildViewHolder organizeChildViewHolder;
        EmptyChildViewHolder emptyChildViewHolder;
        // Child types 0 to 4 match getChildTypeCount, so the framework only passes back a
        // convertView built for the same case.
        int childType = getChildType(groupPosition, childPosition);
        switch (childType) {
            case 0: // 没有子项的组，使用空View占位
                // Empty groups get a plain untagged View with a holder attached only so that it
                // can be recognised and reused.
                if (convertView == null || convertView.getTag() == null) {
                    convertView = new View(context); // 创建空的View作为替代
                    emptyChildViewHolder = new EmptyChildViewHolder();
                    emptyChildViewHolder.placeholderView = new View(context);
                    convertView.setTag(emptyChildViewHolder);
                } else {
                    emptyChildViewHolder = (EmptyChildViewHolder) convertView.getTag();
                }
                break;
            case 1:
            case 4:
                // 加载常用联系人(1)和我的老师(4)子项
                if (convertView != null && convertView.getTag() != null) {
                    childViewHolder = (ChildViewHolder) convertView.getTag();
                } else {
                    childViewHolder = new ChildViewHolder();
                    convertView = LayoutInflater.from(context).inflate(ContactLayoutIds.mobile_campus_contact_view_child, parent, false);
                    childViewHolder.avatarView = (ImageView) convertView.findViewById(ContactViewIds.img);
                    childViewHolder.nameView = (TextView) convertView.findViewById(ContactViewIds.tvName);
                    childViewHolder.iconView = (TextView) convertView.findViewById(ContactViewIds.icon);
                    childViewHolder.phoneView = (TextView) convertView.findViewById(ContactViewIds.tvSub);
                    childViewHolder.msgView = (ImageView) convertView.findViewById(ContactViewIds.imgMsg);
                    childViewHolder.callView = (ImageView) convertView.findViewById(ContactViewIds.imgPhone);
                    convertView.setTag(childViewHolder);
                }

                // 保存用户ID
                String userId;
                String phone;
                String avatarUrl;
                String name;
                InitData.TopContactListBean contactBean;

                // The two contact sources fill the same row from different fields. For
                // topContactList the subtitle is INTRO and the id is SCYHID; for myTeacher they
                // are ZW and GH. The subtitle is not the mobile number, which comes from BDSJH or
                // SJHM below.
                if (childType == 1) {
                    contactBean = groupData.topContactList.get(childPosition);
                    phone = contactBean.INTRO;
                    userId = contactBean.SCYHID;
                    avatarUrl = contactBean.TX;
                    name = contactBean.XM;
                } else {
                    contactBean = groupData.myTeacher.get(childPosition);
                    phone = contactBean.ZW;
                    userId = contactBean.GH;
                    avatarUrl = contactBean.TX;
                    name = contactBean.XM;
                }

                // 绑定各种信息
                if (TextUtils.isEmpty(phone)) {
                    // A null subtitle becomes an empty string, so a recycled row never keeps the
                    // previous row's text.
                    phone = "";  // 设置默认值为空
                }
                childViewHolder.phoneView.setText(phone);

                // 显示用户头像或头像首字母
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // TX is a relative path and is prefixed with the current server URL. When an
                    // avatar exists the initial badge is hidden, and when it does not the avatar
                    // is hidden, so only one of them is visible at a time.
                    ImageUrlBuilder.displayImageWithCallback(0, ServerUrls.getCurrentUrl() + avatarUrl, childViewHolder.avatarView,
                            ImageUrlBuilder.buildDefaultOptions(true), null);
                    childViewHolder.avatarView.setVisibility(View.VISIBLE);
                    childViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    childViewHolder.avatarView.setVisibility(View.GONE);
                    childViewHolder.iconView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(name)) {
                        String id;
                        id = name.substring(0, 1);  // 设置名字的首字母
                        childViewHolder.iconView.setText(id);

                        // 根据索引设置圆形背景
                        setCircleBackground(childPosition, childViewHolder.iconView);
                    } else {
                        childViewHolder.iconView.setText("");
                        // 根据索引设置圆形背景
                        setCircleBackground(childPosition, childViewHolder.iconView);
                    }
                }
                childViewHolder.nameView.setText(name);  // 绑定用户名字

                // 绑定手机号
                String mobile = TextUtils.isEmpty(contactBean.BDSJH) ? contactBean.SJHM : contactBean.BDSJH;
                if (TextUtils.isEmpty(mobile)) {
                    childViewHolder.msgView.setVisibility(View.GONE);
                    childViewHolder.callView.setVisibility(View.GONE);
                } else {
                    childViewHolder.msgView.setVisibility(View.VISIBLE);
                    childViewHolder.callView.setVisibility(View.VISIBLE);
                }

                // 绑定点击短信按钮的操作
                String phoneForClick = mobile;
                String idForClick = userId;
                childViewHolder.msgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contactListener != null) {
                            // 操作类型0：短信，传递手机号和用户ID
                            contactListener.onContactAction(0, phoneForClick, idForClick);
                        }
                    }
                });
                // 绑定点击拨打电话按钮的操作
                childViewHolder.callView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contactListener != null) {
                            // 操作类型1：拨打电话，传递手机号和用户ID
                            contactListener.onContactAction(1, phoneForClick, idForClick);
                        }
                    }
                });

                break;

            case 2: //加载组织机构子项
                if (convertView != null && convertView.getTag() != null) {
                    organizeChildViewHolder = (OrganizeChildViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(ContactLayoutIds.mobile_campus_contact_view_child_organize, parent, false);
                    organizeChildViewHolder = new OrganizeChildViewHolder();
                    organizeChildViewHolder.nameView = (TextView) convertView.findViewById(ContactViewIds.tvName);
                    organizeChildViewHolder.dividerView = convertView.findViewById(ContactViewIds.viewDivider);
                    convertView.setTag(organizeChildViewHolder);
                }
                // Organisation rows show only BMMC, and the divider is shown on the group's last
                // child only.
                InitData.RootOrganizationBean bean = groupData.rootOrganization.get(childPosition);
                organizeChildViewHolder.nameView.setText(bean.BMMC);
                if (isLastChild)
                    organizeChildViewHolder.dividerView.setVisibility(View.VISIBLE);
                else
                    organizeChildViewHolder.dividerView.setVisibility(View.GONE);

                break;
            case 3: // 班级通讯录子项

                if (convertView != null && convertView.getTag() != null) {
                    organizeChildViewHolder = (OrganizeChildViewHolder) convertView.getTag();
                } else {
                    // Class rows reuse the organisation child layout and holder, but show BJMC
                    // instead.
                    convertView = LayoutInflater.from(context).inflate(ContactLayoutIds.mobile_campus_contact_view_child_organize, parent, false);
                    organizeChildViewHolder = new OrganizeChildViewHolder();
                    organizeChildViewHolder.nameView = (TextView) convertView.findViewById(ContactViewIds.tvName);
                    organizeChildViewHolder.dividerView = convertView.findViewById(ContactViewIds.viewDivider);
                    convertView.setTag(organizeChildViewHolder);
                }

                InitData.ClassAddressBookBean bean2 = groupData.classAddressBook.get(childPosition);
                organizeChildViewHolder.nameView.setText(bean2.BJMC);

                break;
        }
        return convertView;
    }

    /**
     * Same four-colour cycle as the class list adapter, keyed here by child position: 0 green, 1
     * pink, 2 yellow, 3 blue.
     */
    private void setCircleBackground(int position, TextView textView) {
        switch (position % 4) {
            case 0:
                textView.setBackgroundResource(ColorRes2.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(ColorRes2.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(ColorRes2.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(ColorRes2.blue_circle);
                break;
        }
    }

    /**
     * 返回子项类型
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The type string is read without a null check in the first branches, so a group must have
        // a type when its children are drawn. yellowPage and unrecognised types map to the empty
        // placeholder.
        InitData groupData = getGroupData(groupPosition);
        if (groupData.type.equals("yellowPage")) {
            return 0;
        } else if (groupData.type.equals("topContactList")) {
            return 1;
        } else if (groupData.type.equals("organizationList")) {
            return 2;
        } else if (groupData.type.equals("classAddressBook")) {
            return 3;
        } else if ("myTeacher".equals(groupData.type)) {
            return 4;
        }
        return 0;  // 默认返回0
    }

    @Override
    public int getChildTypeCount() {
        // Five child layouts: placeholder (0), contact row (1 and 4), organisation (2) and class
        // (3).
        return 5;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupTypeCount() {
        // Three group layouts, matching the values returned by getGroupType.
        return 3;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and change when the list is replaced or appended to.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, including empty placeholders, is reported as selectable.
        return true;
    }

    static class YellowGroupViewHolder {
        TextView titleView;
    }

    /**
     * Same fields as OrganizeGroupViewHolder, but a separate class, so each group layout's tag
     * casts back to its own holder type.
     */
    static class GroupViewHolder {
        LinearLayout containerView;
        TextView titleView;
        ImageView arrowView;
    }

    static class OrganizeGroupViewHolder {
        LinearLayout containerView;
        TextView titleView;
        ImageView arrowView;
    }

    static class ChildViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView phoneView;
        TextView iconView;
        ImageView msgView;
        ImageView callView;
    }

    static class EmptyChildViewHolder {
        View placeholderView;  // 用于占位的空视图
    }

    static class OrganizeChildViewHolder {
        TextView nameView;
        View dividerView;
    }
}
