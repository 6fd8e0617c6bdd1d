/*
 * Model object that sends feedback calls through the request-package class and relays each reply
 * to the callback registered for that kind of call. Callers chain the four setters, then call
 * fetchTypes, submitFeedback, fetchRecords or fetchRecord. Each of these builds an anonymous
 * handler that forwards to one callback field. The fields are read when a reply arrives, so a
 * callback set after the call but before the reply still gets it. If no callback is set, the reply
 * is dropped.
 */
package com.pelnevel.android.lyyd.feedback.model;

import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackTypes;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求类
 */

public class FeedbackRequest {
    /**
     * Wraps the request class of feedback.request and passes each reply on to the callback set for that kind of request;
     * every callback may be left unset.
     */
    private com.pelnevel.android.lyyd.feedback.request.FeedbackRequest api;
    /**
     * There is one callback per kind of call: Boolean for submit, a record list for paging, a
     * single record for the detail, and type entries for the type list.
     */
    private ObjectResponseHandler<Boolean> submitCallback;
    private ListResponseHandler<FeedbackRecord> recordListCallback;
    private ObjectResponseHandler<FeedbackRecord> recordCallback;
    private ListResponseHandler<FeedbackTypes> typesCallback;

    public FeedbackRequest() {
        api = new com.pelnevel.android.lyyd.feedback.request.FeedbackRequest();
    }

    /**
     * Each setter returns this, so calls can be chained before a fetch or submit.
     */
    public FeedbackRequest setRecordCallback(ObjectResponseHandler<FeedbackRecord> recordCallback) {
        this.recordCallback = recordCallback;
        return this;
    }

    public FeedbackRequest setSubmitCallback(ObjectResponseHandler<Boolean> submitCallback) {
        this.submitCallback = submitCallback;
        return this;
    }

    public FeedbackRequest setTypesCallback(ListResponseHandler<FeedbackTypes> typesCallback) {
        this.typesCallback = typesCallback;
        return this;
    }

    public FeedbackRequest setRecordListCallback(ListResponseHandler<FeedbackRecord> recordListCallback) {
        this.recordListCallback = recordListCallback;
        return this;
    }

    /**
     * Loads the feedback types. Each handler event goes to the method of the same shape on
     * typesCallback, except the four-argument onSuccess overload, which is passed on as onFailure.
     */
    public void fetchTypes() {
        api.loadFeedbackTypes(new ListResponseHandler<FeedbackTypes>(FeedbackTypes.class) {
            @Override
            public void onSuccess(String statusCode, String tag, String message, ArrayList<FeedbackTypes> entityArr, Object dataList) {
                if (null != typesCallback) {
                    typesCallback.onSuccess(statusCode, tag, message, entityArr, dataList);
                }
            }

            @Override
            public void onSuccess(String statusCode, String tag, String message, Object dataList) {
                if (null != typesCallback) {
                    typesCallback.onFailure(statusCode, tag, message, dataList);
                }
            }

            @Override
            public void onSuccess(Object dataList) {
                if (null != typesCallback) {
                    typesCallback.onSuccess(dataList);
                }
            }

            @Override
            public void onStart(Object dataList) {
                // The base onStart runs before forwarding, so its work happens whether or not a
                // callback is set.
                super.onStart(dataList);
                if (null != typesCallback) {
                    typesCallback.onStart(dataList);
                }
            }

        });
    }

    /**
     * Turns each image path into a SubmitFileBean under the key "imgs", taking the file name from
     * the path's last segment, so "/sdcard/x/p1.jpg" becomes p1.jpg. imgPath must be non-null, and
     * an empty list sends no files. The text fields pass through unchanged.
     */
    public void submitFeedback(String campusId, String typeId, String desc, String lng, String lat, String coords, String phone, List<String> imgPath) {
        ArrayList<SubmitFileBean> dataList = new ArrayList<>();
        File imgFile = null;
        SubmitFileBean fileBean = null;
        for (String path : imgPath) {
            // new File only parses the path; it does not check that the file exists.
            imgFile = new File(path);

            fileBean = new SubmitFileBean();
            fileBean.setFilePath(path);
            fileBean.setFileName(imgFile.getName());
            fileBean.setKeyName("imgs");
            dataList.add(fileBean);
        }
        // Replies reach submitCallback with the same overload mapping as in fetchTypes.
        api.submitFeedback(campusId, typeId, desc,lng,lat,coords,phone, dataList, new ObjectResponseHandler<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String statusCode, String tag, String message, Boolean entity, Object data) {
                if (null != submitCallback) {
                    submitCallback.onSuccess(statusCode, tag, message, entity, data);
                }
            }

            @Override
            public void onSuccess(String statusCode, String tag, String message, Object data) {
                if (null != submitCallback) {
                    submitCallback.onFailure(statusCode, tag, message, data);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (null != submitCallback) {
                    submitCallback.onSuccess(data);
                }
            }

            @Override
            public void onStart(Object data) {
                super.onStart(data);
                if (null != submitCallback) {
                    submitCallback.onStart(data);
                }
            }
        });
    }

    /**
     * pageSize and page go to loadFeedbackRecords unchanged as strings. Replies reach
     * recordListCallback with the same overload mapping as in fetchTypes.
     */
    public void fetchRecords(String pageSize, String page) {
        api.loadFeedbackRecords(pageSize, page, new ListResponseHandler<FeedbackRecord>(FeedbackRecord.class) {
            @Override
            public void onSuccess(String statusCode, String tag, String message, ArrayList<FeedbackRecord> entityArr, Object dataList) {
                if (null != recordListCallback) {
                    recordListCallback.onSuccess(statusCode, tag, message, entityArr, dataList);
                }
            }

            @Override
            public void onSuccess(String statusCode, String tag, String message, Object dataList) {
                if (null != recordListCallback) {
                    recordListCallback.onFailure(statusCode, tag, message, dataList);
                }
            }

            @Override
            public void onSuccess(Object dataList) {
                if (null != recordListCallback) {
                    recordListCallback.onSuccess(dataList);
                }
            }

            @Override
            public void onStart(Object dataList) {
                if (null != recordListCallback) {
                    recordListCallback.onStart(dataList);
                }
            }


        });
    }

    /**
     * Loads one record by id. The typed five-argument reply carries the FeedbackRecord, and the
     * four-argument overload again becomes onFailure on recordCallback.
     */
    public void fetchRecord(String id) {
        api.loadFeedbackDetail(id, new ObjectResponseHandler<FeedbackRecord>(FeedbackRecord.class) {
            @Override
            public void onSuccess(Object dataList) {
                if (null != recordCallback) {
                    recordCallback.onSuccess(dataList);
                }
            }


            @Override
            public void onSuccess(String statusCode, String tag, String message, Object data) {
                if (null != recordCallback) {
                    recordCallback.onFailure(statusCode, tag, message, data);
                }
            }

            @Override
            public void onSuccess(String statusCode, String tag, String message, FeedbackRecord entity, Object data) {
                if (null != recordCallback) {
                    recordCallback.onSuccess(statusCode, tag, message, entity, data);
                }
            }

            @Override
            public void onStart(Object data) {
                super.onStart(data);
                if (null != recordCallback) {
                    recordCallback.onStart(data);
                }
            }
        });
    }
}
