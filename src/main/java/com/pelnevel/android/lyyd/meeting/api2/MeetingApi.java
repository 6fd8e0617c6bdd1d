/*
 * Wraps one MeetingRequest so that each public method sends one meeting-related request and relays
 * its results to a handler the caller stored in a field. Callers first register handlers through
 * the chainable setters, then call a load or action method. That method passes the client an
 * anonymous handler which, for each of the three onSuccess overloads and, in most methods, for
 * onStart, checks the matching field and forwards the call with its arguments unchanged. The field
 * is read when the response arrives, not when the request is sent, so setting or clearing a
 * handler in between decides where that response goes. clearCallbacks nulls every handler field
 * except meetingTabCallback, after which late responses stop at the null checks.
 */
package com.pelnevel.android.lyyd.meeting.api2;

import com.pelnevel.android.lyyd.meeting.api.MeetingRequest;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.meeting.entity.MeetingTab;
import com.pelnevel.android.lyyd.meeting.entity.MeetingWeekDetail;
import com.pelnevel.android.lyyd.meeting.entity.Report;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;
import com.pelnevel.android.lyyd.meeting.entity.WeekPlan;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one request client plus sixteen handler fields; every request method relays to exactly one
 * of these fields, and several methods may share a field, so a receiver sees whichever request
 * answers.
 */
public class MeetingApi {
    /**
     * Created once in the constructor and never replaced, so every request from one MeetingApi
     * goes through the same MeetingRequest instance.
     */
    private MeetingRequest client;
    /**
     * Receives the WeekPlan list from loadWeekPlans and nothing else.
     */
    private ListResponseHandler<WeekPlan> weekPlanCallback;
    /**
     * Receives whole JoinList items from loadJoinList; the per-item DATABean list of
     * loadPastMeetings goes to joinDataCallback instead.
     */
    private ListResponseHandler<JoinList> joinListCallback;
    /**
     * Shared by cancelWeekPlan, sign, submitMeetingForm, updateJoinStatus and
     * addWeekPlan. If several of these run at once, all their results reach this one
     * handler, and the url argument is the only way to tell them apart.
     */
    private ObjectResponseHandler<String> stringCallback;
    /**
     * Receives the single MeetingObj produced by loadMeetingObj, which calls
     * client.getMeetingDetail.
     */
    private ObjectResponseHandler<MeetingObj> meetingObjCallback;
    /**
     * Fed only by loadSignUsers; loadNotSignedUsers uses its own field even though both carry
     * SignUser lists.
     */
    private ListResponseHandler<SignUser> signUserCallback;
    /**
     * Receives the MeetingWeekDetail from loadWeekDetail.
     */
    private ObjectResponseHandler<MeetingWeekDetail> weekDetailCallback;
    /**
     * Element type is the nested JoinList.DATABean, filled only by loadPastMeetings.
     */
    private ListResponseHandler<JoinList.DATABean> joinDataCallback;
    /**
     * Filled only by saveMeetingReport, whose wrapper relays onSuccess calls and no onStart.
     */
    private ObjectResponseHandler<String> saveReportCallback;
    /**
     * Receives the Report object from loadReport.
     */
    private ObjectResponseHandler<Report> reportCallback;
    /**
     * Filled only by updateMeetingReport, which, like saveMeetingReport, relays no onStart.
     */
    private ObjectResponseHandler<String> updateReportCallback;
    /**
     * Receives results of deleteMeetingReport only.
     */
    private ObjectResponseHandler<String> deleteReportCallback;
    /**
     * Receives results of markNotSigned only.
     */
    private ObjectResponseHandler<String> markNotSignedCallback;
    /**
     * Receives the SignUser list from loadNotSignedUsers only.
     */
    private ListResponseHandler<SignUser> notSignedUsersCallback;
    /**
     * Kept apart from stringCallback, so signFor results never mix with those of sign even though
     * both go through sign-related client calls.
     */
    private ObjectResponseHandler<String> signForCallback;
    /**
     * Receives results of cancelMeeting only; cancelWeekPlan reports to stringCallback instead.
     */
    private ObjectResponseHandler<String> cancelMeetingCallback;
    /**
     * The only handler clearCallbacks leaves in place, so a loadMeetingTabs response can still
     * arrive after a clear.
     */
    private ObjectResponseHandler<MeetingTab> meetingTabCallback;



