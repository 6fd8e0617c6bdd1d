/*
 * Binds a list of CommentInfo to rows of one comment layout, showing avatar, name, content and a
 * relative time. The adapter holds the list reference and does not copy it. setDate swaps that
 * reference, and every count and item lookup reads it by position, so the list must not be null
 * when the ListView asks for counts or views.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScoreCommentListAdapter extends BaseAdapter {

	private List<CommentInfo> mDatas;

	private Context mContext;
	private LayoutInflater inflater;

	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private DisplayImageOptions displayAvatarOptions;

	public ScoreCommentListAdapter(Context context, List<CommentInfo> datas) {
		mContext = context;
		mDatas = datas;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged for the ListView to
	 * redraw.
	 */
	public void setDate(List<CommentInfo> data) {
		mDatas = data;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Two types make the ListView keep separate recycle pools for the user's own comments and for
	 * others', matching the 0 and 1 from getItemViewType.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 when the comment's XH equals the logged-in user's id, otherwise 1; getXH must be
		// non-null or the equals call throws.
		if (mDatas.get(position).getXH().equals(UserSession.getCurrentUser().getUserId())){
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		CommentInfo item = (CommentInfo) getItem(position);
		// Views are inflated and cached in the tag only for a fresh row. A recycled row reuses its
		// holder, so every field is set again below.
		if (convertView == null) {
				convertView = inflater.inflate(R.layout.student_score_detail_comment_item, parent, false);
				holder.avatar = (ImageView) convertView.findViewById(R.id.score3_detail_comment_image);
				holder.name = (TextView) convertView.findViewById(R.id.score3_detail_comment_name);
				holder.time = (TextView) convertView.findViewById(R.id.score3_detail_comment_time);
				holder.content = (EmojiconTextView) convertView.findViewById(R.id.score3_detail_comment_nr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageUtils.displayImage(0, com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder.buildPictureUrl(item.getAVATAR()),
                holder.avatar, ImageUtils.buildDefaultOptions(true));
		holder.name.setText(item.getXM());
		holder.content.setText(item.getPLNR());
		// Any exception while converting PLSJ leaves an empty time text and the row still renders.
		try {
			holder.time.setText(DateTimeUtil.getTimeAgo(item.getPLSJ(), ""));
		} catch (Exception e) {
			holder.time.setText("");
		}

		return convertView;
	}


	public class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView time;
		EmojiconTextView content;

	}


}
