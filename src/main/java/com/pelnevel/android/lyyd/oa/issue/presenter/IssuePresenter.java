/*
 * Lets UI code register listeners once and then start issue requests by passing only the
 * arguments. Each request method gives IssueApi an anonymous ObjectResponseHandler typed to the
 * expected reply. That handler forwards onStart and three onSuccess overloads to the stored
 * listener for that reply type, and does nothing if none is set. The listener field is read when
 * the reply arrives, not when the request starts, so a listener set or replaced in between still
 * takes effect. One String listener serves six different requests and cannot tell from the
 * callback alone which one answered; other handler methods are not forwarded.
 */
package com.pelnevel.android.lyyd.oa.issue.presenter;

import com.pelnevel.android.lyyd.oa.issue.api.IssueApi;
import com.pelnevel.android.lyyd.oa.issue.entity.ChangeState;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueDetail;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueList;
import com.pelnevel.android.lyyd.oa.issue.entity.Notification;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public class IssuePresenter {
    /**
     * Created once in the constructor and reused for every request.
     */
    private IssueApi api;
    /**
     * Receives replies from submitIssue, getDocument, updateIssueStatus, queryByDepAndUser,
     * updateReportStatus and changeDocStatus alike.
     */
    private ObjectResponseHandler<String> stringCallback;
    /**
     * Used only by getIssueDetail.
     */
    private ObjectResponseHandler<IssueDetail> detailCallback;
    /**
     * Used only by getIssueList.
     */
    private ObjectResponseHandler<IssueList> listCallback;
    /**
     * Used only by getNotificationList.
     */
    private ObjectResponseHandler<Notification> notificationCallback;
    /**
     * Used only by setOpenState.
     */
    private ObjectResponseHandler<ChangeState> changeStateCallback;
    /**
     * No listener is set yet. A request started now still runs, but its reply is dropped unless a
     * listener is set by the time it arrives.
     */
    public IssuePresenter() {
        this.api = new IssueApi();
    }
    /**
     * Each setter returns this for chaining, e.g. new
     * IssuePresenter().setListCallback(a).setDetailCallback(b). Passing null turns forwarding off
     * for that reply type, because every forwarder checks for null first.
     */
    public IssuePresenter setChangeStateCallback(ObjectResponseHandler<ChangeState> stateCallback) {
        changeStateCallback = stateCallback;
        return this;
    }
    public IssuePresenter setNotificationCallback(ObjectResponseHandler<Notification> notificationCallback) {
        this.notificationCallback = notificationCallback;
        return this;
    }
    public IssuePresenter setListCallback(ObjectResponseHandler<IssueList> listCallback) {
        this.listCallback = listCallback;
        return this;
    }
    public IssuePresenter setDetailCallback(ObjectResponseHandler<IssueDetail> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }
    public IssuePresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public void submitIssue(String ytid, String subject, String sbdw, String sbsj, String sxsj, String hbr, String lxry, String sm) {
        // The class passed here is the type the handler is asked to deliver in the typed
        // onSuccess, and it must match the generic argument.
        api.submitIssue(ytid, subject, sbdw, sbsj, sxsj, hbr, lxry, sm, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, String s, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, s, result);
                }
            }

            // The one-argument overload passes only the result object. Which of the three
            // overloads fires for a reply is decided inside ObjectResponseHandler, so a listener
            // should handle every overload it relies on.
            @Override
            public void onSuccess(Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(result);
                }
            }

            @Override
            public void onStart(Object result) {
                // Only onStart calls super, and it does so before notifying the listener, so the
                // base start handling runs first.
                super.onStart(result);
                if (null != stringCallback) {
                    stringCallback.onStart(result);
                }
            }
        });
    }

    /**
     * pageNum is passed through as a string, and IssueApi fixes the page size at 10.
     */
    public void getIssueList(String pageNum) {
        api.getIssueList(pageNum,new ObjectResponseHandler<IssueList>(IssueList.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != listCallback) {
                    listCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, IssueList issueList, Object result) {
                if (null != listCallback) {
                    listCallback.onSuccess(statusCode, operationsCap, msg, issueList, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != listCallback) {
                    listCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != listCallback) {
                    listCallback.onStart(result);
                }
            }
        });
    }

    /**
     * Reports through the shared String listener, like the other requests that do not map to an
     * entity.
     */
    public void getDocument(String docunid) {
        api.getDocument(docunid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, String s, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, s, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != stringCallback) {
                    stringCallback.onStart(result);
                }
            }
        });
    }

    /**
     * baozhenshu is passed as IssueApi's zt and goes out under the status key, not report_status.
     */
    public void updateIssueStatus(String docunid, String baozhenshu) {
        api.updateIssueStatus(docunid, baozhenshu, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, String s, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, s, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != stringCallback) {
                    stringCallback.onStart(result);
                }
            }
        });
    }

    /**
     * Its body has no rule key, unlike the other requests; the reply still goes to the String
     * listener.
     */
    public void queryByDepAndUser(String byDep, String byUser) {
        api.queryByDepAndUser(byDep,byUser,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, String s, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, s, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != stringCallback) {
                    stringCallback.onStart(result);
                }
            }
        });
    }

    /**
     * Here baozhenshu is sent as report_status, so the same argument name maps to a different
     * server field than in updateIssueStatus.
     */
    public void updateReportStatus(String orunid, String baozhenshu) {
        api.updateReportStatus(orunid, baozhenshu, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, String s, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, s, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != stringCallback) {
                    stringCallback.onStart(result);
                }
            }
        });
    }

    /**
     * The reply is parsed into IssueDetail, whose nested data can be written to a Parcel.
     */
    public void getIssueDetail(String orunid) {
        api.getIssueDetail(orunid,new ObjectResponseHandler<IssueDetail>(IssueDetail.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != detailCallback) {
                    detailCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, IssueDetail issueDetail, Object result) {
                if (null != detailCallback) {
                    detailCallback.onSuccess(statusCode, operationsCap, msg, issueDetail, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != detailCallback) {
                    detailCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != detailCallback) {
                    detailCallback.onStart(result);
                }
            }
        });
    }

    /**
     * Sends the same docunid and status keys as updateIssueStatus under another rule. Both replies
     * arrive on the String listener, so that listener cannot tell them apart by type.
     */
    public void changeDocStatus(String docunid, String zt) {
        api.changeDocStatus(docunid, zt, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, String s, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, s, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != stringCallback) {
                    stringCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != stringCallback) {
                    stringCallback.onStart(result);
                }
            }
        });
    }

    /**
     * Page size comes from the caller here, unlike getIssueList, and both strings are sent
     * unchanged.
     */
    public void getNotificationList(String pageNum, String pageSize) {
        api.getNotificationList(pageNum, pageSize, new ObjectResponseHandler<Notification>(Notification.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != notificationCallback) {
                    notificationCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Notification notification, Object result) {
                if (null != notificationCallback) {
                    notificationCallback.onSuccess(statusCode, operationsCap, msg, notification, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != notificationCallback) {
                    notificationCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != notificationCallback) {
                    notificationCallback.onStart(result);
                }
            }
        });
    }

    public void setOpenState(String state, String docunid) {
        // The reply is parsed into ChangeState, whose success string reaches the listener through
        // the typed onSuccess.
        api.setOpenState(state, docunid, new ObjectResponseHandler<ChangeState>(ChangeState.class) {
            @Override
            public void onSuccess(Object result) {
                if (null != changeStateCallback) {
                    changeStateCallback.onSuccess(result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, ChangeState changeState, Object result) {
                if (null != changeStateCallback) {
                    changeStateCallback.onSuccess(statusCode, operationsCap, msg, changeState, result);
                }
            }

            @Override
            public void onSuccess(String statusCode, String operationsCap, String msg, Object result) {
                if (null != changeStateCallback) {
                    changeStateCallback.onSuccess(statusCode, operationsCap, msg, result);
                }
            }

            @Override
            public void onStart(Object result) {
                super.onStart(result);
                if (null != changeStateCallback) {
                    changeStateCallback.onStart(result);
                }
            }
        });
    }
}