    /**
     * No handler is set here; every field starts null, so requests sent before any setter runs
     * reach no caller code unless a handler is set before the response arrives.
     */
    public MeetingApi() {
        client = new MeetingRequest();
    }

    /**
     * Like the setters below it, this replaces the previous handler outright, accepts null to stop
     * forwarding, and returns this so registrations can be chained before a request.
     */
    public MeetingApi setMeetingTabCallback(ObjectResponseHandler<MeetingTab> meetingTabCallback) {
        this.meetingTabCallback = meetingTabCallback;
        return this;
    }

    /**
     * Replacing this while a signFor request is in flight sends that response to the new handler,
     * because the wrapper reads the field only at callback time.
     */
    public MeetingApi setSignForCallback(ObjectResponseHandler<String> signForCallback) {
        this.signForCallback = signForCallback;
        return this;
    }

    /**
     * Passing null here makes loadSignUsers responses go nowhere, since every relay checks the
     * field for null first.
     */
    public MeetingApi setSignUserCallback(ListResponseHandler<SignUser> signUserCallback) {
        this.signUserCallback = signUserCallback;
        return this;
    }

    /**
     * Only cancelMeeting reads this field.
     */
    public MeetingApi setCancelMeetingCallback(ObjectResponseHandler<String> cancelMeetingCallback) {
        this.cancelMeetingCallback = cancelMeetingCallback;
        return this;
    }

    public MeetingApi setDeleteReportCallback(ObjectResponseHandler<String> deleteReportCallback) {
        this.deleteReportCallback = deleteReportCallback;
        return this;
    }

    /**
     * Only loadNotSignedUsers reads this field.
     */
    public MeetingApi setNotSignedUsersCallback(ListResponseHandler<SignUser> notSignedUsersCallback) {
        this.notSignedUsersCallback = notSignedUsersCallback;
        return this;
    }

    /**
     * Only saveMeetingReport reads this field; its handler will see onSuccess but never onStart.
     */
    public MeetingApi setSaveReportCallback(ObjectResponseHandler<String> saveReportCallback) {
        this.saveReportCallback = saveReportCallback;
        return this;
    }

    /**
     * Only updateMeetingReport reads this field; onStart is not relayed to it.
     */
    public MeetingApi setUpdateReportCallback(ObjectResponseHandler<String> updateReportCallback) {
        this.updateReportCallback = updateReportCallback;
        return this;
    }

    public MeetingApi setWeekDetailCallback(ObjectResponseHandler<MeetingWeekDetail> weekDetailCallback) {
        this.weekDetailCallback = weekDetailCallback;
        return this;
    }

    /**
     * Setting this affects five request methods at once, because cancelWeekPlan, sign,
     * submitMeetingForm, updateJoinStatus and addWeekPlan all relay here.
     */
    public MeetingApi setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public MeetingApi setMeetingObjCallback(ObjectResponseHandler<MeetingObj> meetingObjCallback) {
        this.meetingObjCallback = meetingObjCallback;
        return this;
    }

    public MeetingApi setWeekPlanCallback(ListResponseHandler<WeekPlan> weekPlanCallback) {
        this.weekPlanCallback = weekPlanCallback;
        return this;
    }

    /**
     * Unlike most setters, the parameter is named callback, but the effect is the same plain
     * assignment.
     */
    public MeetingApi setJoinDataCallback(ListResponseHandler<JoinList.DATABean> callback) {
        this.joinDataCallback = callback;
        return this;
    }

    public MeetingApi setJoinListCallback(ListResponseHandler<JoinList> callback) {
        this.joinListCallback = callback;
        return this;
    }

    public MeetingApi setMarkNotSignedCallback(ObjectResponseHandler<String> markNotSignedCallback) {
        this.markNotSignedCallback = markNotSignedCallback;
        return this;
    }

    /**
     * Only loadReport reads this field.
     */
    public MeetingApi setReportCallback(ObjectResponseHandler<Report> reportCallback) {
        this.reportCallback = reportCallback;
        return this;
    }

