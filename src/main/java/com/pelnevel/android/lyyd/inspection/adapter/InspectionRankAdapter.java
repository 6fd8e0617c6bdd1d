/*
 * Shows a ranked list of HadScore rows. Each row has the rank number, the room name, a star rating
 * and a score label. setData holds the list and refreshes the view, and getView binds one HadScore
 * per position. The badge colour depends on list position, not on RANKNUM: the first three rows
 * get yellow and the rest get grey. Both colours are parsed once, in the constructor.
 */
package com.pelnevel.android.lyyd.inspection.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.entity.HadScore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

import java.util.List;
import java.util.Locale;

public class InspectionRankAdapter extends BaseAdapter {

    private List<HadScore> data;

    /**
     * ARGB colour ints parsed once and reused on every bind.
     */
    private int inspection_yellow;
    private int inspection_grey;

    public InspectionRankAdapter() {
        inspection_yellow = Color.parseColor("#f6c744");
        inspection_grey = Color.parseColor("#b4b4b4");
    }

    public void setData(List<HadScore> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public HadScore getItem(int i) {
        // Valid only after setData with a non-null list. The list calls this only for positions
        // below getCount.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(InspectionResource.Layout.inspection_item_commented_record, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        HadScore hadScore = getItem(i);
        viewHolder.rank.setText(String.valueOf(hadScore.RANKNUM));
        viewHolder.roomName.setText(hadScore.QSH + "寝室");
        // SCORE must be a number string. For example, "8.5" gives a rating of 8.5 and the text
        // "8.5分". A null or non-numeric SCORE throws from Float.parseFloat.
        viewHolder.ratingBar.setRating(Float.parseFloat(hadScore.SCORE));
        viewHolder.scoreText.setText(hadScore.SCORE + "分");

        // The rank view's background must be a GradientDrawable in the layout, or this cast
        // throws. Positions 0, 1 and 2 are yellow; for example, the fourth row (i = 3) is grey,
        // whatever its RANKNUM.
        GradientDrawable rankShape = (GradientDrawable) viewHolder.rank.getBackground();
        if (i < 3) {
            rankShape.setColor(inspection_yellow);
        } else {
            rankShape.setColor(inspection_grey);
        }
        return view;
    }

    /**
     * Holds the four child views found once at inflation, so rebinding a recycled row does no
     * findViewById calls.
     */
    static class ViewHolder {
        private TextView rank;
        private TextView roomName;
        private BaseRatingBar ratingBar;
        private TextView scoreText;

        public ViewHolder(View view) {
            rank = (TextView) view.findViewById(InspectionResource.Id.inspection_record_item_rank);
            roomName = (TextView) view.findViewById(InspectionResource.Id.inspection_record_item_name);
            ratingBar = (BaseRatingBar) view.findViewById(InspectionResource.Id.inspection_record_item_stars);
            scoreText = (TextView) view.findViewById(InspectionResource.Id.inspection_record_item_score);
        }
    }

    /**
     * Turns a non-negative integer string into a score label, so "85" gives "85分". Null, empty,
     * negative or non-integer input such as "8.5" or "-1" returns an empty string. A parse failure
     * is printed and not thrown.
     */
    private String handleInspectionRank(String rank) {
        String result = "";
        if (!TextUtils.isEmpty(rank)) {
            try {
                int score = Integer.parseInt(rank);
                if (score >= 0) {
                    result = String.format(Locale.getDefault(), "%d分", score);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
