/*
 * Shows a title, a star rating bar and a description line from one inflated layout, and keeps the
 * chosen star count. The constructor applies the XML title attributes and then installs a rating
 * listener. That listener updates both the stored count and the description, so getStars and
 * isStarFilled reflect the last rating the bar reported.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

/**
 * 评分星星
 */
public class CommentStarView extends FrameLayout {

    /**
     * 星星个数
     */
    private int stars = 0;

    private BaseRatingBar ratingBar;

    /**
     * 标题
     */
    private TextView ratingTitle;

    /**
     * 类型描述
     */
    private TextView ratingDesc;

    public interface CommentCallback {
    }

    private CommentCallback callback;

    public CommentStarView(Context context, AttributeSet attrs) {
	super(context, attrs);

	// Attributes are read once here, and the TypedArray is recycled before any view is touched. A
	// missing title color falls back to a common color resource, and a missing size falls back to
	// 17, which setTextSize treats as scaled pixels.
	TypedArray a = context.getTheme().obtainStyledAttributes(attrs, InspectionResource.styleable.inspection, 0, 0);

	final String strTitle = a.getString(InspectionResource.styleable.inspection_title);
	int titleColor = a.getColor(InspectionResource.styleable.inspection_title_color,
		getResources().getColor(InspectionResource.color.common_color_1));
	float titleSize = a.getFloat(InspectionResource.styleable.inspection_title_size, 17);
	a.recycle();

	// Inflating with no root means the layout's own root layout attributes are not applied;
	// addView below then gives it the FrameLayout defaults.
	View view = LayoutInflater.from(context).inflate(InspectionResource.layout.inspection_comment_starbar, null);
	ratingBar = (BaseRatingBar) view.findViewById(InspectionResource.id.inspection_star);

	ratingTitle = (TextView) view.findViewById(InspectionResource.id.inspection_title);
	if (!TextUtils.isEmpty(strTitle)) {
	    ratingTitle.setText(strTitle);
	}
	ratingTitle.setTextColor(titleColor);
	ratingTitle.setTextSize(titleSize);

	ratingDesc = (TextView) view.findViewById(InspectionResource.id.inspection_desc);

	ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
	    @Override
	    public void onRatingChange(BaseRatingBar ratingBar, float rating) {
		// The cast truncates, so a rating of 2.5 stores 2 while the checks below still see 2.5 and
		// pick the third label. A rating of 0.5 stores 0, so isStarFilled is false, yet the second
		// label is shown.
		stars = (int) rating;
		// Only an exact 0 clears the text, and only an exact 1 gets the first label. Other values
		// up to 2, including those below 1, get the second label; values up to 3 get the third, up
		// to 4 the fourth, and anything above 4 the last.
		if (rating == 0) {
		    ratingDesc.setText("");
		}
		else if (rating == 1) {
		    ratingDesc.setText("很差劲");
		}
		else if (rating <= 2) {
		    ratingDesc.setText("比较差");
		}
		else if (rating <= 3) {
		    ratingDesc.setText("一般般");
		}
		else if (rating <= 4) {
		    ratingDesc.setText("比较好");
		}
		else {
		    ratingDesc.setText("非常好");
		}
	    }
	});
	addView(view);
    }

    public void setCallback(CommentCallback callback) {
	this.callback = callback;
    }

    public void setTitle(String title) {
	if (TextUtils.isEmpty(title)) {
	    ratingTitle.setText("");
	}
	else {
	    ratingTitle.setText(title);
	}
    }

    public void setDesc(String desc) {
	// Text set here is replaced the next time the rating changes.
	if (TextUtils.isEmpty(desc)) {
	    ratingDesc.setText("");
	}
	else {
	    ratingDesc.setText(desc);
	}
    }

    public TextView getRatingTitle() {
	return ratingTitle;
    }

    public TextView getRatingDesc() {
	return ratingDesc;
    }

    public BaseRatingBar getRatingBar() {
	return ratingBar;
    }

    /**
     * 是否已经填写星星
     * 
     * @return boolean
     */
    public boolean isStarFilled() {
	return stars > 0;
    }

    /**
     * 获取星星数
     * 
     * @return int
     */
    public int getStars() {
	return stars;
    }

}
