/*
 * Shows a bottom-sheet list of strings and hands the tapped one to a listener, or closes when
 * cancel is pressed. The constructor relies on createView having assigned listView and
 * cancelButton; it then fills the list through ReadAdapter and binds the two click handlers. Rows
 * are inflated with a LayoutInflater built from the constructor's context and are recycled through
 * a ViewHolder stored as the view tag.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

public class SocialDialog extends AbstractBaseDialog {

    private ListView listView;
    private TextView cancelButton;

    private OnItemSelectedListener listener;
    private LayoutInflater inflater;
    private View contentView;

    public interface OnItemSelectedListener {
        public void onItemSelected(String item);
    }

    public SocialDialog(Context context, OnItemSelectedListener listener, List<String> items) {
        super(context);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // listView is assigned in createView, so the view must already be inflated when the
        // constructor reaches this line.
        listView.setAdapter(new ReadAdapter(items));
        setupListeners();
    }

    private void setupListeners() {
        applyWidth(1.0F);
        setBottomGravity();
        setAnimation(AppResources.StyleRes.ExpressionPopupAnim);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                // With no listener a tap does nothing and the dialog stays open; with a listener,
                // the tapped string is delivered before dismiss.
                if (listener != null) {
                    // The parameter shadows the field, so this reads the adapter of the list view
                    // that was clicked.
                    ReadAdapter adapter = (ReadAdapter) listView.getAdapter();
                    if (adapter != null) {
                        String item = (String) adapter.getItem(position);
                        listener.onItemSelected(item);
                        dismiss();
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View createView() {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(
                    AppResources.LayoutRes.social_dialog, null);
            cancelButton = (TextView) contentView.findViewById(AppResources.IdRes2.social_dialog_cancel);
            listView = (ListView) contentView.findViewById(AppResources.IdRes2.social_dialog_lv);
        }
        return contentView;
    }

    public class ReadAdapter extends BaseAdapter {

        List<String> items;

        public ReadAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not tell rows apart; the click handler uses
            // position instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its holder stored as the tag; a recycled row reuses that
            // holder and skips findViewById.
            if (view == null) {
                holder = new ViewHolder();
                // Passing parent with attachToRoot false gives the row the list's layout params
                // without attaching it, since the ListView adds the row itself.
                view = inflater.inflate(AppResources.LayoutRes.social_dialog_item,
                        parent, false);
                holder.textView = (TextView) view.findViewById(AppResources.IdRes2.social_dialog_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The text is set on every call because a recycled row still shows its previous item.
            String item = items.get(position);
            holder.textView.setText(item);
            return view;
        }

        public class ViewHolder {
            private TextView textView;
        }

    }

}
