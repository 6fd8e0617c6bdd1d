/*
 * Wraps the network class of the same simple name and relays each response to one listener slot
 * per request kind, so a screen sets a handler first and then fires the request. Each relay reads
 * its slot when an event arrives, not when the request is sent. Replacing or nulling a slot
 * therefore also affects requests already in flight. Each slot holds one handler, so a second set
 * call before an earlier response arrives sends that response to the new handler. Setters return
 * this so calls can be chained.
 */
package com.pelnevel.android.lyyd.oa.workapply.request;

import com.pelnevel.android.lyyd.base.download.FileRequestCallback;
import com.pelnevel.android.lyyd.oa.todo.request.TodoRequest;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 业务申请的网络请求管理类。
 */
public class WorkApplyRequest {

    /**
     * Written fully qualified because its simple name matches this class; every request below goes
     * through it.
     */
    private com.pelnevel.android.lyyd.oa.workapply.network.WorkApplyRequest workApplyApi;
    private ObjectResponseHandler<String> stringCallback;
    private ListResponseHandler<WorkApply> workApplyCallback;
    private ObjectResponseHandler<MyApplyList> myApplyCallback;
    private ObjectResponseHandler<MyApplyList> screenedApplyCallback;
    private ObjectResponseHandler<WorkApplyDetail> detailCallback;
    private FileRequestCallback downloadCallback;
    private ObjectResponseHandler<WorkApplyDetail> flowDetailCallback;
    private TodoRequest todoApi;

    {
        // Built in an instance initializer, so each WorkApplyRequest gets its own API objects
        // without a constructor.
        workApplyApi = new com.pelnevel.android.lyyd.oa.workapply.network.WorkApplyRequest();
        todoApi = new TodoRequest();
    }

    /**
     * Slot read by the sendUrge relay; while it is null, those responses are dropped without
     * error.
     */
    public WorkApplyRequest setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    /**
     * Called from the screen's onDestroy so late responses do not touch a destroyed activity.
     * stringCallback is reset here as well, so a handler set through setStringCallback is dropped.
     */
    public void clearCallbacks() {
        setStringCallback(null);
        setDetailCallback(null);
        setFlowDetailCallback(null);
        setScreenedApplyCallback(null);
        setMyApplyCallback(null);
        setDownloadCallback((FileRequestCallback) null);
        setWorkApplyCallback((ListResponseHandler<WorkApply>) null);
    }

