/*
 * Sends the GET requests behind the oa selectors: meetings, department search and hierarchy,
 * people search, user groups, and the document-number steps of category, word, serial number and
 * year. Each method builds a school URL from an endpoint name, adds any argument as a request
 * header rather than a query parameter, and hands the request with the caller's handler to the
 * inherited sendRequest. Endpoints that return lists take a ListResponseHandler, the rest an
 * ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.oa.selector.request;

import com.pelnevel.android.lyyd.oa.selector.DocNumServerConfig;
import com.pelnevel.android.lyyd.oa.selector.SelectServerConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;

public class SelectorRequest extends NetRequestSender {

    /**
     * The two configs differ only in app secret. Selector and user-group endpoints go through
     * selectConfig, and document-number endpoints through docNumConfig.
     */
    SelectServerConfig selectConfig = new SelectServerConfig();
    DocNumServerConfig docNumConfig = new DocNumServerConfig();

    /**
     * 加载会议选择器
     */
    public <T> void loadMeetingSelector(ListResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("meeting");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        sendRequest(request, handler);
    }

    /**
     * 搜索部门
     */
    public <T> void searchDepartment(String keyword, ListResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("searchDepartment");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        // The search term is sent in a "keyword" header, not in the URL, so it never appears in
        // the built URL.
        request.headers.put("keyword", keyword);
        sendRequest(request, handler);
    }

    /**
     * 搜索待办事宜 选择的 人员
     */
    public <T> void searchSelect(String keyword, ListResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("searchSelect");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        request.headers.put("keyword", keyword);
        sendRequest(request, handler);
    }

    /**
     * 加载部门的 下级部门
     */
    public <T> void getSubDeptList(String deptId, ObjectResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("getSubDeptList");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        // deptId names the department whose children are fetched; getSubRoleList and getDepartment
        // send their department under the same header name.
        request.headers.put("deptId", deptId);
        sendRequest(request, handler);
    }

    /**
     * 加载部门的角色列表
     */
    public <T> void getSubRoleList(String deptId, ObjectResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("getSubRoleList");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        request.headers.put("deptId", deptId);
        sendRequest(request, handler);
    }

    /**
     * 获取该部门
     */
    public <T> void getDepartment(String deptId, ObjectResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("getDepartment");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        request.headers.put("deptId", deptId);
        sendRequest(request, handler);
    }

    /**
     * 文号选择器 用到
     * 获取文号分类
     */
    public <T> void getDocNumCategory(ObjectResponseHandler<T> handler) {
        String url = docNumConfig.getSchoolUrl("getDocNumCategory");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        sendRequest(request, handler);
    }

    /**
     * 文号选择器 用到
     * 获取文字序号
     */
    public <T> void getDocNumWord(String categoryId, ObjectResponseHandler<T> handler) {
        // The document-number lookups take their key by argument: getDocNumWord takes a categoryId
        // and getDocNumSerialNo a wordId, each sent as a header of that name.
        String url = docNumConfig.getSchoolUrl("getDocNumWord");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        request.headers.put("categoryId", categoryId);
        sendRequest(request, handler);
    }

    /**
     * 文号选择器 用到
     * 获取流水号
     */
    public <T> void getDocNumSerialNo(String wordId, ObjectResponseHandler<T> handler) {
        String url = docNumConfig.getSchoolUrl("getDocNumSerialNo");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        request.headers.put("wordId", wordId);
        sendRequest(request, handler);
    }

    /**
     * 文号选择器 用到
     * 获取年度
     */
    public <T> void getYear(ListResponseHandler<T> handler) {
        // Years take no parameter and come back through a ListResponseHandler, unlike the other
        // document-number calls, which use an ObjectResponseHandler.
        String url = docNumConfig.getSchoolUrl("getYear");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        sendRequest(request, handler);
    }

    /**
     * 获取下级 用户群组
     */
    public <T> void getSubUserGroupList(String groupId, ObjectResponseHandler<T> handler) {
        String url = selectConfig.getSchoolUrl("getSubUserGroupList");
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        // The parent group id is sent as the "groupId" header.
        request.headers.put("groupId", groupId);
        sendRequest(request, handler);
    }
}
