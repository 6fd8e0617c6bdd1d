/*
 * StateMultiView contract for a paged post list. Each page arrives with an int reset and a lastId
 * string, alongside string results of delete, hide and stick actions.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;

import java.util.List;

/**
 * Description: 动态
 */
public interface SocialPostView extends StateMultiView {

    void showPagedPosts(List<PostListEntity> postListEntities, int reset, String lastId);

    void showDeleteResult(String content);

    void showHideResult(String content);

    void showStickResult(String result);

}
