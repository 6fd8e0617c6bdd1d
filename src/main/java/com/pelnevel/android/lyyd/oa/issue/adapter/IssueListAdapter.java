/*
 * Feeds an ExpandableListView in which each group is an issue row and its children are the entries
 * in that row's data list. setIssues installs the rows and refreshes the list. Binding a group
 * also expands it and hides its container when the group has no children. Child views show the
 * entry's fields and a checkbox set from ISOPEN. Taps on that checkbox are passed to an optional
 * OnOpenToggleListener along with the group and child positions.
 */
package com.pelnevel.android.lyyd.oa.issue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueList;

import java.util.List;

public class IssueListAdapter extends BaseExpandableListAdapter
{
    /**
     * Null until setIssues is called. Only getGroupCount checks for null; the other accessors
     * index into this list directly.
     */
    private List< IssueList.RowsBean > issues;
    private OnOpenToggleListener childClickListener;

    /**
     * The list reference is stored as given, and notifyDataSetChanged makes the view ask for
     * counts and rows again.
     */
    public void setIssues( List< IssueList.RowsBean > issues )
    {
        this.issues = issues;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount()
    {
        return issues == null ? 0 : issues.size();
    }

    @Override
    public int getChildrenCount( int groupPosition )
    {
        // A group whose data is null counts as having zero children, so getGroupView hides its
        // container and getChildItem is never asked for that group.
        return getGroupItem( groupPosition ).data == null ? 0 : getGroupItem( groupPosition ).data.size();
    }

    @Override
    public Object getGroup( int groupPosition )
    {
        return getGroupItem( groupPosition );
    }

    public IssueList.RowsBean getGroupItem( int groupPosition )
    {
        return issues.get( groupPosition );
    }

    @Override
    public Object getChild( int groupPosition , int childPosition )
    {
        return getChildItem( groupPosition , childPosition );
    }

    public IssueList.RowsBean.DataBean getChildItem( int groupPosition , int childPosition )
    {
        // Has no null check of its own and relies on getChildrenCount having reported more than
        // zero children for this group.
        return getGroupItem( groupPosition ).data.get( childPosition );
    }

    @Override
    public long getGroupId( int groupPosition )
    {
        // The id is just the position. Because hasStableIds returns false, ids do not have to
        // survive data changes.
        return groupPosition;
    }

    @Override
    public long getChildId( int groupPosition , int childPosition )
    {
        // Every child shares id 0, which is acceptable only because hasStableIds returns false.
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView( final int groupPosition , boolean isExpanded , View convertView , final ViewGroup parent )
    {
        Context context = parent.getContext();

        final GroupViewHolder holder;
        ((ExpandableListView)parent).expandGroup(groupPosition);
        // Inflates and caches the child views only when the list has no recycled row to reuse;
        // otherwise it reads the holder stored in the tag.
        if ( convertView == null )
        {
            convertView = LayoutInflater.from( context )
                                        .inflate( OaResources.LayoutRes.mobile_campus_oa_issue_view_group , parent , false );

            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById( OaResources.IdRes2.tvTitle );
            holder.containerLayout = (LinearLayout) convertView.findViewById( OaResources.IdRes2.layoutContainer );

            convertView.setTag( holder );
        }
        else
        {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may carry the state of another
        // group.
        if ( getChildrenCount( groupPosition ) == 0 )
        {
            holder.containerLayout.setVisibility( View.GONE );
        }
        else
        {
            holder.containerLayout.setVisibility( View.VISIBLE );
        }

        final IssueList.RowsBean issue = getGroupItem( groupPosition );
        holder.titleView.setText( issue.name );

        return convertView;
    }

    @Override
    public View getChildView( final int groupPosition , final int childPosition , boolean isLastChild , View convertView , ViewGroup parent )
    {
        Context context = parent.getContext();

        ChildViewHolder holder;

        if ( convertView == null )
        {
            convertView = LayoutInflater.from( context )
                                        .inflate( OaResources.LayoutRes.mobile_campus_oa_issue_view_child , parent , false );

            holder = new ChildViewHolder();
            holder.titleView = (TextView) convertView.findViewById( OaResources.IdRes2.tvTitle );
            holder.locationView = (TextView) convertView.findViewById( OaResources.IdRes2.tvLocation );
            holder.timeView = (TextView) convertView.findViewById( OaResources.IdRes2.tvTime );
            holder.peopleView = (TextView) convertView.findViewById( OaResources.IdRes2.tvPeople );
            holder.stateCheckBox = (CheckBox) convertView.findViewById( OaResources.IdRes2.cbState );

            convertView.setTag( holder );
        }
        else
        {
            holder = (ChildViewHolder) convertView.getTag();
        }

        IssueList.RowsBean.DataBean issueItem = getChildItem( groupPosition , childPosition );
        holder.titleView.setText( issueItem.SUBJECT );
        holder.locationView.setText( issueItem.HYDD );
        holder.timeView.setText( issueItem.HYSJ );
        // A null or empty value hides the view, so recycled rows do not show a previous entry's
        // text.
        if(!TextUtils.isEmpty(issueItem.ZCY)) {
            holder.peopleView.setText(issueItem.ZCY);
            holder.peopleView.setVisibility(View.VISIBLE);
        }
        else {
            holder.peopleView.setVisibility(View.GONE);
        }
        // Only the exact string "1" checks the box; any other value clears it.
        if ( issueItem.ISOPEN.equals( "1" ) )
        {
            holder.stateCheckBox.setChecked( true );
        }
        else
        {
            holder.stateCheckBox.setChecked( false );
        }

        // A new listener is attached on every bind so that it captures this row's positions and
        // not those of the row the view was recycled from.
        holder.stateCheckBox.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                if ( childClickListener != null )
                {
                    childClickListener.onChildClick( v , groupPosition , childPosition );
                }
            }
        } );

        return convertView;
    }

    /**
     * Passing null is allowed; checkbox taps are then ignored.
     */
    public void setChildClickListener( OnOpenToggleListener listener )
    {
        childClickListener = listener;
    }

    @Override
    public boolean isChildSelectable( int groupPosition , int childPosition )
    {
        return true;
    }

    public interface OnOpenToggleListener
    {
        void onChildClick( View view , int groupPosition , int childPosition );
    }

    static class GroupViewHolder
    {
        TextView titleView;
        LinearLayout containerLayout;
    }

    static class ChildViewHolder
    {
        TextView titleView;
        TextView locationView;
        TextView timeView;
        TextView peopleView;

        CheckBox stateCheckBox;
    }
}
