/*
 * Shows a bottom-anchored dialog with a wheel of terms, preselects the term passed in, and reports
 * the term the wheel rests on when finish is tapped. The constructor builds one label per term,
 * then initViews finds the views, bindListeners wires the finish button and init fills the wheel.
 * That order must hold because each later step uses views found by initViews. As the dialog's own
 * scrolling listener, it keeps wheelIdle false while the wheel moves, so finish is ignored until
 * the wheel settles.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.ScrollingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.adapter.StringWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseTermDialog extends AbstractBaseDialog implements ScrollingListener {

	public interface TermChosenListener {

		public void onTermChosen(TermParamsEntity termEntity);
	}

	private WheelView termWheel;
	private TextView termText;
	private TextView finishButton;
	/**
	 * Holds one label per entry in terms, in the same order, so a wheel index picks both a label
	 * and its term.
	 */
	private ArrayList<String> termLabels = new ArrayList<String>();
	private ArrayList<TermParamsEntity> terms;
	private boolean wheelIdle = true;

	private TermChosenListener listener;
	private TermParamsEntity selectedTerm;

	public ChooseTermDialog(Context context, List<TermParamsEntity> terms,
			TermParamsEntity selected, TermChosenListener listener) {
		super(context);
		// Casts rather than copies, so the caller's list is shared and must be an ArrayList. A
		// null list becomes empty, and finishing with an empty wheel closes without a choice.
		this.terms = (ArrayList<TermParamsEntity>) terms;
		if (this.terms == null) {
			this.terms = new ArrayList<TermParamsEntity>();
		}
		for (TermParamsEntity term : this.terms) {
			termLabels.add(formatTerm(term));
		}
		this.selectedTerm = selected;
		this.listener = listener;
		initViews();
		bindListeners();
		init();
	}

	@Override
	protected View createView() {
		return getLayoutInflater().inflate(
				TimetableResources.Layout.mobile_campus_timetable_dialog_chooseterm, null);
	}

	private String formatTerm(TermParamsEntity term) {
		if (term == null) {
			return "";
		}
		// For getXn() value X and getXq() value Y this yields "X学年    第Y学期". The same text is used
		// for the wheel labels, the header and matching the preselected term.
		return term.getXn() + "学年    第" + term.getXq() + "学期";
	}

	private void initViews() {
		applyWidth(1.0f);
		setBottomGravity();
		setAnimation(TimetableResources.Style.ExpressionPopupAnim);
		termText = (TextView) findViewById(TimetableResources.Id.tv_chooseterm);
		finishButton = (TextView) findViewById(TimetableResources.Id.tv_finish);
		termWheel = (WheelView) findViewById(TimetableResources.Id.wl_chooseterm);
	}

	private void bindListeners() {
		finishButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap while the wheel is scrolling does nothing and leaves the dialog open.
				if (wheelIdle) {
					if (listener != null && !terms.isEmpty()) {
						listener.onTermChosen(terms.get(termWheel
								.getCurrentItem()));
					}
					dismiss();
				}

			}
		});
	}

	private void init() {
		termText.setText(formatTerm(selectedTerm));
		StringWheelAdapter termAdapter = new StringWheelAdapter(context,
				termLabels);
		termWheel.setViewAdapter(termAdapter);
		termWheel.setVisibleItems(7);
		// The preselected term is found by comparing formatted labels, so of two terms with equal
		// labels the first wins. On -1 the wheel's current item is left untouched.
		int selected = findSelectedIndex(termLabels);
		if (selected != -1) {
			if (selected < termLabels.size()) {
				termWheel.setCurrentItem(selected);
			}
		}
		termWheel.setWheelBackground(TimetableResources.Color2.ybg_white);
		termWheel.addScrollingListener(this);
	}

	private int findSelectedIndex(ArrayList<String> termLabels2) {
		for (int i = 0; i < termLabels2.size(); i++) {
			String label = termLabels2.get(i);
			if (label.equals(formatTerm(selectedTerm))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		wheelIdle = false;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		wheelIdle = true;
	}

}
