/*
 * Four modes, each pairing an action ("add" or "edit") with an exam title (term-end or level). The
 * activity compares these strings to choose prefill, button text, exam kind "0"/"1" and event
 * names.
 */
package com.pelnevel.android.lyyd.examination.view;

public enum HandleExamCourseType {

    CUSTOM_ADD_TERMEND_EXAM_TYPE("add", "期末考试"),
    CUSTOM_ADD_LEVEL_EXAM_TYPE("add", "等级考试"),
    EDIT_TERMEND_EXAM_TYPE("edit", "期末考试"),
    EDIT_LEVEL_EXAM_TYPE("edit", "等级考试");

    private String handleExamCourseType;
    private String handleExamCourseTitle;

    HandleExamCourseType(String handleExamCourseType, String handleExamCourseTitle) {
        this.handleExamCourseType = handleExamCourseType;
        this.handleExamCourseTitle = handleExamCourseTitle;
    }

    public String getHandleExamCourseType() {
        return handleExamCourseType;
    }

    public String getHandleExamCourseTitle() {
        return handleExamCourseTitle;
    }
}
