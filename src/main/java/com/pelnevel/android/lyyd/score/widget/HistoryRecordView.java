/*
 * Shows a list of past score queries with a footer that clears them. initView builds a
 * HistoryRecordAdapter whose callback hides the whole view when the list becomes empty, inflates
 * the layout into this FrameLayout, adds the footer, and then attaches the adapter. setData shows
 * the footer only for a non-empty list before passing the list on. Clicking the footer clears the
 * stored history through StudentPresenter, empties the adapter and hides the view.
 */
package com.pelnevel.android.lyyd.score.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.pelnevel.android.lyyd.score.ScoreResources;
import com.pelnevel.android.lyyd.score.adapter.HistoryRecordAdapter;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;

import java.util.Collections;
import java.util.List;

/**
 * 成绩音查询的历史记录
 */
public class HistoryRecordView extends FrameLayout {
	
	private ListView history_record_lv;

	private HistoryRecordAdapter adapter;
    private View footerView;


    public HistoryRecordView(@NonNull Context context) {
        this(context, null);
    }

    public HistoryRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so initView runs once whichever constructor is
     * used.
     */
    public HistoryRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

	public void initView() {
        adapter = new HistoryRecordAdapter(new HistoryRecordAdapter.DeleteCallback() {
            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                // This callback only hides the view, and nothing in this class makes it visible
                // again, so a caller that later shows records must restore visibility itself.
                if(isEmpty) {
                    setVisibility(GONE);
                }
            }
        });
		history_record_lv = LayoutInflater.from(getContext()).inflate(ScoreResources.LayoutIds.mobile_campus_score_history_record, this, true)
				.findViewById(ScoreResources.IdIds.history_record_lv);
        // The footer is inflated against the list with attachToRoot false, so it gets list layout
        // params but is added only through addFooterView below.
        footerView = LayoutInflater.from(getContext())
                .inflate(ScoreResources.LayoutIds.mobile_campus_score_history_record_footer, history_record_lv, false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentPresenter.clearHistory();
                setData(Collections.<HistoryRecord>emptyList());
                setVisibility(GONE);

            }
        });
        // The footer is added before setAdapter, the order older ListView versions require for
        // footers.
        history_record_lv.addFooterView(footerView);
		history_record_lv.setAdapter(adapter);
	}

	public void setData(List<HistoryRecord> data) {

	    // Null and empty lists both hide the footer, and either is still passed to the adapter
	    // unchanged.
	    if(data == null || data.size() == 0) {
	        footerView.setVisibility(GONE);
        } else {
            footerView.setVisibility(VISIBLE);
        }

		adapter.setData(data);
		
	}



	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (history_record_lv != null) {
			history_record_lv.setOnItemClickListener(listener);
		}
	}

}
