/*
 * Shows a list-only dialog with two icon-and-label options and routes a tap to a
 * LogoutOrExitListener: the first row triggers onSwitchAccount and the second triggers onExitApp.
 * The icon and label arrays are parallel and indexed by row position. OptionAdapter binds them
 * into rows, each of which caches its child views in a holder.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog.AbstractOnlyListViewDialog;

/**
 * 切换账号和退出app的询问对话框
 */
public class LogoutOrExitDialog extends AbstractOnlyListViewDialog {
    /**
     * Parallel to labels: index i holds the icon for label i, and the click switch assumes index 0
     * is the account switch and index 1 is exit.
     */
    private int[] iconIds = new int[]{AppResources.DrawableRes2.exit, AppResources.DrawableRes2.close};

    private String[] labels = new String[]{"换个号，待会见", "残忍关闭"};

    private LogoutOrExitListener listener;

    public LogoutOrExitDialog(Context context, LogoutOrExitListener listener) {
        super(context);
        this.listener = listener;
        initList();
    }

    private void initList() {
        applyWidth(0.7f);
        setAdapter(new OptionAdapter(context, labels, iconIds));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, taps do nothing; positions other than 0 and 1 also fall
                // through without any action.
                if (listener != null) {
                    switch (position) {
                        case 0:
                            listener.onSwitchAccount();
                            break;
                        case 1:
                            listener.onExitApp();
                            break;
                    }
                }
            }
        });
    }

    static class OptionAdapter extends BaseAdapter {

        private Context context;
        private String[] labels;
        private int[] iconIds;

        public OptionAdapter(Context context, String[] labels, int[] iconIds) {
            this.context = context;
            this.labels = labels;
            this.iconIds = iconIds;
        }

        @Override
        public int getCount() {
            // Row count follows labels, so iconIds needs at least as many entries or getView
            // throws ArrayIndexOutOfBoundsException.
            return labels.length;
        }

        @Override
        public Object getItem(int position) {
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder pattern: a new row stores its looked-up views in its tag, and a recycled row
            // takes them from there instead of searching again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.logout_or_exit_app_dialog_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.titleView.setText(labels[position]);
            viewHolder.iconView.setImageResource(iconIds[position]);
            return convertView;
        }

        /**
         * Holds the title and icon views, found once for each inflated row.
         */
        class ViewHolder {
            TextView titleView;
            ImageView iconView;

            ViewHolder(View itemView) {
                titleView = (TextView) itemView.findViewById(AppResources.IdRes2.logout_or_exit_app_dialog_tv_name);
                iconView = (ImageView) itemView.findViewById(AppResources.IdRes2.logout_or_exit_app_dialog_iv_icon);
            }
        }
    }
}
