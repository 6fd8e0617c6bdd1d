/*
 * StateMultiView contract that delivers a list of NewInfo entries, together with an int named
 * lastChanged, for display.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;

import java.util.List;

/**
 * Description: 新闻
 */
public interface NewsView  extends StateMultiView {

    void showNews(List<NewInfo> newInfos, int lastChanged);

}
