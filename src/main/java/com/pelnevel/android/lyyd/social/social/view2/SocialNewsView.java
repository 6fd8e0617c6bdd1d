/*
 * StateMultiView contract that combines loading, error and empty states, each carrying a text. It
 * also delivers a NewInfo list with its lastChanged int, and a post list.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

/**
 * Description: 新闻
 */
public interface SocialNewsView extends StateMultiView {

    void showLoading(String content);

    void showError(String content);

    void showEmpty(String content);

    void showNews(List<NewInfo> newInfos, int lastChanged);

    void showPosts(List<PostListEntity> postListEntities);

}
