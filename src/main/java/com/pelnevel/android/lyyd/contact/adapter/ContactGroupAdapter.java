/*
 * Feeds grouped contact search results into an ExpandableListView: each SearchAddressBook is a
 * group, and the entries in its addressBookList are the children. setResults replaces the data and
 * appendResults merges a further page into it. Both end with notifyDataSetChanged so the list
 * redraws. getGroupView opens every group as it draws it. getChildView binds each child's avatar
 * or letter badge, name and chosen phone number, and sends message and call taps to the
 * ContactActionListener given by setListener. Groups and children are found only by position, so
 * ids are positions and are not stable.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactActionListener;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;

import java.util.List;

public class ContactGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Stays null until setResults is called, and getGroupCount treats null as no groups. The list
     * is stored by reference, so appendResults adds to the caller's own list.
     */
    private List<SearchAddressBook> searchResults;
    /**
     * May stay null; both click handlers check it before calling.
     */
    private ContactActionListener listener;

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    public void setResults(List<SearchAddressBook> results) {
        this.searchResults = results;
        notifyDataSetChanged();
    }

    /**
     * Merges a further page. If the first incoming group has the same bmdm as the current last
     * group, its children go onto that last group, and it is removed from results (changing the
     * caller's list) before the rest are added. Example: holding A,B and receiving B',C gives A, B
     * with B' children added, then C. Expects a non-empty results list and at least one group
     * already held, because it reads results.get(0) and the last group.
     */
    public void appendResults(List<SearchAddressBook> results) {
        if(results.get(0).bmdm.equals(getSearchGroup(getGroupCount() - 1).bmdm)) {
            getSearchGroup(getGroupCount() - 1).addressBookList.addAll(results.get(0).addressBookList);
            results.remove(0);
            this.searchResults.addAll(results);
        } else {
            this.searchResults.addAll(results);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return searchResults == null ? 0 : searchResults.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the size of the group's addressBookList. Both branches give the same count,
        // including 0 for an empty list. The list must be non-null.
        return getSearchGroup(groupPosition).addressBookList.isEmpty() ? 0 : getSearchGroup(groupPosition).addressBookList.size();
    }

    public SearchAddressBook getSearchGroup(int groupPosition) {
        return searchResults.get(groupPosition);
    }

    public SearchAddressBook.AddressBookListBean getSearchChild(int groupPosition, int childPosition) {
        return getSearchGroup(groupPosition).addressBookList.get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSearchGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSearchChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is just the position, so it changes when appendResults merges or adds groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the group and child ids above are positions, not keys tied to the data.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ExpandableListView expandableListView = (ExpandableListView) parent;
        // Expanding on every draw keeps all groups open, so collapsing a group does not last.
        expandableListView.expandGroup(groupPosition);
        SearchGroupHolder holder;
        // Inflates and caches the title view only for a fresh row; a recycled row reuses the
        // SearchGroupHolder kept in its tag.
        if(convertView == null) {
            holder = new SearchGroupHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_search_group, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (SearchGroupHolder) convertView.getTag();
        }
        SearchAddressBook groupData = getSearchGroup(groupPosition);
        holder.titleView.setText(groupData.bmmc);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        SearchChildHolder holder;
        // A recycled view with no tag is inflated again, because only rows built here carry a
        // SearchChildHolder.
        if(convertView == null || convertView.getTag() == null) {
            holder = new SearchChildHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_search_child, parent, false);
            holder.avatarView = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.img);
            holder.nameView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.tvName);
            holder.subtitleView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.tvSub);
            holder.iconView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.icon);
            holder.messageButton = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.imgMsg);
            holder.messageButton = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.imgMsg);
            holder.phoneButton = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.imgPhone);
            convertView.setTag(holder);
        } else {
            holder = (SearchChildHolder) convertView.getTag();
        }
        final SearchAddressBook.AddressBookListBean entity = getSearchChild(groupPosition, childPosition);
        // A non-empty TX is appended to the current server URL and loaded as the avatar. Otherwise
        // the letter badge shows the first character of XM, or nothing when XM is empty, and is
        // coloured by child position.
        if(!TextUtils.isEmpty(entity.TX)) {
            ImageUrlBuilder.displayImageWithCallback(0, ServerUrls.getCurrentUrl() + entity.TX, holder.avatarView, ImageUrlBuilder.buildDefaultOptions(true), null);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.avatarView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(entity.XM)) {
                holder.iconView.setText(entity.XM.substring(0, 1));
                setCircleBackground(childPosition, holder.iconView);
            } else {
                holder.iconView.setText("");
                setCircleBackground(childPosition, holder.iconView);
            }
        }
        holder.nameView.setText(entity.XM);
        //联系电话单独处理
        String actualPhone = TextUtils.isEmpty(entity.BDSJH) ? entity.SJHM : entity.BDSJH;
        // actualPhone is BDSJH when that is set, else SJHM. For example, an empty BDSJH with a
        // filled SJHM shows SJHM. When both are empty, the subtitle and both action buttons are
        // hidden.
        if(!TextUtils.isEmpty(actualPhone)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.subtitleView.setText(actualPhone);
        holder.subtitleView.setEnabled(false);
        if(TextUtils.isEmpty(actualPhone)) {
            holder.messageButton.setVisibility(View.GONE);
            holder.phoneButton.setVisibility(View.GONE);
        } else {
            holder.messageButton.setVisibility(View.VISIBLE);
            holder.phoneButton.setVisibility(View.VISIBLE);
        }
        // New listeners are attached on every bind, so a recycled row always acts on the contact
        // it now shows.
        final String finalActualPhone = actualPhone;
        holder.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // Action 0 comes from the message button and 1 from the phone button. Both
                    // pass the chosen number and XLH.
                    listener.onContactAction(0, finalActualPhone, entity.XLH);
                }
            }
        });
        holder.phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onContactAction(1, finalActualPhone, entity.XLH);
                }
            }
        });
        return convertView;
    }

    /**
     * Chooses one of four circle backgrounds by position % 4, so neighbouring rows differ. For
     * example, position 5 gives 1, which is pink. A negative position matches no case and leaves
     * the background as it was.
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class SearchGroupHolder {
        TextView titleView;
    }

    /**
     * Caches the row's view lookups in its tag so binding skips findViewById.
     */
    static class SearchChildHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subtitleView;
        TextView iconView;
        ImageView messageButton;
        ImageView phoneButton;
    }
}
