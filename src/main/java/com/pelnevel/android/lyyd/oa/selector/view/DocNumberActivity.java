/*
 * Builds a document number from three choices. A category pick loads its words, a word pick loads
 * its serial numbers, and years are loaded once at start. The chosen word, year and serial are
 * held in three string fields that each click updates before the preview text is rebuilt. Confirm
 * returns that preview only when all three are non-empty. All requests go through one
 * SelectorDataLoader, and each installs its own success callback before the call.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumCategoryAdapter;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumSerialAdapter;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumWordAdapter;
import com.pelnevel.android.lyyd.oa.selector.adapter.DocNumYearAdapter;
import com.pelnevel.android.lyyd.oa.selector.listener.SelectorDataLoader;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumCategory;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumSerialNo;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumWord;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumYear;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.util.ArrayList;

/**
 * 文号选择
 */
public class DocNumberActivity extends BaseActivityEx {

	private ListView categoryList;
	private ListView wordList;
	private ListView yearList;
	private ListView serialList;
	private TextView confirmButton;
	private TextView docNumberText;

	private TextView wordTag;
	private TextView yearTag;
	private TextView serialTag;

	private DocNumCategoryAdapter categoryAdapter;
	private DocNumWordAdapter wordAdapter;
	private DocNumYearAdapter yearAdapter;
	private DocNumSerialAdapter serialAdapter;

	private SelectorDataLoader presenter;
	/**
	 * The three picks shown in the preview; each stays null until its list is tapped.
	 */
	private String selectedWord;
	private String selectedYear;
	private String selectedSerial;

	@Override
	public void initView() {
		categoryList = findView(OaResources.IdRes2.doc_number_items);
		wordList = findView(OaResources.IdRes2.doc_number_zihao);
		yearList = findView(OaResources.IdRes2.doc_number_niandu);
		serialList = findView(OaResources.IdRes2.doc_number_bianhao);
		confirmButton = findView(OaResources.IdRes2.doc_number_sure);
		docNumberText = findView(OaResources.IdRes2.doc_number_text);

		wordTag = findView(OaResources.IdRes2.tag_zihao);
		yearTag = findView(OaResources.IdRes2.tag_niandu);
		serialTag = findView(OaResources.IdRes2.tag_bianhao);

		//创建并设置适配器
		categoryAdapter = new DocNumCategoryAdapter();
		wordAdapter = new DocNumWordAdapter();
		yearAdapter = new DocNumYearAdapter();
		serialAdapter = new DocNumSerialAdapter();
		categoryList.setAdapter(categoryAdapter);
		wordList.setAdapter(wordAdapter);
		yearList.setAdapter(yearAdapter);
		serialList.setAdapter(serialAdapter);
		//数据
		presenter = new SelectorDataLoader();
		// Categories and years need no earlier pick, so both are requested at start; words and
		// serials wait for a click.
		loadCategories();
		loadYears();
	}

	/**
	 * Each listener setter returns the loader, so the request is chained onto it; only onSuccess
	 * is overridden here.
	 */
	private void loadCategories() {
		presenter.setDocNumCategoryListener(new SimpleDataCallback<DocNumCategory>(DocNumCategory.class) {
			@Override
			public void onSuccess(String resultCode, String resultMsg, String resultPhase, DocNumCategory data, Object tag) {
				categoryAdapter.setData(data);
			}
		}).loadDocNumCategories();
	}

	private void loadWords(String docNumCategoryId) {
		presenter.setDocNumWordListener(new SimpleDataCallback<DocNumWord>(DocNumWord.class) {
			@Override
			public void onSuccess(String resultCode, String resultMsg, String resultPhase, DocNumWord data, Object tag) {
				wordAdapter.setData(data);
			}
		}).loadDocNumWords(docNumCategoryId);
	}

	private void loadSerials(String docNumWordId) {
		presenter.setDocNumSerialNoListener(new SimpleDataCallback<DocNumSerialNo>(DocNumSerialNo.class) {
			@Override
			public void onSuccess(String resultCode, String resultMsg, String resultPhase, DocNumSerialNo data, Object tag) {
				serialAdapter.setData(data);
			}
		}).loadDocNumSerialNos(docNumWordId);
	}

