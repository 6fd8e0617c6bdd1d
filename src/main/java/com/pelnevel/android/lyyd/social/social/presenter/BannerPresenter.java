/*
 * Loads the banners for one circle type through a SocialApiImpl model and passes them to a
 * BannerView. Loading is dismissed in onFinish. A null list, an empty list and a failed request
 * all reach showBanners as null. A failure also sets the title to the server's detailMessage.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.view2.BannerView;

import java.util.ArrayList;
import java.util.List;

public class BannerPresenter {
    private BannerView view;
    /**
     * Created once in the constructor as a SocialApiImpl and never reassigned, so each presenter
     * owns its own model.
     */
    private CircleApi model;

    public BannerPresenter(BannerView view) {
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * 加载banner
     */
    public void loadBanners(String circleType) {
        model.loadBanners(circleType, new ListResponseHandler<BannerInfo>(BannerInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, ArrayList<BannerInfo> item,
                    Object tag) {
                // Null and empty results are folded into a single null, so the view has only one
                // no-banners case to handle.
                if (item == null || item.isEmpty()) {
                    view.showBanners((List<BannerInfo>) null);
                } else {
                    view.showBanners(item);
                }
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // A failure clears the banners the same way an empty result does, then shows
                // detailMessage as the title.
                view.showBanners((List<BannerInfo>) null);
                view.setTitle(detailMessage);
            }
        });
    }
}
