package com.pelnevel.android.lyyd.examination.view;

/**
 * The two pages of the add-exam screen. The type is the exam kind sent to the server ("0" term-end,
 * "1" level), the same codes HandleExamCourseActivity submits.
 */
public enum AddExamListType {

    TERMEND_EXAM_TYPE("termend", "0"),
    LEVEL_EXAM_TYPE("level", "1");

    /**
     * addExamTypeId names the page, and addExamTypeType is the code sent as kslx. For example,
     * LEVEL_EXAM_TYPE sends "1".
     */
    private String addExamTypeId;
    private String addExamTypeType;

    AddExamListType(String addExamTypeId, String addExamTypeType) {
        this.addExamTypeId = addExamTypeId;
        this.addExamTypeType = addExamTypeType;
    }

    public String getAddExamTypeId() {
        return addExamTypeId;
    }

    public String getAddExamTypeType() {
        return addExamTypeType;
    }
}
