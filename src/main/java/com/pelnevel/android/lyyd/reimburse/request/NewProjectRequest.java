/*
 * Sends the newProject service calls through the inherited sendRequest, using URLs from one
 * NewProjectUrls instance. Three methods POST a JSON body holding only PROJECT_ID to the
 * reimbursed, unreimbursed or detail path. loadAll GETs the reimbursement path with no body. The
 * list endpoints report to a ListResponseHandler and the detail endpoint to an
 * ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.reimburse.request;

import com.pelnevel.android.lyyd.reimburse.NewProjectUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;

public class NewProjectRequest extends NetRequestSender {

    /**
     * One builder per request object, reused by every call.
     */
    NewProjectUrls newProjectUrls = new NewProjectUrls();


    public <T>void loadReimbursed(String projectId , ListResponseHandler<T> responseHandler){
        // JsonUtils turns the map into a JSON string. For example, the id "P01" gives a body whose
        // single field PROJECT_ID is "P01".
        HashMap<String,String> params = new HashMap<>();
        params.put("PROJECT_ID" ,projectId );
        String jsonStr = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(newProjectUrls.schoolUrl(NewProjectUrls.reimbursedPath) , jsonStr) , responseHandler);
    }
    public <T>void loadUnreimbursed(String projectId , ListResponseHandler<T> responseHandler){
        HashMap<String,String> params = new HashMap<>();
        params.put("PROJECT_ID" ,projectId );
        String jsonStr = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(newProjectUrls.schoolUrl(NewProjectUrls.unreimbursedPath) , jsonStr) , responseHandler);
    }
    /**
     * No project filter: this fetches the whole list with a GET.
     */
    public <T>void loadAll(ListResponseHandler<T> responseHandler){
        sendRequest(RequestBuilder.buildGetRequest(newProjectUrls.schoolUrl(NewProjectUrls.reimbursementPath)) , responseHandler);
    }
    /**
     * The detail call returns a single object, hence the ObjectResponseHandler.
     */
    public <T>void loadDetail(String projectId , ObjectResponseHandler<T> response){
        HashMap<String,String> params = new HashMap<>();
        params.put("PROJECT_ID" ,projectId );
        String jsonStr = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(newProjectUrls.schoolUrl(NewProjectUrls.detailPath) , jsonStr) , response);
    }
}
