/*
 * Fills an IndexableLayout for one page of a department. Contacts from an "addressBookList"
 * section become the indexed content rows. Contacts from a "zhiding" section become a header
 * adapter, and sub-departments become a footer adapter. setData places the incoming typed sections
 * and records in hasItems whether any section had entries. Contact taps from content or header
 * rows go to ContactListener.onContactClick, footer taps go to onDepartmentClick, and the message
 * and call buttons go to onPhoneAction. Each content row shows an avatar or coloured letter badge,
 * the chosen phone number and the two action buttons.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableFooterAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class DepartmentAdapter extends IndexableAdapter<AddressBook.DataListBean.AddressBookListBean> {
    /**
     * May stay null; every callback path checks it before use.
     */
    private ContactListener listener;
    /**
     * Set to true by setData once any section with entries is added; nothing here sets it back to
     * false.
     */
    private boolean hasItems = false;

    /**
     * In onPhoneAction, type is 0 for the message button and 1 for the call button, as bound in
     * onBindContentViewHolder.
     */
    public interface ContactListener {
        void onContactClick(AddressBook.DataListBean.AddressBookListBean contact);
        void onDepartmentClick(AddressBook.DataListBean.DepartmentListBean department);
        void onPhoneAction(int type, String phone, String userId);
    }

    public DepartmentAdapter() {
        super();

        // Registered once in the constructor, so content-row taps reach whatever listener is set
        // later. Taps with a negative originalPosition are dropped.
        setOnItemContentClickListener(new OnItemContentClickListener<AddressBook.DataListBean.AddressBookListBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, AddressBook.DataListBean.AddressBookListBean entity) {
                if(originalPosition < 0) {
                    return;
                }
                if(listener != null) {
                    listener.onContactClick(entity);
                }
            }
        });
    }

    /**
     * Null or empty input returns at once and changes nothing. Otherwise every call adds new
     * header and footer adapters to the layout it is given.
     */
    public void setData(List<AddressBook.DataListBean> departmentList, IndexableLayout indexableLayout) {
        if(departmentList == null || departmentList.size() <= 0) {
            return;
        }
        boolean hasTop = false;
        for(AddressBook.DataListBean data : departmentList) {
            // Numbers each contact with its list position in index, which onBindContentViewHolder
            // uses to pick a badge colour.
            if("addressBookList".equals(data.type) && data.addressBookList.size() > 0) {
                for(int i = 0; i < data.addressBookList.size(); i ++) {
                    data.addressBookList.get(i).index = i;
                }
                // hasTop records that content rows exist, and later decides whether footer names
                // get right padding.
                setDatas(data.addressBookList);
                hasItems = true;
                hasTop = true;
            } else if("zhiding".equals(data.type) && data.zhiding.size() > 0) {
                // A "zhiding" section is numbered the same way but shown through a header adapter,
                // not as indexed content.
                for(int i = 0; i < data.zhiding.size(); i ++) {
                    data.zhiding.get(i).index = i;
                }
                //add header
                addTopHeader(data.zhiding, indexableLayout);
                hasItems = true;
            }
        }
        // A second pass adds footers only after the first pass has settled hasTop, whatever order
        // the sections come in.
        for(AddressBook.DataListBean data : departmentList) {
            if("departmentList".equals(data.type) && data.departmentList.size() > 0) {
                //add footer
                addDepartmentFooter(data.departmentList, indexableLayout, hasTop);
                hasItems = true;
            }
        }
    }

    /**
     * The footer has a null index and the given title. padRight is hasTop from setData.
     */
    private void addDepartmentFooter(List<AddressBook.DataListBean.DepartmentListBean> departments, IndexableLayout indexableLayout, boolean padRight) {
        DepartmentFooterAdapter departmentFooterAdapter = new DepartmentFooterAdapter(null, "部门", departments, padRight);
        departmentFooterAdapter.setOnItemFooterClickListener(new IndexableFooterAdapter.OnItemFooterClickListener<AddressBook.DataListBean.DepartmentListBean>() {
            @Override
            public void onItemClick(View v, int position, AddressBook.DataListBean.DepartmentListBean entity) {
                if(listener != null) {
                    listener.onDepartmentClick(entity);
                }
            }
        });
        indexableLayout.addFooterAdapter(departmentFooterAdapter);
    }

    private void addTopHeader(List<AddressBook.DataListBean.AddressBookListBean> topHeader, IndexableLayout indexableLayout) {
        // Header taps go to the same onContactClick as content rows.
        AddressBookAdapter topHeaderAdapter = new AddressBookAdapter(null, null, topHeader, this);
        topHeaderAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<AddressBook.DataListBean.AddressBookListBean>() {
            @Override
            public void onItemClick(View v, int position, AddressBook.DataListBean.AddressBookListBean entity) {
                if(listener != null) {
                    listener.onContactClick(entity);
                }
            }
        });
        indexableLayout.addHeaderAdapter(topHeaderAdapter);
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    public boolean hasItems() {
        return hasItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Reuses ClassAddressBookAdapter's title holder. onBindTitleViewHolder casts back to that
        // type, so the two must change together.
        return new ClassAddressBookAdapter.TitleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_item_class_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup) {
        return createItemViewHolder(viewGroup);
    }

    /**
     * Builds a content row from the department child layout; onBindContentViewHolder expects this
     * holder type.
     */
    public ContactViewHolder createItemViewHolder(ViewGroup viewGroup) {
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_department_child, viewGroup, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String title) {
        ClassAddressBookAdapter.TitleViewHolder holder = (ClassAddressBookAdapter.TitleViewHolder) viewHolder;
        holder.titleView.setText(title);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, AddressBook.DataListBean.AddressBookListBean entity) {
        // Any other holder type is skipped, leaving the row unbound.
        ContactViewHolder holder = viewHolder instanceof ContactViewHolder ? (ContactViewHolder) viewHolder : null;
        if(holder == null) {
            return;
        }
        // Key for the badge colour: the stored index when it is positive, otherwise a random 1 to
        // 4 (Math.random()*4+1 truncates into 1..4). Index 6 gives 6 % 4 = 2, yellow. The first
        // contact (index 0) gets a random colour that may change on each rebind.
        int iconPosition = entity.index > 0 ? entity.index : (int)(Math.random() * 4 + 1);
        //联系电话单独处理
        String actualPhone = TextUtils.isEmpty(entity.BDSJH) ? entity.SJHM : entity.BDSJH;
        // With no phone from either BDSJH or SJHM, both action buttons are hidden.
        if(TextUtils.isEmpty(actualPhone)) {
            holder.messageButton.setVisibility(View.GONE);
            holder.phoneButton.setVisibility(View.GONE);
        } else {
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.phoneButton.setVisibility(View.VISIBLE);
        }
        final String finalActualPhone = actualPhone;
        // New listeners on each bind keep a recycled row tied to its current entity. Each button
        // passes the chosen number and GH.
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPhoneAction(0, finalActualPhone, entity.GH);
                }
            }
        });
        holder.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPhoneAction(1, finalActualPhone, entity.GH);
                }
            }
        });
        // TX is appended to the current server URL as the avatar source. Without TX, the badge
        // shows the first character of XM, or is blank.
        if(!TextUtils.isEmpty(entity.TX)) {
            ImageUrlBuilder.displayImageWithCallback(0, ServerUrls.getCurrentUrl() + entity.TX, holder.avatarView, ImageUrlBuilder.buildDefaultOptions(true), null);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.avatarView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(entity.XM)) {
                holder.iconView.setText(entity.XM.substring(0, 1));
                setCircleBackground(iconPosition, holder.iconView);
            } else {
                holder.iconView.setText("");
                setCircleBackground(iconPosition, holder.iconView);
            }
        }
        holder.nameView.setText(entity.XM);
        // The subtitle shows actualPhone and is hidden when it is empty. It is also disabled.
        if(!TextUtils.isEmpty(actualPhone)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.subtitleView.setText(actualPhone);
        holder.subtitleView.setEnabled(false);
    }

    /**
     * Same four-colour mapping by position % 4 as the other contact adapters; a negative position
     * leaves the background unchanged.
     */
    private void setCircleBackground(int position, TextView iconView) {
        switch (position % 4) {
            case 0:
                iconView.setBackgroundResource(ContactResources.ColorRes2.green_circle);
                break;
            case 1:
                iconView.setBackgroundResource(ContactResources.ColorRes2.pink_circle);
                break;
            case 2:
                iconView.setBackgroundResource(ContactResources.ColorRes2.yellow_circle);
                break;
            case 3:
                iconView.setBackgroundResource(ContactResources.ColorRes2.blue_circle);
                break;
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subtitleView;
        TextView iconView;
        ImageView messageButton;
        ImageView phoneButton;

        /**
         * Looks up all row views once when the holder is created.
         */
        ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(ContactResources.ContactViewIds.img);
            nameView = (TextView) itemView.findViewById(ContactResources.ContactViewIds.tvName);
            subtitleView = (TextView) itemView.findViewById(ContactResources.ContactViewIds.tvSub);
            iconView = (TextView) itemView.findViewById(ContactResources.ContactViewIds.icon);
            messageButton = (ImageView) itemView.findViewById(ContactResources.ContactViewIds.imgMsg);
            phoneButton = (ImageView) itemView.findViewById(ContactResources.ContactViewIds.imgPhone);
        }
    }

}
