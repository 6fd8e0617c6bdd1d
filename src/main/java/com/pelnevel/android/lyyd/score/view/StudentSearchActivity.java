/*
 * Searches students by name, keeps a history of search terms and opens a student's score page on
 * tap. The adapter and presenter are created in the constructor. initView binds the list and
 * starts in history mode, and initData loads the saved history and wires the listeners. A history
 * tap and a keyboard search action both call searchStudents. On success, searchStudents fills the
 * adapter and swaps the history panel for the result list. The keyword taken from the intent goes
 * out as the second argument of every search.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.score.ScoreResources.IdRes;
import com.pelnevel.android.lyyd.score.ScoreResources.LayoutRes;
import com.pelnevel.android.lyyd.score.adapter.StudentAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentPresenter;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;
import com.pelnevel.android.lyyd.score.widget.HistoryRecordView;

import java.util.ArrayList;
import java.util.List;

public class StudentSearchActivity extends BaseActivityEx {
    private HistoryRecordView historyView;
    private ListView listView;
    private EditText searchInput;
    private StudentAdapter studentAdapter;
    private StudentPresenter studentPresenter;
    private String keyword;

    /**
     * Both objects exist from construction on, so neither initView nor initData depends on which
     * of them runs first.
     */
    public StudentSearchActivity() {
        studentAdapter = new StudentAdapter();
        studentPresenter = new StudentPresenter();
    }

    @Override
    public void initView() {
        listView = (ListView) findView(IdRes.common_lv);
        historyView = (HistoryRecordView) findView(IdRes.history_record_view);
        searchInput = (EditText) findView(IdRes.navigation_bar_search_et_input_search_key);
        searchInput.setHint("输入学生姓名信息搜索...");
        listView.setAdapter(studentAdapter);
        // The page opens with history visible and results hidden; showStudentList flips this after
        // a successful search.
        showHistory();
    }


    @Override
    public void initData() {
        //读取历史记录显示
        List<HistoryRecord> historyRecords = studentPresenter.loadHistory();
        // A null from loadHistory becomes an empty list, so setData never receives null.
        if (historyRecords == null) historyRecords = new ArrayList<>();
        historyView.setData(historyRecords);

        // Tapping a history entry reruns the search with its stored xm text; the entry is not
        // added to history again.
        historyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //得到当前选项
                HistoryRecord record = (HistoryRecord) parent.getAdapter().getItem(position);
                //搜索该项
                searchStudents(record.xm, keyword);
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and the done actions start a search, so keyboards that show
                // either key work. These actions return true to consume the event. Other actions
                // return false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    //获取输入内容
                    String searchKey = searchInput.getText().toString().trim();
                    // Blank input skips both history and search but still hides the keyboard
                    // below. For example, "  " trims to "", so only the keyboard closes.
                    if (!TextUtils.isEmpty(searchKey)) {
                        // The term is saved to history before the search is sent, so it is kept
                        // even if the search fails.
                        HistoryRecord record = new HistoryRecord();
                        record.xm = searchKey;
                        //保存到历史记录
                        studentPresenter.addHistory(record);
                        //搜索学生
                        searchStudents(searchKey, keyword);
                    }

                    // An exception while hiding the keyboard is only printed; the action is still
                    // reported as handled.
                    try {
                        UiHelper.hideSoftKeyboardFromActivity(StudentSearchActivity.this.context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudentEntity student = (StudentEntity) parent.getAdapter().getItem(position);
                // The name and id are passed to openStudentScore, which bundles them under the
                // keys StudentScoreActivity reads.
                openStudentScore(student.xm, student.xh);
            }
        });
    }

    private void openStudentScore(String xm, String xh) {
        Bundle bundle = new Bundle();
        bundle.putString("studentName", xm);
        bundle.putString("studentId", xh);
        openPage(this.context, RouteConstants.STUDENT_SCORE, bundle);
    }

    private void searchStudents(String key, String bjId) {
        // Each search replaces the presenter's callback. On success the results replace the
        // adapter's data and the list becomes visible.
        studentPresenter.setStudentCallback(new SimpleCallback<StudentEntity>(StudentEntity.class) {
            @Override
            public void onSuccess(String code, String message, String jsonStudents, ArrayList<StudentEntity> datas, Object response) {
                studentAdapter.setData(datas);
                showStudentList();
            }
        }).searchStudents(key, bjId);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // The navigation icon is removed; the right-hand button of the toolbar search bar closes
        // the page instead.
        toolbarHelper.clearNavigationIcon();
        //搜索栏
        View searchView = toolbarHelper.getToolbar().findViewById(IdRes.navigation_bar_search_tv_right_btn);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.mobile_campus_score_activity_student_search;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // A missing or empty "PARAMS" extra becomes "", so searchStudents never gets null as its
        // second argument.
        keyword = intent.getStringExtra("PARAMS");
        if (TextUtils.isEmpty(keyword)) keyword = "";
        return true;
    }

    //不显示历史记录view,很显示listview
    private void showStudentList() {
        listView.setVisibility(View.VISIBLE);
        historyView.setVisibility(View.GONE);
    }

    //显示历史记录view,很隐藏listview
    private void showHistory() {
        listView.setVisibility(View.GONE);
        historyView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return null;

    }
}
