/*
 * Shows apps as rows, each with a name, an icon and an add or delete badge. The list passed to the
 * constructor is kept by reference, so changes to it appear after notifyDataSetChanged. type picks
 * the badge for every row at once: 3 shows mobile_campus_delete and any other value shows the add
 * image.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYAppInfo;

import java.util.List;

/**
 *  应用列表的适配器
 * */
public class MobileCampusAppItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<YDXYAppInfo> mDateList;
	/**
	 * Starts at 2, so rows show the add badge until setType(3) is called.
	 */
	private int type=2;

	public MobileCampusAppItemAdapter(Context context, List<YDXYAppInfo> yydxyAppInfo){
		this.mContext = context;
		this.mDateList = yydxyAppInfo;
	}

    /**
     * Does not refresh the rows itself; call notifyDataSetChanged afterwards for the shown rows to
     * change their badge.
     */
    public void setType(int type){
        this.type=type;
    }
	
	@Override
	public int getCount() {
		return mDateList == null ? 0 : mDateList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on each call, but it is replaced by the tagged one when
		// convertView is reused.
		AppItemHolder appItemHolder = new AppItemHolder();
		
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(AppResources.LayoutRes.mobile_campus_apppage_app_item, parent, false);

			appItemHolder.nameView = (TextView)convertView.findViewById(AppResources.IdRes2.appage_app_item_name);
			appItemHolder.iconView = (ImageView)convertView.findViewById(AppResources.IdRes2.appage_app_item_iv);
			appItemHolder.addOrMinusView = (ImageView)convertView.findViewById(AppResources.IdRes2.imgAddOrMinus);
			convertView.setTag(appItemHolder);
		}else{
			appItemHolder = (AppItemHolder)convertView.getTag();
		}
		
		YDXYAppInfo yydxyAppInfo= mDateList.get(position);
		appItemHolder.nameView.setText(yydxyAppInfo.YYMC);
		DisplayOptions options = ImageUrlBuilder.buildOptions(0,
				AppResources.DrawableRes2.default_app_icon, AppResources.DrawableRes2.default_app_icon,
				AppResources.DrawableRes2.default_app_icon, true);
		ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(
						yydxyAppInfo.YYTB), appItemHolder.iconView, options);

        // Both branches set the drawable, so a recycled row never keeps the badge from its
        // previous type.
        if(type==3){
            appItemHolder.addOrMinusView.setImageDrawable(mContext.getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_delete));
        }else{
            appItemHolder.addOrMinusView.setImageDrawable(mContext.getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_addto));
        }

		return convertView;
	}
	
	public class AppItemHolder{
		private TextView nameView;
		private ImageView iconView;
		private ImageView addOrMinusView;
	}
}
