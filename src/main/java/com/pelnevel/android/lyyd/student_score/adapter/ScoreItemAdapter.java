/*
 * Binds a list of course score records to list rows, each showing the course name and either a
 * coloured score line or an image, depending on whether getSFYD returns "0". Tapping a row whose
 * value is "0" logs an event and opens ScoreDetailActivity with the record and the mXn and mXq
 * strings as extras. Tapping any other row opens a ScratchCardDialog built from the same record,
 * the presenter and those two strings. The list, presenter and strings are set once in the
 * constructor and shared by every row.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.presenter.ScorePresenter;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;
import com.pelnevel.android.lyyd.student_score.widget.ScratchCardDialog;

import java.util.List;

public class ScoreItemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Stored as passed in, not copied, and read by position in getCount and getView, so the
     * caller's list must not be null.
     */
    private List<CourseScoreInfo> mDatas;
    private ScorePresenter mPresenter;
    private String mXn, mXq;

    public ScoreItemAdapter(Context context,ScorePresenter presenter, List<CourseScoreInfo> list, String xn, String xq) {
        this.mXn = xn;
        this.mXq = xq;
        mPresenter = presenter;
        mDatas = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(final int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view1, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated and its three child views are cached in a new ViewHolder only when no
        // recycled view is offered. A recycled row reuses the holder stored in its tag.
        if (view1 == null) {
            view1 = inflater.inflate(ResourceIds.layout.student_score_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) view1.findViewById(ResourceIds.id.score3_item_name);
            viewHolder.pointText = (TextView) view1.findViewById(ResourceIds.id.score3_item_point);
            viewHolder.newImage = (ImageView) view1.findViewById(ResourceIds.id.score3_item_new);
            view1.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view1.getTag();
        }
        final CourseScoreInfo course = mDatas.get(i);
        viewHolder.nameText.setText(course.getKCMC());
        // When getSFYD is "0", the score text is shown and the image hidden. Any other value,
        // including null, hides the score and shows the image. The same test picks the click
        // action below.
        if ("0".equals(course.getSFYD())) {
            viewHolder.pointText.setVisibility(View.VISIBLE);
            viewHolder.newImage.setVisibility(View.GONE);
            String score;
            // Takes the first non-empty value of getCXCJ, getBKCJ and getXSCJ, and falls back to
            // getQZCJ. For example, empty CXCJ and BKCJ with XSCJ "85" gives the third label
            // followed by 85.
            if (!TextUtils.isEmpty(course.getCXCJ())) {
                score = "重修成绩：" + course.getCXCJ();
            } else if (!TextUtils.isEmpty(course.getBKCJ())) {
                score = "补考成绩：" + course.getBKCJ();
            } else if (!TextUtils.isEmpty(course.getXSCJ())) {
                score = "综合成绩：" + course.getXSCJ();
            } else {
                score = "期中成绩：" + course.getQZCJ();
            }
            // colour the five-character label prefix
            SpannableStringBuilder style = new SpannableStringBuilder(score);
            // Each label is four characters plus a full-width colon, so the span from 0 to 5
            // colours exactly the label and leaves the score value in the default colour. If a
            // label's length changes, the 5 must change with it.
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(ResourceIds.color.common_color_3)), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.pointText.setText(style);
        } else {
            viewHolder.pointText.setVisibility(View.GONE);
            viewHolder.newImage.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind because rows are recycled. It captures this
        // row's course, so a reused view acts on the record it currently shows.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"0".equals(course.getSFYD())) {
                    ScratchCardDialog dialog = new ScratchCardDialog(mContext, course, mPresenter, mXn, mXq);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                    dialog.show();
                } else {
                    EventLogFile.onEvent(mContext, "grade_click_detail");
                    EventLogFile.writeEventLog("grade_click_detail");
                    Intent intent = new Intent(mContext, ScoreDetailActivity.class);
                    intent.putExtra("scoreInfo", course);
                    intent.putExtra("xn", mXn);
                    intent.putExtra("xq", mXq);
                    // If the context implements ActivityStarter, the animated start is used. Any
                    // other context throws ClassCastException here and falls back to a plain
                    // startActivity.
                    try {
                        ((ActivityStarter) mContext).startActivityWithAnim(intent);
                    } catch (ClassCastException e) {
                        mContext.startActivity(intent);
                        e.printStackTrace();
                    }

                }
            }
        });

        return view1;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    /**
     * Kept in each row's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        private TextView nameText;
        private TextView pointText;
        private ImageView newImage;
    }

}
