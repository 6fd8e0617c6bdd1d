/*
 * Opens BrowsePhotosActivity with the photo address list, the start position and the extra
 * operation as extras, then sets an entry animation. Only DELETE launches for a result.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo;

import android.app.Activity;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;

import java.util.ArrayList;

/**
 * 用于浏览图片
 */

public class PhotoBrowser
{

    /**
     * @param photoUris 图片地址列表
     * @param startPos 初始显示的位置
     */
    public static void browsePhotos(Activity activity, ArrayList<String> photoUris, int startPos,
        BrowsePhotosActivity.ExtraOperation extraOperation)
    {
        Intent intent = new Intent(activity, BrowsePhotosActivity.class);
        intent.putStringArrayListExtra("photoUrlList", photoUris);
        intent.putExtra("startPosition", startPos);
        intent.putExtra("extraOperation", extraOperation);
        // DELETE uses request code 4818, so the launching activity's onActivityResult must match
        // that number; any other operation, null included, starts without expecting a result.
        if (BrowsePhotosActivity.ExtraOperation.DELETE == extraOperation)
        {
            activity.startActivityForResult(intent, 4818);
        }
        else
        {
            activity.startActivity(intent);
        }
        //设置动画
        activity.overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
    }
}
