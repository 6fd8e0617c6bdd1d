/*
 * Opens each picker by route and checks the result intent it sets when its choice is confirmed
 * with "确定". Chosen people and departments come back as a parcelable "list" extra, the document
 * number as a string and the meeting room as a map. The mode bundle gives the picker its mode and
 * currentSize, the number already chosen before it opens, which the people picker adds to new
 * checks when enforcing its limit. Rows are picked by clicking list positions, and requests are
 * checked on the selector paths through lastRequest.
 */
package com.pelnevel.android.lyyd.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * J19: the pickers (people, departments, document number, meeting room) hand their choice back.
 */
public class PickerTest extends OaTest {

    /**
     * Prefix of the selector endpoints; each test appends the method it expects.
     */
    private static final String SELECT = "/mobileapi/api/select/";

    /**
     * currentSize is the count already picked elsewhere; the limit test opens with 200 so a single
     * check goes over.
     */
    private static Bundle mode(String mode, int currentSize) {
        Bundle extras = new Bundle();
        extras.putString("mode", mode);
        extras.putInt("currentSize", currentSize);
        return extras;
    }

    @Test
    public void peoplePickerReturnsCheckedPeopleAndSwitchesToRoles() throws Exception {
        loginAs("T1001");
        Activity picker = route(RouteConstants.USER_PICKER, mode("multiUserPicker", 0));
        waitForText(picker, "赵丽");
        // The picker first asks for the top level, sent as deptId "-1".
        assertEquals("-1", lastRequest(SELECT + "getSubDeptList").query.get("deptId"));
        assertTrue(screen(picker).contains("山东理工学院"));
        ListView list = picker.findViewById(IdRes2.common_lv);
        // The row at position 2 is the one returned with GH "T1001".
        list.performItemClick(null, 2, 2);
        waitForText(picker, "已选择：1人");
        click(picker, "确定");
        ArrayList<SubDepartment.ResultDataBean> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(1, chosen.size());
        assertEquals("T1001", chosen.get(0).GH);

        // A fresh picker is opened for the role tab, so checks from the first picker play no part.
        Activity roles = route(RouteConstants.USER_PICKER, mode("multiUserPicker", 0));
        waitForText(roles, "赵丽");
        click(roles, "岗位");
        waitForText(roles, "院系负责人");
        // The role tab loads getSubRoleList for the same top level.
        assertEquals("-1", lastRequest(SELECT + "getSubRoleList").query.get("deptId"));
    }

    @Test
    public void peoplePickerForgetsTheChecksOfTheTabItLeaves() throws Exception {
        loginAs("T1001");
        Activity picker = route(RouteConstants.USER_PICKER, mode("multiUserPicker", 0));
        waitForText(picker, "赵丽");
        ((ListView) picker.findViewById(IdRes2.common_lv)).performItemClick(null, 2, 2);
        waitForText(picker, "已选择：1人");
        click(picker, "岗位");
        waitForText(picker, "院系负责人");
        // Leaving the people tab clears its checks, so the counter falls back to 0 and the
        // confirmed list is empty.
        waitForText(picker, "已选择：0人");
        click(picker, "确定");
        ArrayList<SubDepartment.ResultDataBean> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(0, chosen.size());
    }

    @Test
    public void peoplePickerRefusesMoreThanTwoHundred() throws Exception {
        loginAs("T1001");
        // With 200 already chosen, one more check makes 201; the toast names the excess, 201 − 200
        // = 1, and the picker stays open.
        Activity picker = route(RouteConstants.USER_PICKER, mode("multiUserPicker", 200));
        waitForText(picker, "王芳");
        ((ListView) picker.findViewById(IdRes2.common_lv)).performItemClick(null, 2, 2);
        click(picker, "确定");
        assertEquals("选择人员不能大于200人,已经超出1人", toast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void departmentPickerCountsPeopleAndReturnsDepartments() throws Exception {
        loginAs("T1001");
        Activity picker = route(RouteConstants.DEPARTMENT_SELECTOR, mode("multiDeptPicker", 0));
        waitForText(picker, "学生工作处");
        ListView list = picker.findViewById(IdRes2.common_lv);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        // The counter sums the member counts of both checked departments, 47, yet the result holds
        // the 2 departments themselves.
        waitForText(picker, "已选择：47人");
        click(picker, "确定");
        ArrayList<Department.DepartmentListBean> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(2, chosen.size());
        assertEquals("计算机学院", chosen.get(1).BMMC);
    }

    @Test
    public void docNumberNeedsWordYearAndSerial() throws Exception {
        loginAs("T1001");
        Activity picker = route(RouteConstants.DOC_NUMBER_SELECTOR, null);
        waitForText(picker, "行政发文");
        waitForText(picker, "2024");
        // Confirming before a word and a serial are chosen is refused with a toast.
        click(picker, "确定");
        assertEquals("请选择完整的文号", toast());

        ((ListView) picker.findViewById(IdRes2.doc_number_items)).performItemClick(null, 0, 0);
        waitForText(picker, "理工院发");
        // Choosing the first category loads its words with categoryId "C1".
        assertEquals("C1", lastRequest("/mobileapi/api/docNum/getDocNumWord").query.get("categoryId"));
        ((ListView) picker.findViewById(IdRes2.doc_number_zihao)).performItemClick(null, 0, 0);
        waitForText(picker, "12号");
        ((ListView) picker.findViewById(IdRes2.doc_number_niandu)).performItemClick(null, 0, 0);
        ((ListView) picker.findViewById(IdRes2.doc_number_bianhao)).performItemClick(null, 0, 0);
        click(picker, "确定");
        // The result joins the prefix, word, year and serial, with single spaces between the last
        // three.
        assertEquals("文号：理工院发 2024 12号", shadowOf(picker).getResultIntent().getStringExtra("docNumber"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void meetingRoomPickerWalksBuildingThenRoom() throws Exception {
        loginAs("T1001");
        Activity buildings = route(RouteConstants.OA_MEETING_SELECTOR, null);
        waitForText(buildings, "行政楼");
        ((ListView) buildings.findViewById(IdRes2.common_refresh_lv)).performItemClick(null, 0, 0);
        // Choosing a building opens a second activity listing its rooms.
        Activity rooms = next();
        assertTrue(screen(rooms).contains("第二会议室"));
        ((ListView) rooms.findViewById(IdRes2.common_refresh_lv)).performItemClick(null, 1, 1);
        // The rooms page's result is delivered to the buildings page, which then sets its own
        // result.
        returnResult(buildings, rooms);
        Intent result = shadowOf(buildings).getResultIntent();
        // Key "0" holds the building text and key "1" the room text.
        HashMap<String, String> map = (HashMap<String, String>) result.getSerializableExtra("map");
        assertTrue(map.get("0"), map.get("0").contains("行政楼"));
        assertTrue(map.get("1"), map.get("1").contains("第二会议室"));
    }
}
