/*
 * Shows a centered list of strings, reports the tapped string to a listener, then closes. The list
 * view is built in createView during the superclass constructor. The three-argument constructor
 * then stores the listener and inflater, attaches an adapter over the strings, and installs the
 * click handler, which reads items back from that adapter.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 居中显示的列表的Dialog
 */
public class CenterListDialog extends AbstractBaseDialog {
	private OnItemSelectListener listener;
	private LayoutInflater inflater;
	private View contentView;
	private ListView listView;


	/**
	 * Leaves the list with no adapter or click handler; only the constructor that takes a listener
	 * and strings sets them.
	 */
	public CenterListDialog(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		if (contentView == null) {
			contentView = getLayoutInflater().inflate(
					R.layout.layout_dialog_center_list, null);
			listView = (ListView) contentView.findViewById(R.id.dialog_lv);
		}
		return contentView;
	}

	public CenterListDialog(Context context, OnItemSelectListener listener,
							List<String> strs) {
		super(context);
		this.listener = listener;
		// Must be set before the list draws, because CenterAdapter.getView inflates rows with this
		// field.
		inflater = LayoutInflater.from(context);
		listView.setAdapter(new CenterAdapter(strs));
		setItemClickListener();
	}

	private void setItemClickListener() {
		setCenterGravity();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// With no listener the click is ignored and the dialog stays open.
				if (null != listener) {
					CenterAdapter adapter = (CenterAdapter) parent.getAdapter();
					if (null != adapter) {
						listener.onItemSelected(adapter.getItem(position));
						dismiss();
					}
				}
			}
		});
	}

	public interface OnItemSelectListener {
		void onItemSelected(String item);
	}

	public class CenterAdapter extends BaseAdapter {
		List<String> strs = new ArrayList<>();

		public CenterAdapter(List<String> strs) {
			// A null or empty list keeps the field's empty ArrayList, so getCount returns 0 and
			// nothing fails.
			if (null != strs && !strs.isEmpty()) {
				this.strs = strs;
			}
		}

		@Override
		public int getCount() {
			return null == strs ? 0 : strs.size();
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so clicks are resolved by position instead.
			return 0;
		}

		@Override
		public String getItem(int position) {
			return strs.get(position);
		}

		@Override
		public View getView(int position, View convertView,
							ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.layout_item_dialog_center_list, parent, false);
				holder.textView = (TextView) convertView
						.findViewById(R.id.center_dialog_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String string = strs.get(position);
			holder.textView.setText(string);
			return convertView;
		}

		public class ViewHolder {
			private TextView textView;
		}
	}
}
