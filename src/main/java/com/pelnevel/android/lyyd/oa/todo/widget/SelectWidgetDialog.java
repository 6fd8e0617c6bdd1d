/*
 * Supplies a dialog body holding a cancel text view and a list view, inflated once and cached.
 * ReadAdapter shows a list of strings, one per row, reusing rows through the view-holder pattern.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

public class SelectWidgetDialog extends AbstractBaseDialog {
    private View contentView;
    private ListView listView;
    private TextView cancelView;
    private LayoutInflater layoutInflater;

    @Override
    protected View createView() {
        // Inflating only while contentView is null means every later call returns the same view,
        // and the fields stay bound to it.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(OaResources.LayoutRes.social_dialog,null);
            cancelView = (TextView) contentView.findViewById(OaResources.IdRes2.social_dialog_cancel);
            listView = (ListView) contentView.findViewById(OaResources.IdRes2.social_dialog_lv);
        }
        return contentView;
    }

    protected SelectWidgetDialog() {
        super(null);
    }


    /**
     * An inner, non-static class, so creating it needs an enclosing dialog instance.
     */
    public class ReadAdapter extends BaseAdapter {
        List<String> items;

        public ReadAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so no rows are shown.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A recycled row reuses the holder stored in its tag and skips findViewById; a new row is
         * inflated without attaching and gets a fresh holder.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(OaResources.LayoutRes.social_dialog_item, viewGroup, false);
                viewHolder.textView = (TextView) view.findViewById(OaResources.IdRes2.social_dialog_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.textView.setText(items.get(i));
            return view;
        }

        public class ViewHolder {
            private TextView textView;
        }
    }
}
