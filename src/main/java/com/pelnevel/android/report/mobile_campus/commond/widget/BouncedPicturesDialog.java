/*
 * Dialog that shows a banner pager of MainMessageItem banners with a title that follows the
 * current page, plus a close image that dismisses it. The content view comes from createView, and
 * the constructor then looks up the pager, title and close button in it. Callers fill it through
 * showBanners, which wraps the list in a new MainMessageItem for the pager.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.widget.DialogBannerViewLayout;

import java.util.List;

/**
 * 弹出图片的 Dialog
 */

public class BouncedPicturesDialog extends AbstractBaseDialog {

    private DialogBannerViewLayout bannerLayout;
    private TextView titleView;
    private ImageView closeButton;

    public BouncedPicturesDialog(Context context) {
        super(context);
        // These lookups run after super returns and rely on the view from createView already being
        // set as the dialog content.
        bannerLayout = (DialogBannerViewLayout) findViewById(R.id.bannerViewLayout);
        titleView = (TextView) findViewById(R.id.tvTitle);
        closeButton = (ImageView) findViewById(R.id.imgClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(R.layout.mobile_campus_dialog_bounced_pic, null);
    }

    /**
     * The list is stored in a fresh MainMessageItem because the banner layout takes an item rather
     * than a list. An empty list makes get(0) throw; with three banners, selecting page 2 shows
     * the third banner's BT as the title.
     */
    public void showBanners(List<MainMessageItem.DataBannerBean> dataBannerBeens) {
        final MainMessageItem item = new MainMessageItem();
        item.dataBanner = dataBannerBeens;
        bannerLayout.setData(item);
        titleView.setText(item.dataBanner.get(0).BT);
        bannerLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                titleView.setText(item.dataBanner.get(position).BT);
            }
        });
    }
}
