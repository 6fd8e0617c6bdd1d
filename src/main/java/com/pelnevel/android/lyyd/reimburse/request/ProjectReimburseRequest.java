/*
 * Makes the same calls as NewProjectRequest, but against the project service through ProjectUrls,
 * and it sends the id under the key PROJECT_NUMBER instead of PROJECT_ID. loadReimbursed,
 * loadUnreimbursed and loadDetail POST that one-field JSON body; loadAll GETs the reimbursement
 * path without a body. Replies go to the handler passed in, via the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.reimburse.request;

import com.pelnevel.android.lyyd.reimburse.ProjectUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;

public class ProjectReimburseRequest extends NetRequestSender {

    /**
     * One builder per request object, shared by all four calls.
     */
    ProjectUrls projectUrls = new ProjectUrls();


    public <T>void loadReimbursed(String projectId , ListResponseHandler<T> responseHandler){
        // The projectId argument is sent under PROJECT_NUMBER; a null id still puts that key in
        // the map.
        HashMap<String,String> params = new HashMap<>();
        params.put("PROJECT_NUMBER" ,projectId );
        String jsonStr = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(projectUrls.schoolUrl(ProjectUrls.reimbursedPath) , jsonStr) , responseHandler);
    }
    public <T>void loadUnreimbursed(String projectId , ListResponseHandler<T> responseHandler){
        HashMap<String,String> params = new HashMap<>();
        params.put("PROJECT_NUMBER" ,projectId );
        String jsonStr = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(projectUrls.schoolUrl(ProjectUrls.unreimbursedPath) , jsonStr) , responseHandler);
    }
    /**
     * No filter body: the whole reimbursement list is fetched with a GET.
     */
    public <T>void loadAll(ListResponseHandler<T> responseHandler){
        sendRequest(RequestBuilder.buildGetRequest(projectUrls.schoolUrl(ProjectUrls.reimbursementPath)) , responseHandler);
    }
    /**
     * The detail call returns a single object, hence the ObjectResponseHandler.
     */
    public <T>void loadDetail(String projectId , ObjectResponseHandler<T> response){
        HashMap<String,String> params = new HashMap<>();
        params.put("PROJECT_NUMBER" ,projectId );
        String jsonStr = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(projectUrls.schoolUrl(ProjectUrls.detailPath) , jsonStr) , response);
    }
}