	/**
	 * Years use SimpleCallback, whose success hands over a list, unlike the single object the
	 * other three loaders pass to their adapters.
	 */
	private void loadYears() {
		presenter.setDocNumYearListener(new SimpleCallback<DocNumYear>(DocNumYear.class) {
			@Override
			public void onSuccess(String resultCode, String resultMsg, String resultPhase, ArrayList<DocNumYear> data, Object tag) {
				yearAdapter.setData(data);
			}
		}).loadDocNumYears();
	}

	@Override
	public void initData() {
		//添加监听器
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//获取此时选中的项目的位置
				int curCategoryPosition = categoryList.getCheckedItemPosition();
				Log.e("分类选中的位置为", curCategoryPosition + "");
				//没有的话则返回-1，有的话返回选中项目的位置
				if (-1 != curCategoryPosition) {
					//获取字号数据，展示到列表中
					DocNumCategory.Entity categoryEntity = (DocNumCategory.Entity) parent.getAdapter().getItem(curCategoryPosition);
					// Only the word list is reloaded; a category click leaves the word, year and
					// serial fields and the preview untouched.
					loadWords(categoryEntity.id);
				} else {
					Log.e("分类选中的位置为", "位置无效");
				}

			}
		});

		wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//获取此时选中的项目的位置
				int curWordPosition = wordList.getCheckedItemPosition();
				Log.e("字号选中的位置为", curWordPosition + "");
				if (-1 != position) {
					//加载该字号下的编号
					DocNumWord.Entity wordEntity = (DocNumWord.Entity) parent.getAdapter().getItem(curWordPosition);
					// Requests the serials that belong to the tapped word; the word's text, not
					// its id, is what the preview shows.
					loadSerials(wordEntity.id);
					// Picking a new word clears the serial chosen for the previous word until a
					// new serial is chosen.
					selectedSerial = null;
					selectedWord = wordEntity.text;
				} else {
					Log.e("字号选中的位置为", "位置无效");
				}

				// Runs even when the branch above only logs, so the preview always shows the
				// current fields.
				updateDocNumberText();
			}
		});

		yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//获取此时选中的项目的位置
				int curYearPosition = yearList.getCheckedItemPosition();
				if (-1 != position) {
					DocNumYear yearEntity = (DocNumYear) parent.getAdapter().getItem(curYearPosition);
					// The numeric year is turned into text so the confirm check can test it for
					// emptiness like the other two.
					selectedYear = String.valueOf(yearEntity.year);
				} else {
					Log.e("字号选中的位置为", "位置无效");
				}

				updateDocNumberText();
			}
		});

		serialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//获取此时选中的项目的位置
				int curSerialPosition = serialList.getCheckedItemPosition();
				Log.e("编号选中的位置为", curSerialPosition + "");
				if (-1 != position) {
					DocNumSerialNo.Entity serialEntity = (DocNumSerialNo.Entity) parent.getAdapter().getItem(curSerialPosition);
					selectedSerial = serialEntity.text;
				} else {
					Log.e("编号选中的位置为", "位置无效");
				}

				updateDocNumberText();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with word and year chosen but serial still null, the toast shows and
				// nothing is returned.
				if (TextUtils.isEmpty(selectedWord) || TextUtils.isEmpty(selectedYear) || TextUtils.isEmpty(selectedSerial)) {
					YBGToastUtil.showNegativeTimed(context, "请选择完整的文号", Toast.LENGTH_SHORT);
					return;
				}

				Intent intent = new Intent();
				// The result is the preview text itself, with its prefix and spaces.
				intent.putExtra("docNumber", docNumberText.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * String.format prints an unset pick as "null"; e.g. word "X" with no year or serial gives
	 * "文号：X null null".
	 */
	private void updateDocNumberText() {
		docNumberText.setText(String.format("文号：%s %s %s", selectedWord, selectedYear, selectedSerial));
	}

	@Override
	public void onToolbarInit(ToolbarHelper toolbarHelper) {
		super.onToolbarInit(toolbarHelper);
		toolbarHelper.setTitle("选择");
	}

	@Override
	protected int getLayoutId() {
		return OaResources.LayoutRes.mobile_campus_oa_activity_docnumber;
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	protected void onDestroy() {
		// presenter exists only after initView has run.
		if (presenter != null) {
			presenter.resetListeners();
		}
		super.onDestroy();
	}

	@Override
	public boolean checkIntent(Intent intent) {
		return true;
	}
}
