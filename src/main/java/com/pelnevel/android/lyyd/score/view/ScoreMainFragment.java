/*
 * Shows one semester's charts as embedded web pages. The static block builds three URL prefixes
 * once. initView adds the xn/xq query to each prefix, creates the top, middle and bottom web
 * fragments, and then asks the presenter whether the semester has subjects. The code in the answer
 * sets the layout: "0" leaves only the bottom chart, which then fills the space, and any other
 * value adds the top and middle charts and sizes the middle one from the code. The detail link
 * forwards clicks to the listener that the hosting activity sets.
 */
package com.pelnevel.android.lyyd.score.view;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.ScoreServer;
import com.pelnevel.android.lyyd.score.entity.HasSubject;
import com.pelnevel.android.lyyd.score.presenter.ScoreTabPresenter;

/**
 * 学年学期成绩(fragment)
 *
 */
public class ScoreMainFragment extends BaseFragmentEx {
    private OnDetailClickListener listener;
    private String schoolYear;
    private String term;
    private TextView detailLink;

    private FrameLayout midContainer;
    private FrameLayout bottomContainer;
    private static final String topUrlPrefix;
    private static final String bottomUrlPrefix;
    private static final String midUrlPrefix;
    private String semesterKey;

    static {
        // Runs once when the class loads, so every instance shares the three prefixes; each prefix
        // ends in '?' so the result of buildQuery can follow it directly.
        ScoreServer server = new ScoreServer();
        topUrlPrefix = server.getUrl("chartOne?");
        midUrlPrefix = server.getUrl("chartTh?");
        bottomUrlPrefix = server.getUrl("chartTwo?");
    }

    private ScoreTabPresenter presenter;
    private WebViewFragment topFragment;
    private WebViewFragment bottomFragment;
    private WebViewScoreFragment midFragment;

    /**
     * fragment 静态构造方法
     *
     * @param schoolYear 学年
     * @param term 学期
     * @return ScoreMainFragment 实例
     */
    public static ScoreMainFragment newInstance(String schoolYear, String term) {
        Bundle args = new Bundle();
        args.putString("XN", schoolYear);
        args.putString("XQ", term);
        ScoreMainFragment mainFragment = new ScoreMainFragment();
        mainFragment.setArguments(args);
        // Kept only in this field, not in the arguments; for example year "Y1" and term "2" give
        // "Y12", and null values join as the text "null".
        mainFragment.semesterKey = schoolYear+term;
        return mainFragment;
    }

    // 学年学期为空时以 hashCode 作为唯一标记
    public String getFragmentTag(){
        // semesterKey is null when the instance was not made by newInstance, and empty when both
        // inputs were empty strings; hashCode then gives a tag unique to this instance, so the
        // activity's lookup by tag never matches a different fragment.
        if(TextUtils.isEmpty(semesterKey)){
            return hashCode()+"";
        }
        return semesterKey;
    }


    @Override
    protected int getLayoutId() {
        return  ScoreResources.LayoutIds.mobile_campus_score_fragment_score_main;

    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Requires the arguments that newInstance stores; if there are none, getArguments() is
        // null and this call throws NullPointerException.
        schoolYear = getArguments().getString("XN");
        term = getArguments().getString("XQ");
        return true;
    }

    @Override
    public void initView() {
        detailLink = (TextView) findView(ScoreResources.IdIds.tvScore);
        midContainer = (FrameLayout) findView(ScoreResources.IdIds.score_view_mid);
        bottomContainer = (FrameLayout)findView(ScoreResources.IdIds.score_view_bottom);
        presenter = new ScoreTabPresenter();

        // The three fragments are only created here; they are attached once loadSubjectInfo gets
        // its answer.
        topFragment = WebViewFragment.newInstance(topUrlPrefix+buildQuery());
        bottomFragment = WebViewFragment.newInstance(bottomUrlPrefix+buildQuery());
        midFragment = WebViewScoreFragment.newInstance(midUrlPrefix+buildQuery());

        loadSubjectInfo();
    }

    /**
     * 建立 webview 链接参数
     *
     * @return 链接参数
     */
    private String buildQuery() {
        // Builds the query from the two stored values as they are; for example year "Y1" and term
        // "2" give "xn=Y1&xq=2".
        StringBuilder builder = new StringBuilder();
        builder.append("xn=");
        builder.append(schoolYear);
        builder.append("&xq=");
        builder.append(term);
        return builder.toString();
    }

    private void loadSubjectInfo(){
        presenter.setSubjectCallback(new SimpleDataCallback<HasSubject>(HasSubject.class) {
            @Override
            public void onSuccess(String tag, String code, String msg, HasSubject data, Object mark) {
                // 先更新底部视图
                replaceChild(ScoreResources.IdIds.score_view_bottom,bottomFragment);
                // With a null answer only the bottom chart is attached, and the other containers
                // stay as the layout defines them.
                if (data != null) {
                    // data.code must be non-null, because a switch on a null String throws
                    // NullPointerException.
                    switch (data.code){
                        // No subjects: the top and middle areas and the detail link are hidden,
                        // and the bottom container takes full width and height (-1 is
                        // MATCH_PARENT).
                        case "0":
                            midContainer.setVisibility(View.GONE);
                            detailLink.setVisibility(View.GONE);
                            ScoreMainFragment.this.findView(ScoreResources.IdIds.score_view_top).setVisibility(View.GONE);
                            bottomContainer.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
                            break;

                        default:
                            replaceChild(ScoreResources.IdIds.score_view_top,topFragment);
                            replaceChild(ScoreResources.IdIds.score_view_mid,midFragment);


                            // The height grows 72 dp per step and is converted to pixels; for
                            // example code "3" gives (3+1)*72 = 288 dp. A non-numeric code makes
                            // Integer.parseInt throw NumberFormatException.
                            midContainer.setLayoutParams(new LinearLayout
                                    .LayoutParams(-1, DensityUtil2.dpToPx(activity,(Integer.parseInt(data.code)+1)*72)));
                            midContainer.setVisibility(View.VISIBLE);
                            detailLink.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            // On failure no child fragment is attached, so all three containers stay empty.
            @Override
            public void onFailure(String tag, String code, String msg, Object mark) {

            }
        }).loadHasSubject(schoolYear,term);
    }

    private void replaceChild(@IdRes int viewId,Fragment fragment){
        // Uses the child manager, because the web fragments live inside this fragment's layout.
        // The answer may come after the page has been left and its state saved, so the commit
        // allows state loss.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(viewId,fragment);
        transaction.commitAllowingStateLoss();
    }



    @Override
    public void initData() {
        // listener is read at click time, so setListener may be called before or after this; while
        // no listener is set, clicks do nothing.
        detailLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetailClick();
                }
            }
        });
    }


    /**
     * fragment 查看详情的回调接口
     *
     */
    interface OnDetailClickListener {
        void onDetailClick();
    }

    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
