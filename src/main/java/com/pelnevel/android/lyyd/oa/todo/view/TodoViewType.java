package com.pelnevel.android.lyyd.oa.todo.view;

/**
 * Each constant carries the lowercase string used to identify a form control type; getType returns
 * that string, not the constant name, so compare against getType when matching.
 */
public enum TodoViewType {
    READ("read"),//只读控件
    INPUT("input"),//普通输入框
    SELECT("select"),//下拉选择列表
    CHECKBOX("checkbox"),//多选按钮组
    Radio("radio"),  //单选按钮组
    DATE("date"),   //日期时间选择器
    TEXTAREA("textarea"), //多行输入框
    SINGLE_USER_PICKER("singleUserPicker"), //单人选择
    MULTI_USER_PICKER("multiUserPicker"), //多人选择
    SINGLE_DEPT_PICKER("singleDeptPicker"), //单部门选择
    MULTI_DEPT_PICKER("multiDeptPicker"), //多部门选择
    DOC_NUMBER_PICKER("docNumberPicker"),//文号选择
    MEETING_PICKER("meetingPicker"), //会议选择
    FILE("file"),//文件
    ;
    TodoViewType(String type) {
        this.type = type;
    }
    String type;

    public String getType() {
        return type;
    }
}
