/*
 * Lets the user choose an academy from a bubble view or search courses by keyword, then opens
 * ChooseCourseActivity or AddCourseActivity. initView makes three presenter requests (academies,
 * audit params, search key type), and the results come back through the AuditCourseView callbacks.
 * Academies fill allAcademies and shownAcademies. Params and the key type are saved in
 * AuditCoursePrefs, where AddCourseActivity reads the params to decide whether to show its filter
 * button. Bubble click positions index shownAcademies, so that list must match what the bubbles
 * display.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.adapter.AcademyListAdapter;
import com.pelnevel.android.lyyd.timetable.converter.AuditPresenter;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.widget.VaryingBubbles;

import java.util.ArrayList;
import java.util.List;

public class ChooseAcademyActivity extends BaseActivity implements AuditCourseView {

    private EditText searchEdit;
    private AuditPresenter presenter;
    private MultiStateView stateView;
    private VaryingBubbles bubbles;

    /**
     * Full list from the last successful load; filterAcademies builds shownAcademies from it.
     */
    private List<AcademyEntity> allAcademies = new ArrayList<>();
    private List<AcademyEntity> shownAcademies = new ArrayList<>();
    private AcademyListAdapter adapter;
    /**
     * One filter instance serves every search; the search action sets its key and custom flag
     * before it is passed in the intent.
     */
    private CourseFilter filter;

    @Override
    protected int getLayoutId() {
        return TimetableResources.Layout.mobile_campus_timetable_activity_chooseacademy;
    }

    @Override
    public void initView() {
        filter = new CourseFilter();
        stateView = (MultiStateView) findView(TimetableResources.Id.audit_course_choose_academy_multi_state_view_wrap_content);
        bubbles = (VaryingBubbles) findView(TimetableResources.Id.audit_course_choose_academy_bubbles);
        searchEdit = (EditText) findView(TimetableResources.Id.search_box_et_input_search_key);
        // Default hint until showAuditInfo or showAuditMessage replaces it.
        searchEdit.setHint(TimetableResources.Strings.audit_course_search_course_tips);
        bubbles.setHorizontalScrollBarEnabled(false);
        presenter = new AuditPresenter(this);
        showCancelableLoading();
        presenter.loadAcademies();
        presenter.loadAuditParams();
        presenter.loadSearchKeyType();
    }

    @Override
    public void initData() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs only when the box becomes empty, which refills shownAcademies
                // with every academy; typed text is used by the search action instead.
                if(s.length() <= 0){
                    filterAcademies();
                }
            }
        });
        bubbles.setOnBubbleClickListener(new VaryingBubbles.BubbleClickListener() {
            @Override
            public void onBubbleClick(View bubble, int position) {
                // The position indexes shownAcademies, the list the displayed adapter was built
                // over.
                AcademyEntity entity = shownAcademies.get(position);
                Intent intent = new Intent(context, ChooseCourseActivity.class);
                intent.putExtra("academy", entity);
                startActivityWithAnim(intent);
                EventLogFile.onEvent(context,"choose_academy_click_choose_course");
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action copies the typed text into the filter as a custom key and
                // opens AddCourseActivity in search mode; other actions are not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filter.setSearchKey(searchEdit.getText().toString());
                    filter.setIsCustomSearchKey(true);
                    startAddCourse(true);
                    UiHelper.hideSoftKeyboard(context, searchEdit);
                    EventLogFile.onEvent(context,"audit_course_choose_course_click_search");
                    return true;
                }
                return false;
            }
        });
    }

    private void startAddCourse(boolean fromSearch){
        Intent intent = new Intent(context, AddCourseActivity.class);
        // A new AcademyEntity is sent so that AddCourseActivity gets a non-null academy, while the
        // filter carries the search.
        AcademyEntity entity = new AcademyEntity();
        intent.putExtra("academy", entity);
        intent.putExtra("courseFilter", filter);
        intent.putExtra("from_search",fromSearch);
        startActivityWithAnim(intent);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getString(TimetableResources.Strings.audit_course));
    }

    /**
     * An empty key copies every academy; otherwise getXymc must contain the key, case-sensitive,
     * so the key "Art" keeps "Art School" and "Fine Arts" but not "art studies".
     */
    private void filterAcademies() {
        String searchKey = searchEdit.getText().toString();
        shownAcademies.clear();
        if(TextUtils.isEmpty(searchKey)){
            shownAcademies.addAll(allAcademies);
        }else {
            for(AcademyEntity item : allAcademies){
                if(item.getXymc().contains(searchKey)){
                    shownAcademies.add(item);
                }
            }
            EventLogFile.onEvent(context,"audit_course_choose_academy_click_search");
        }
        if(shownAcademies.size() > 0){
            bindStateView(stateView);
        }else {
            showEmptyView(stateView);
        }
        // The adapter is created once and later given the new items, then attached again so the
        // bubbles rebuild.
        if(adapter == null){
            adapter = new AcademyListAdapter(context,shownAcademies);
        }else {
            adapter.setItems(shownAcademies);
        }
        bubbles.setAdapter(adapter);
    }

    public void onReload() {
        showCancelableLoading();
        presenter.loadAcademies();
    }

    @Override
    public void showAcademies(List<AcademyEntity> academyEntities) {
        if(academyEntities != null && !academyEntities.isEmpty()){
            // Results replace the previous list, so calling onReload after a success shows each
            // academy once.
            allAcademies.clear();
            allAcademies.addAll(academyEntities);
            shownAcademies.clear();
            shownAcademies.addAll(allAcademies);
            if(adapter == null){
                adapter = new AcademyListAdapter(context,shownAcademies);
            }else {
                adapter.setItems(shownAcademies);
            }
            // The bubbles receive a new AcademyListAdapter over shownAcademies 300 ms later, not
            // the adapter field; filterAcademies attaches the field's adapter later.
            bubbles.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bubbles.setAdapter(new AcademyListAdapter(context,shownAcademies));
                }
            },300);
            bindStateView(stateView);
        }else {
            showEmptyView(stateView);
        }
    }

    @Override
    public void showAuditTerm(String code, String message) {
        attachStateView(stateView,Page.ERROR.extra(code));
    }

    @Override
    public void showAuditParams(AuditCourseParams params) {
        // Saved so that AddCourseActivity can read them when it builds its toolbar.
        if(params != null){
            AuditCoursePrefs.saveAuditCourseParams(params);
        }
    }

    @Override
    public void showAuditMessage(String message) {
        // Uses the saved key type as the hint, or the default tips string when none has been
        // saved.
        String request = AuditCoursePrefs.getSupportSearchCourseKeyType();
        if(TextUtils.isEmpty(request)){
            request =  getString(TimetableResources.Strings.audit_course_search_course_tips);
        }
        searchEdit.setHint(request);
    }

    @Override
    public void showAuditError(String error) {
    }

    @Override
    public void showAuditInfo(String msg) {
        // The hint becomes the please_input prefix followed by the key type, which is also saved
        // so showAuditMessage can reuse it.
        if(msg != null){
            searchEdit.setHint(getString(TimetableResources.Strings.please_input) + msg);
            AuditCoursePrefs.saveSupportSearchCourseKeyType(msg);
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return "course_audit";
    }
}
