/*
 * Full-screen pager for viewing a list of photos, one page per path or URL passed in the launching
 * intent, with an optional delete or share action on the current photo. photoUrls and itemViews
 * are parallel lists indexed by page position. PhotoPagerAdapter reads both lists, and the delete
 * action removes from both, so they must stay the same length. The back button, the back key and a
 * tap on the photo all leave through finishBrowsing, which in delete mode returns the remaining
 * list to the caller.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoSaver;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.share.ShareHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ViewPagerIndicator.CirclePageIndicator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview.PhotoView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.photoview.PhotoViewAttacher.OnViewTapListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrowsePhotosActivity extends BaseActivity {
    //照片列表
    private List<String> photoUrls;
    //操作类型
    private ExtraOperation operation;
    //开始位置
    private int startPosition;
    private CirclePageIndicator pageIndicator;
    private ViewPager photosPager;
    private ImageView backButton;
    private ImageView extraOperationButton;
    /**
     * The two option sets are built with identical arguments except the last flag; createPageView
     * picks one per item depending on whether the string is empty or a URL.
     */
    private DisplayOptions localImageOptions;
    private DisplayOptions remoteImageOptions;
    //存放每个页面
    private List<View> itemViews;

    //照片的扩展操作项
    public enum ExtraOperation implements Serializable {
        NONE, DELETE, SHARE
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.browse_photos;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        pageIndicator = (CirclePageIndicator) findView(AppResources.IdRes2.browse_photos_vp_indicator);
        photosPager = (ViewPager) findView(AppResources.IdRes2.browse_photos_vp_photos_container);
        backButton = (ImageView) findView(AppResources.IdRes2.browse_photos_iv_back_btn);
        extraOperationButton = (ImageView) findView(AppResources.IdRes2.browse_photos_iv_extra_operation_btn);
        // The extras "photoUrlList", "startPosition" and "extraOperation" are all optional: a
        // missing list becomes empty, a missing position becomes 0 and a missing operation becomes
        // NONE.
        photoUrls = getIntent().getStringArrayListExtra("photoUrlList");
        if (photoUrls == null) {
            photoUrls = new ArrayList<>();
        }
        startPosition = getIntent().getIntExtra("startPosition", 0);
        operation = (ExtraOperation) getIntent().getSerializableExtra("extraOperation");
        if (operation == null) {
            operation = ExtraOperation.NONE;
        }
        switch (operation) {
            case DELETE:
                extraOperationButton.setImageResource(AppResources.DrawableRes2.rubbish_icon);
                break;
            case SHARE:
                extraOperationButton.setImageResource(AppResources.DrawableRes.post_detail_share_btn_selector);
                break;
            default:
                break;
        }
        localImageOptions = ImageUrlBuilder.buildOptions(0, null, null, null, true);
        remoteImageOptions = ImageUrlBuilder.buildOptions(0, null, null, null, false);
        itemViews = new ArrayList<>();
        // One page view is inflated per photo up front and reused by the adapter, so
        // itemViews.get(i) is always the page for photoUrls.get(i).
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < photoUrls.size(); ++i) {
            itemViews.add(inflater.inflate(AppResources.LayoutRes.browse_photos_item, null));
        }
        photosPager.setAdapter(new PhotoPagerAdapter());
        // The indicator is only wired for two or more photos, and startPosition is applied only
        // through the indicator, so with a single photo the start position is not used.
        if (photoUrls.size() > 1) {
            pageIndicator.setMarginBetweenCircles(DensityUtil2.dpToPx(context, 14.0F));
            pageIndicator.setViewPager(photosPager);
            pageIndicator.setCurrentItem(startPosition);
        }
        setStatusBarTransparent();
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishBrowsing();
            }
        });

        extraOperationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete removes the current index from both parallel lists. Example with 3
                // photos: deleting index 1 leaves 2 and the indicator stays; deleting again leaves
                // 1 and hides the indicator; deleting the last one closes the screen.
                int curPosition = photosPager.getCurrentItem();
                switch (operation) {
                    case DELETE:
                        photoUrls.remove(curPosition);
                        itemViews.remove(curPosition);
                        if (photoUrls.size() == 0) {
                            finishBrowsing();
                        } else if (photoUrls.size() == 1) {
                            pageIndicator.setVisibility(View.GONE);
                        }
                        // getItemPosition returns POSITION_NONE, so this makes the pager drop and
                        // re-create every page, which re-indexes the pages after the removal.
                        photosPager.getAdapter().notifyDataSetChanged();
                        break;
                    case SHARE:
                        ShareHelper.share(BaseApplication.getApplication(),
                                getString(AppResources.AppResourceIds.app_name),
                                "分享",
                                photoUrls.get(curPosition),
                                null,
                                "Picture");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //返回
    private void finishBrowsing() {
        // Only delete mode reports a result, because only then can the list differ from what the
        // caller sent. The cast holds because photoUrls is either the intent's ArrayList or a new
        // ArrayList.
        if (operation == ExtraOperation.DELETE) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("photoUrlList", (ArrayList<String>) photoUrls);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
        // Replaces the default exit transition with the photo-dismiss animation and no enter
        // animation.
        overridePendingTransition(0, AppResources.AnimRes.browse_photos_page_dismiss_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishBrowsing so deletions are still handed back to the caller.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finishBrowsing();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return null;
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        /**
         * Returns the pre-inflated view for this position, starts the image load into its
         * PhotoView and adds it to the pager. The load uses localImageOptions with the first
         * loader argument 0 when the string is empty or a URL, and remoteImageOptions with 4
         * otherwise.
         */
        public View createPageView(ViewGroup container, final int position) {
            View itemView = itemViews.get(position);
            PhotoView photoView = (PhotoView) itemView.findViewById(AppResources.IdRes2.browse_photos_item_pv);
            final String localImgPath = photoUrls.get(position);
            if (TextUtils.isEmpty(localImgPath) || UrlUtil.isUrl(localImgPath)) {
                ImageUrlBuilder.displayImageWithListener(
                        0,
                        localImgPath,
                        photoView,
                        localImageOptions,
                        new PhotoLoadingListener(position),
                        null);
            } else {
                ImageUrlBuilder.displayImageWithListener(
                        4,
                        localImgPath,
                        photoView,
                        remoteImageOptions,
                        new PhotoLoadingListener(position),
                        null);

            }
            // Long-press saving is offered only outside delete mode. The handler asks for
            // confirmation, then for storage permission, and only then saves the image at the
            // position captured when the page was built.
            if (operation != ExtraOperation.DELETE) {
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CancelSureDialog dialog = new CancelSureDialog(context, getString(AppResources.AppResourceIds.is_save_photo), new SureListener() {
                            @Override
                            public void onSure() {
                                requestStoragePermission(new PermissionCallback() {
                                    @Override
                                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                                        PhotoSaver.saveRemoteImage(context, photoUrls.get(position));
                                    }
                                });
                            }
                        });
                        dialog.show();
                        // Returning false leaves the long-press unconsumed.
                        return false;
                    }
                });
            }
            // A single tap anywhere on the photo leaves the viewer the same way the back button
            // does.
            OnViewTapListener onViewTapListener = new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finishBrowsing();
                }
            };
            photoView.setOnViewTapListener(onViewTapListener);

            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be treated as removed on a data change; without this the pager
            // would keep stale pages at shifted positions after a delete.
            return POSITION_NONE;
        }
    }

    /**
     * Drives the per-page progress bar from image-loading events; one instance is created per load
     * request.
     */
    private class PhotoLoadingListener implements ImageLoadingListener {
        private ProgressBar progressBar;

        public PhotoLoadingListener(int position) {
            // The progress bar is looked up in the page view for the given position when the
            // listener is created, so it belongs to that page.
            progressBar = (ProgressBar) itemViews.get(position).findViewById(AppResources.IdRes2.browse_photos_item_pb);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // The spinner is shown only when the PhotoView has no drawable yet, so reloading a
            // page that already shows an image does not flash it.
            if (((PhotoView) view).getDrawable() == null) {
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, String failReason) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            ImageView photoView = (ImageView) view;
            // A failed load shows the no-picture placeholder in place of the photo.
            photoView.setImageResource(AppResources.DrawableRes2.no_pic);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