    /**
     * Passes xlh to client.cancelWeekPlan unchanged and relays every outcome to the shared
     * stringCallback.
     */
    public void cancelWeekPlan(String xlh) {
        // The String.class token matches the handler's generic type, so the typed onSuccess
        // overload receives obj as a String.
        client.cancelWeekPlan(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                // stringCallback is read here, when the response arrives, not when cancelWeekPlan
                // was called.
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            // This overload carries no typed payload; it is relayed as-is, so a receiving handler
            // must implement it as well as the typed one.
            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, paramObject);
                }
            }

            // The raw json object is passed through without inspection or conversion.
            @Override
            public void onSuccess(Object json) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                // The base onStart runs before the caller's handler, so any start work in
                // ObjectResponseHandler itself happens first.
                super.onStart(paramObject);
                if (stringCallback != null) {
                    stringCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends hyid to client.getSignUsers and relays the SignUser list to signUserCallback.
     */
    public void loadSignUsers(String hyid) {
        client.getSignUsers(hyid, new ListResponseHandler<SignUser>(SignUser.class) {
            @Override
            public void onSuccess(String url, String code, String message, ArrayList<SignUser> t, Object paramObject) {
                if (signUserCallback != null) {
                    signUserCallback.onSuccess(url, code, message, t, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (signUserCallback != null) {
                    signUserCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (signUserCallback != null) {
                    signUserCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs first, then the caller is told the request began.
                super.onStart(paramObject);
                if (signUserCallback != null) {
                    signUserCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Passes hyid to client.sign and relays to the shared stringCallback, where its results can
     * interleave with those of the four other methods using that field.
     */
    public void sign(String hyid) {
        client.sign(hyid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (stringCallback != null) {
                    stringCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.signFor with hyid and yhid unchanged and reports to signForCallback.
     */
    public void signFor(String hyid, String yhid) {
        // Same relay shape as sign, but into signForCallback, so results for signing on someone's
        // behalf reach a different handler.
        client.signFor(hyid, yhid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (signForCallback != null) {
                    signForCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (signForCallback != null) {
                    signForCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (signForCallback != null) {
                    signForCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs before signForCallback.onStart, matching the order in
                // the other relays.
                super.onStart(paramObject);
                if (signForCallback != null) {
                    signForCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Forwards all twelve string arguments to client.createMeeting in the same order, with no
     * checks here, so null or empty values reach the client as given.
     */
    public void submitMeetingForm(String title, String chrId, String chrName, String dd, String kssj, String jssj, String zcr, String fnbry, String callRule, String time, String createType, String lxrId) {
        // A response to this meeting creation lands in the shared stringCallback, just like
        // cancel, sign, join-status and add-plan results.
        client.createMeeting(title, chrId, chrName, dd, kssj, jssj, zcr, fnbry, callRule, time, createType, lxrId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (stringCallback != null) {
                    stringCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends xlh to client.getWeekPlanDetails and relays the typed MeetingWeekDetail to
     * weekDetailCallback.
     */
    public void loadWeekDetail(String xlh) {
        client.getWeekPlanDetails(xlh, new ObjectResponseHandler<MeetingWeekDetail>(MeetingWeekDetail.class) {
            @Override
            public void onSuccess(String url, String code, String message, MeetingWeekDetail obj, Object paramObject) {
                if (weekDetailCallback != null) {
                    weekDetailCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (weekDetailCallback != null) {
                    weekDetailCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (weekDetailCallback != null) {
                    weekDetailCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (weekDetailCallback != null) {
                    weekDetailCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.updateJoinStatus with xlh, zt and reason unchanged and reports to the
     * shared stringCallback.
     */
    public void updateJoinStatus(String xlh, String zt, String reason) {
        // All three strings reach the client unchanged; zt and reason are not validated here.
        client.updateJoinStatus(xlh, zt, reason, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (stringCallback != null) {
                    stringCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.addWeekPlan with xlh and reports to the shared stringCallback.
     */
    public void addWeekPlan(String xlh) {
        // Takes the same single xlh argument as cancelWeekPlan and reports to the same field, so a
        // handler telling the two apart must use the url argument.
        client.addWeekPlan(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (stringCallback != null) {
                    stringCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends xlh to client.getMeetingDetail and relays the typed MeetingObj to meetingObjCallback.
     */
    public void loadMeetingObj(String xlh) {
        client.getMeetingDetail(xlh, new ObjectResponseHandler<MeetingObj>(MeetingObj.class) {
            @Override
            public void onSuccess(String url, String code, String message, MeetingObj obj, Object paramObject) {
                if (meetingObjCallback != null) {
                    meetingObjCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (meetingObjCallback != null) {
                    meetingObjCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (meetingObjCallback != null) {
                    meetingObjCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                // Base start handling first, then meetingObjCallback.onStart if one is set.
                super.onStart(paramObject);
                if (meetingObjCallback != null) {
                    meetingObjCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.getWeekPlan with week and reports the WeekPlan list to
     * weekPlanCallback.
     */
    public void loadWeekPlans(String week) {
        // week is handed to the client unchanged; no format is checked here.
        client.getWeekPlan(week, new ListResponseHandler<WeekPlan>(WeekPlan.class) {
            @Override
            public void onSuccess(String url, String code, String message, ArrayList<WeekPlan> t, Object paramObject) {
                if (weekPlanCallback != null) {
                    weekPlanCallback.onSuccess(url, code, message, t, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (weekPlanCallback != null) {
                    weekPlanCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (weekPlanCallback != null) {
                    weekPlanCallback.onSuccess(json);
                }
            }

            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (weekPlanCallback != null) {
                    weekPlanCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.getPastMeetings for currentPage and reports JoinList.DATABean items to
     * joinDataCallback. The second argument is always the fixed string "20"; callers cannot change
     * it.
     */
    public void loadPastMeetings(String currentPage) {
        // currentPage is passed as a string unchanged, so paging values such as "1", "2" go
        // straight to the client with the fixed "20" beside them.
        client.getPastMeetings(currentPage, "20", new ListResponseHandler<JoinList.DATABean>(JoinList.DATABean.class) {
            @Override
            public void onSuccess(String url, String code, String message, ArrayList<JoinList.DATABean> t, Object paramObject) {
                if (joinDataCallback != null) {
                    joinDataCallback.onSuccess(url, code, message, t, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (joinDataCallback != null) {
                    joinDataCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (joinDataCallback != null) {
                    joinDataCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (joinDataCallback != null) {
                    joinDataCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Takes no arguments; client.getJoinedMeetings results are relayed as a JoinList list to
     * joinListCallback.
     */
    public void loadJoinList() {
        client.getJoinedMeetings(new ListResponseHandler<JoinList>(JoinList.class) {
            @Override
            public void onSuccess(String url, String code, String message, ArrayList<JoinList> t, Object paramObject) {
                if (joinListCallback != null) {
                    joinListCallback.onSuccess(url, code, message, t, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (joinListCallback != null) {
                    joinListCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (joinListCallback != null) {
                    joinListCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs before joinListCallback.onStart.
                super.onStart(paramObject);
                if (joinListCallback != null) {
                    joinListCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Builds one upload entry per path in images and sends them with client.saveMeetingReport. A
     * null images throws NullPointerException before any request. An empty list still sends the
     * request with no files.
     */
    public void saveMeetingReport(String meetingXlh, String content, List<String> images) {

        // The upload list is fully built before the request is sent, so an empty images list
        // produces an empty fileList and no upload entries.
        ArrayList<SubmitFileBean> fileList = new ArrayList<SubmitFileBean>();

        // The iteration keeps the order of images, so upload entries follow the caller's list
        // order.
        for (String iPhoto : images) {
            // The File object is used only to take the last path segment: for
            // "/sdcard/pics/a.jpg", getName gives "a.jpg"; the file is not opened or checked for
            // existence here.
            File file = new File(iPhoto);
            SubmitFileBean fileBean = new SubmitFileBean();
            // The full path as given is stored, while the name stored next is only its final
            // segment.
            fileBean.setFilePath(iPhoto);
            fileBean.setFileName(file.getName());
            // Every file gets the same key name, so several images go under one repeated key
            // rather than numbered keys.
            fileBean.setKeyName("PIC");
            // Duplicate paths in images are not filtered, so the same file can be added twice.
            fileList.add(fileBean);
        }

        // This wrapper overrides no onStart, so saveReportCallback never receives onStart. Callers
        // cannot rely on a start signal for uploads.
        client.saveMeetingReport(meetingXlh, content, fileList, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                // Relays the typed String result; with no onStart override this is the first thing
                // saveReportCallback hears about the request.
                if (saveReportCallback != null) {
                    saveReportCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (saveReportCallback != null) {
                    saveReportCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (saveReportCallback != null) {
                    saveReportCallback.onSuccess(json);
                }
            }

        });
    }

    /**
     * Same file handling as saveMeetingReport, with the same null and empty rules for images.
     * oldPicXlh and deletedPicXlh are passed to client.updateMeetingReport unchanged, and results
     * go to updateReportCallback.
     */
    public void updateMeetingReport(String meetingXlh, String content, List<String> images, String oldPicXlh, String deletedPicXlh) {
        // Built separately from saveMeetingReport's list; nothing is shared between the two calls.
        ArrayList<SubmitFileBean> fileList = new ArrayList<SubmitFileBean>();

        for (String iPhoto : images) {
            // As in saveMeetingReport, only getName is used; a path with no separator, such as
            // "b.png", yields the same string "b.png" as the file name.
            File file = new File(iPhoto);
            SubmitFileBean fileBean = new SubmitFileBean();
            fileBean.setFilePath(iPhoto);
            fileBean.setFileName(file.getName());
            // Kept the same as in saveMeetingReport so both upload requests send files under one key
            // name.
            fileBean.setKeyName("PIC");
            // Only new image paths go into this list; references to existing pictures travel
            // separately in oldPicXlh and deletedPicXlh.
            fileList.add(fileBean);
        }

        // As in saveMeetingReport, onStart is not forwarded, so updateReportCallback only sees
        // onSuccess calls.
        client.updateMeetingReport(meetingXlh, content, fileList, oldPicXlh, deletedPicXlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                // updateReportCallback is read at response time, so clearing it before the
                // response arrives drops the result.
                if (updateReportCallback != null) {
                    updateReportCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (updateReportCallback != null) {
                    updateReportCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (updateReportCallback != null) {
                    updateReportCallback.onSuccess(json);
                }
            }

        });
    }

    /**
     * Sends meetingXlh to client.getMeetingReport and relays the typed Report to reportCallback.
     */
    public void loadReport(String meetingXlh) {
        client.getMeetingReport(meetingXlh, new ObjectResponseHandler<Report>(Report.class) {
            @Override
            public void onSuccess(String url, String code, String message, Report obj, Object paramObject) {
                if (reportCallback != null) {
                    reportCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (reportCallback != null) {
                    reportCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (reportCallback != null) {
                    reportCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs before reportCallback.onStart.
                super.onStart(paramObject);
                if (reportCallback != null) {
                    reportCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.deleteMeetingReport with meetingXlh and reports to deleteReportCallback.
     */
    public void deleteMeetingReport(String meetingXlh) {
        // meetingXlh is passed to the client unchanged; no check for null or empty happens here.
        client.deleteMeetingReport(meetingXlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (deleteReportCallback != null) {
                    deleteReportCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (deleteReportCallback != null) {
                    deleteReportCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (deleteReportCallback != null) {
                    deleteReportCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs before deleteReportCallback.onStart.
                super.onStart(paramObject);
                if (deleteReportCallback != null) {
                    deleteReportCallback.onStart(paramObject);
                }
            }
        });

    }

    /**
     * Sends client.markNotSigned with hyid and yhid unchanged and reports to
     * markNotSignedCallback.
     */
    public void markNotSigned(String hyid, String yhid) {
        // Both identifiers reach the client in the order hyid, yhid, matching signFor's argument
        // order.
        client.markNotSigned(hyid, yhid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (markNotSignedCallback != null) {
                    markNotSignedCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (markNotSignedCallback != null) {
                    markNotSignedCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (markNotSignedCallback != null) {
                    markNotSignedCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs before markNotSignedCallback.onStart.
                super.onStart(paramObject);
                if (markNotSignedCallback != null) {
                    markNotSignedCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.getNotSignedUsers and reports to notSignedUsersCallback. signUserCallback
     * receives the list from loadSignUsers instead, so the two lists never share a handler.
     */
    public void loadNotSignedUsers(String hyid) {
        // hyid is passed unchanged, as in loadSignUsers, but the result goes to its own field.
        client.getNotSignedUsers(hyid, new ListResponseHandler<SignUser>(SignUser.class) {
            @Override
            public void onSuccess(String url, String code, String message, ArrayList<SignUser> t, Object paramObject) {
                if (notSignedUsersCallback != null) {
                    // The SignUser list reference is relayed directly without copying or
                    // filtering.
                    notSignedUsersCallback.onSuccess(url, code, message, t, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (notSignedUsersCallback != null) {
                    notSignedUsersCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (notSignedUsersCallback != null) {
                    notSignedUsersCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (notSignedUsersCallback != null) {
                    notSignedUsersCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Takes no arguments; client.getMeetingTabs yields one MeetingTab relayed to
     * meetingTabCallback.
     */
    public void loadMeetingTabs() {
        client.getMeetingTabs(new ObjectResponseHandler<MeetingTab>(MeetingTab.class) {
            @Override
            public void onSuccess(String url, String code, String message, MeetingTab obj, Object paramObject) {
                // Because clearCallbacks skips meetingTabCallback, this relay can still reach the
                // caller after a clear.
                if (meetingTabCallback != null) {
                    meetingTabCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (meetingTabCallback != null) {
                    meetingTabCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (meetingTabCallback != null) {
                    meetingTabCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                super.onStart(paramObject);
                if (meetingTabCallback != null) {
                    meetingTabCallback.onStart(paramObject);
                }
            }
        });
    }

    /**
     * Sends client.cancelMeeting with meetingXlh and cancelRemark and reports to cancelMeetingCallback.
     */
    public void cancelMeeting(String meetingXlh, String cancelRemark) {
        // Both meetingXlh and cancelRemark are passed unchanged; an empty remark is not rejected
        // here.
        client.cancelMeeting(meetingXlh, cancelRemark, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String url, String code, String message, String obj, Object paramObject) {
                if (cancelMeetingCallback != null) {
                    cancelMeetingCallback.onSuccess(url, code, message, obj, paramObject);
                }
            }

            @Override
            public void onSuccess(String url, String code, String message, Object paramObject) {
                if (cancelMeetingCallback != null) {
                    cancelMeetingCallback.onSuccess(url, code, message, paramObject);
                }
            }

            @Override
            public void onSuccess(Object json) {
                if (cancelMeetingCallback != null) {
                    cancelMeetingCallback.onSuccess(json);
                }
            }


            @Override
            public void onStart(Object paramObject) {
                // Base start handling runs before cancelMeetingCallback.onStart.
                super.onStart(paramObject);
                if (cancelMeetingCallback != null) {
                    cancelMeetingCallback.onStart(paramObject);
                }
            }
        });
    }


    /**
     * 清除已设置的回调（meetingTabCallback 除外）
     */
    public void clearCallbacks() {
        // Clearing only nulls fields; requests already sent still complete, and their relays then
        // stop at the null checks instead of reaching the old handlers.
        setSignUserCallback((ListResponseHandler<SignUser>) null);
        setWeekDetailCallback((ObjectResponseHandler<MeetingWeekDetail>) null);
        // Nulling stringCallback at once silences pending results of all five methods that share
        // it.
        setStringCallback((ObjectResponseHandler<String>) null);
        setMeetingObjCallback((ObjectResponseHandler<MeetingObj>) null);
        setWeekPlanCallback((ListResponseHandler<WeekPlan>) null);
        setJoinDataCallback((ListResponseHandler<JoinList.DATABean>) null);
        setJoinListCallback((ListResponseHandler<JoinList>) null);
        setSaveReportCallback((ObjectResponseHandler<String>) null);
        setUpdateReportCallback((ObjectResponseHandler<String>) null);
        setReportCallback((ObjectResponseHandler<Report>) null);
        setDeleteReportCallback((ObjectResponseHandler<String>) null);
        setMarkNotSignedCallback((ObjectResponseHandler<String>) null);
        setNotSignedUsersCallback((ListResponseHandler<SignUser>) null);
        setCancelMeetingCallback((ObjectResponseHandler<String>) null);
        // The order of these calls does not matter, since each only writes its own field;
        // meetingTabCallback keeps its value after the last one.
        setSignForCallback((ObjectResponseHandler<String>) null);

    }
}
