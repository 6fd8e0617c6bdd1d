/*
 * Shows a book's cover, title, author and favourite heart at the top of the detail page. The
 * constructor inflates the layout into this view and caches its children. setData fills them from
 * a BaseReadingData. Click handling goes to three child views instead of the whole view.
 */
package com.pelnevel.android.report.mobile_campus.reading.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

/**
 * 图书详情顶部：封面、书名、作者与收藏心形；点击监听交给收藏、续借和上方空白区域
 */
public class MobileCampusReadingDetailTopView extends LinearLayout {
    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;
    private ImageView favouriteView;

    public MobileCampusReadingDetailTopView(Context context) {
        this(context, null);
    }

    public MobileCampusReadingDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this LinearLayout makes the layout's children its own. The findViewById
        // calls below only work after this inflate.
        LayoutInflater.from(context).inflate(ReadingResources.LayoutRes.mobile_campus_reading_view_detail_top, this, true);
        coverView = (ImageView) findViewById(ReadingResources.IdRes2.img);
        titleView = (TextView) findViewById(ReadingResources.IdRes2.tvTitle);
        authorView = (TextView) findViewById(ReadingResources.IdRes2.tvAuthor);
        favouriteView = (ImageView) findViewById(ReadingResources.IdRes2.imgFavourite);
    }

    /**
     * 收藏序列号不为空即已收藏，显示实心
     */
    public void setData(BaseReadingData data) {
        // With no cover address the image call is skipped, so a reused view keeps whatever cover
        // it showed before.
        if (!TextUtils.isEmpty(data.TP)) {
            ImageUrlBuilder.displayImage(0, data.TP, coverView, ImageUtils.buildOptions(0,
                    ReadingResources.DrawableRes2.mobile_campus_reading_book_default,
                    ReadingResources.DrawableRes2.mobile_campus_reading_book_default,
                    ReadingResources.DrawableRes2.mobile_campus_reading_book_default, true));
        }
        titleView.setText(data.SJMC);
        authorView.setText("作者：" + data.ZZ);
        // An empty or null COLLECTXLH shows the outline heart; any other value shows the filled
        // one.
        favouriteView.setImageResource(TextUtils.isEmpty(data.COLLECTXLH)
                ? ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart_default
                : ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart);
    }

    /**
     * The listener is set on the favourite icon, the renew text and the space area, but not on
     * this view. super is not called, so taps elsewhere on the view do nothing. Callers tell the
     * three targets apart by view id.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        findViewById(ReadingResources.IdRes2.imgFavourite).setOnClickListener(listener);
        findViewById(ReadingResources.IdRes2.tvRenew).setOnClickListener(listener);
        findViewById(ReadingResources.IdRes2.layoutSpace).setOnClickListener(listener);
    }
}
