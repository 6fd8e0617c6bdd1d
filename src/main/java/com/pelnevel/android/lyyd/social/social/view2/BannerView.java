/*
 * Display contract extending StateMultiView that receives a list of BannerInfo entries to show as
 * banners.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;

import java.util.List;

public interface BannerView extends StateMultiView{

    void showBanners(List<BannerInfo> bannerInfos);

}