    public WorkApplyRequest setDownloadCallback(FileRequestCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    /**
     * Slot for fetchWorkApplies results.
     */
    public WorkApplyRequest setWorkApplyCallback(ListResponseHandler<WorkApply> workApplyCallback) {
        this.workApplyCallback = workApplyCallback;
        return this;
    }

    /**
     * Slot for fetchMyApplies pages; WorkApplyActivity installs a new handler before each page
     * load.
     */
    public WorkApplyRequest setMyApplyCallback(ObjectResponseHandler<MyApplyList> myApplyCallback) {
        this.myApplyCallback = myApplyCallback;
        return this;
    }

    /**
     * Slot for fetchScreenedApplies pages. It is kept apart from myApplyCallback, so a filtered
     * load never replaces the handler of an unfiltered one.
     */
    public WorkApplyRequest setScreenedApplyCallback(ObjectResponseHandler<MyApplyList> screenedApplyCallback) {
        this.screenedApplyCallback = screenedApplyCallback;
        return this;
    }

    /**
     * Slot for fetchDetail results.
     */
    public WorkApplyRequest setDetailCallback(ObjectResponseHandler<WorkApplyDetail> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }

    public WorkApplyRequest setFlowDetailCallback(ObjectResponseHandler<WorkApplyDetail> flowDetailCallback) {
        this.flowDetailCallback = flowDetailCallback;
        return this;
    }

    /**
     * Sends property and message through sendBusiness and forwards onStart and the three onSuccess
     * variants to stringCallback. Any other callback keeps ObjectResponseHandler's default
     * behaviour and never reaches stringCallback.
     */
    public void sendUrge(String property, String message) {
        workApplyApi.sendBusiness(property, message, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, String payload, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, message, serverTime, payload, tag);
                }
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, message, serverTime, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                // super runs first so the base handler's own start handling is kept before the
                // listener hears of it.
                super.onStart(tag);
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * Downloads fileUrl into cachePath and relays the file, HTTP errors, completion and progress
     * to downloadCallback. Set that slot before calling, because events that arrive while it is
     * null are discarded.
     */
    public void downloadFile(String cachePath, String fileUrl) {
        workApplyApi.downloadAttachment(cachePath, fileUrl, new TypedCallback<File>() {

            @Override
            public void onResult(File data, Object tag) {
                if (downloadCallback != null) {
                    downloadCallback.onResult(data, tag);
                }
            }

            @Override
            public void onHttpError(int httpCode, String message, String requestUrl, Object tag) {
                if (downloadCallback != null) {
                    downloadCallback.onHttpError(httpCode, message, requestUrl, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (downloadCallback != null) {
                    downloadCallback.onSuccess(tag);
                }
            }

            @Override
            public void onProgress(long currentBytes, long contentLength, boolean isFinished, Object tag) {
                if (downloadCallback != null) {
                    downloadCallback.onProgress(currentBytes, contentLength, isFinished, tag);
                }
            }
        });
    }

    /**
     * Loads the available application types through fetchProcessList. The list variant carries the
     * parsed WorkApply items to workApplyCallback.
     */
    public void fetchWorkApplies() {
        workApplyApi.fetchProcessList(new ListResponseHandler<WorkApply>(WorkApply.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<WorkApply> list, Object tag) {
                if (workApplyCallback != null) {
                    workApplyCallback.onSuccess(code, message, serverTime, list, tag);
                }
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (workApplyCallback != null) {
                    workApplyCallback.onSuccess(code, message, serverTime, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (workApplyCallback != null) {
                    workApplyCallback.onSuccess(tag);
                }
            }
        });
    }

    /**
     * Page size and index travel as strings. WorkApplyActivity sends "10" and a 1-based index, so
     * its first call is ("10", "1").
     */
    public void fetchMyApplies(String pageSize, String pageIndex) {
        workApplyApi.fetchMyApplies(pageSize, pageIndex, new ObjectResponseHandler<MyApplyList>(MyApplyList.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, MyApplyList data, Object tag) {
                if (myApplyCallback != null) {
                    myApplyCallback.onSuccess(code, message, serverTime, data, tag);
                }
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (myApplyCallback != null) {
                    myApplyCallback.onSuccess(code, message, serverTime, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (myApplyCallback != null) {
                    myApplyCallback.onSuccess(tag);
                }
            }
        });
    }

    /**
     * Same paging as fetchMyApplies, but narrowed to one processid and delivered to
     * screenedApplyCallback instead of myApplyCallback.
     */
    public void fetchScreenedApplies(String pageSize, String pageIndex, String processid) {
        workApplyApi.fetchScreenedApplies(pageSize, pageIndex, processid, new ObjectResponseHandler<MyApplyList>(MyApplyList.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, MyApplyList data, Object tag) {
                if (screenedApplyCallback != null) {
                    screenedApplyCallback.onSuccess(code, message, serverTime, data, tag);
                }
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (screenedApplyCallback != null) {
                    screenedApplyCallback.onSuccess(code, message, serverTime, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (screenedApplyCallback != null) {
                    screenedApplyCallback.onSuccess(tag);
                }
            }
        });
    }

    /**
     * Fetches the form configuration for one process through fetchFormConfig and relays the parsed
     * WorkApplyDetail to detailCallback.
     */
    public void fetchDetail(String processId) {
        workApplyApi.fetchFormConfig(processId, new ObjectResponseHandler<WorkApplyDetail>(WorkApplyDetail.class) {
            @Override
            public void onSuccess(String code, String message, String serverTime, WorkApplyDetail data, Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(code, message, serverTime, data, tag);
                }
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(code, message, serverTime, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(tag);
                }
            }
        });
    }

}
