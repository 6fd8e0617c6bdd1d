/*
 * Wraps SuperviseApi so a caller registers typed callbacks once and then starts requests with
 * plain arguments. Each request method builds an anonymous ObjectResponseHandler or
 * ListResponseHandler. That handler forwards onStart and three onSuccess overloads to the matching
 * callback field, checking the field for null on every event. Callbacks are set through chainable
 * setters and read when an event arrives, not when the request is made, so they must be in place
 * before the response. Four write operations share listenCourseCallback, so its receiver cannot
 * tell them apart by callback alone.
 */
package com.pelnevel.android.lyyd.supervise.c;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.supervise.b.SuperviseApi;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.entity.DetailsCourse;
import com.pelnevel.android.lyyd.supervise.entity.DetailsListen;
import com.pelnevel.android.lyyd.supervise.entity.NotListening;
import com.pelnevel.android.lyyd.supervise.entity.SearchSector;
import com.pelnevel.android.lyyd.supervise.entity.StaleListening;
import com.pelnevel.android.lyyd.supervise.entity.UserCourseList;

import java.util.ArrayList;

/**
 * 督导巡课回调集合
 */
public class SuperviseCallbacks {

    /**
     * Created once in the constructor and reused by every request method, so all requests from one
     * instance go through the same sender.
     */
    private SuperviseApi superviseApi;
    /**
     * Every callback field may stay null; events for an unset field are dropped without error.
     */
    private ObjectResponseHandler<DetailsListen> detailsListenCallback;
    private ListResponseHandler<StaleListening> staleListeningCallback;
    private ListResponseHandler<NotListening> notListeningCallback;
    /**
     * Shared by commentsListenCourse, deleteListen, updateListenCourse and addListenCourse. If two
     * of these run at once, both outcomes arrive here and can be told apart only by the key the
     * handler passes along.
     */
    private ObjectResponseHandler<String> listenCourseCallback;
    private ListResponseHandler<DepartmentList> departmentListCallback;
    private ObjectResponseHandler<DetailsCourse> detailsCourseCallback;
    private ListResponseHandler<SearchSector> searchSectorCallback;
    private ListResponseHandler<UserCourseList> userCourseListCallback;

    /**
     * Each setter returns this, so registrations chain, e.g. new
     * SuperviseCallbacks().setDetailsListenCallback(a).setStaleListeningCallback(b). Calling a
     * setter again replaces the earlier callback. Passing null stops delivery of later events,
     * including those of requests already sent.
     */
    public SuperviseCallbacks setDetailsListenCallback(ObjectResponseHandler<DetailsListen> callback) {
        this.detailsListenCallback = callback;
        return this;
    }

    public SuperviseCallbacks setStaleListeningCallback(ListResponseHandler<StaleListening> callback) {
        this.staleListeningCallback = callback;
        return this;
    }

    public SuperviseCallbacks setNotListeningCallback(ListResponseHandler<NotListening> callback) {
        this.notListeningCallback = callback;
        return this;
    }

    public SuperviseCallbacks setListenCourseCallback(ObjectResponseHandler<String> callback) {
        this.listenCourseCallback = callback;
        return this;
    }

    public SuperviseCallbacks setDepartmentListCallback(ListResponseHandler<DepartmentList> callback) {
        this.departmentListCallback = callback;
        return this;
    }

    public SuperviseCallbacks setDetailsCourseCallback(ObjectResponseHandler<DetailsCourse> callback) {
        this.detailsCourseCallback = callback;
        return this;
    }

    public SuperviseCallbacks setSearchSectorCallback(ListResponseHandler<SearchSector> callback) {
        this.searchSectorCallback = callback;
        return this;
    }

    public SuperviseCallbacks setUserCourseListCallback(ListResponseHandler<UserCourseList> callback) {
        this.userCourseListCallback = callback;
        return this;
    }

    /**
     * Because the API instance is made here, a new object can send requests at once, even before
     * any callback is set.
     */
    public SuperviseCallbacks() {
        superviseApi = new SuperviseApi();
    }

    /**
     * 督导巡课评价
     */
    public void commentsListenCourse(String dj, String ydrs, String sdrs, String nr, String xlh) {
        // The handler is typed to String, so the data given to the five-argument onSuccess is a
        // String rather than an entity.
        superviseApi.commentsListenCourse(dj, ydrs, sdrs, nr, xlh, new ObjectResponseHandler<String>(String.class) {
            // Only onStart and the three onSuccess overloads are overridden here and in every
            // other request method. Any other event of the handler keeps its inherited behaviour
            // and is not forwarded.
            @Override
            public void onSuccess(Object key) {
                // The field is read through SuperviseCallbacks.this at delivery time. A callback
                // registered after this call but before the response still receives it.
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(key);
                }
            }

            // Each overload is forwarded to the callback overload with the same signature. This
            // one carries the data value; the four-argument one below has none.
            @Override
            public void onSuccess(String code, String info, String date, String data, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                // super.onStart runs before forwarding and even when no callback is set, so the
                // base start handling happens for every request. The onSuccess overrides do not
                // call super, so those events reach only the callback.
                super.onStart(key);
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onStart(key);
                }
            }
        });
    }

    /**
     * 删除督导巡课记录
     */
    public void deleteListen(String xlh ) {
        // Sends only xlh. The outcome lands in listenCourseCallback exactly like the comment,
        // update and add calls.
        superviseApi.deleteListen(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, String data, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onStart(key);
                }
            }
        });
    }

    /**
     *  更新督导巡课评价
     */
    public void updateListenCourse(String xlh, String dj, String ydrs, String sdrs, String nr,
                                       String listenTime, String remind, String remindtime) {
        // This wrapper takes xlh first, but SuperviseApi.updateListenCourse expects it after
        // remindtime, so the arguments are reordered here. Change both signatures together or
        // values will land under the wrong keys.
        superviseApi.updateListenCourse(dj, ydrs, sdrs, nr, listenTime, remind, remindtime, xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, String data, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onStart(key);
                }
            }
        });
    }

    /**
     *  督导巡课记录详情
     */
    public void getListenDetails(String xlh) {
        // Reaches SuperviseApi.detailsListen and is typed to DetailsListen, so the five-argument
        // onSuccess receives a parsed DetailsListen for detailsListenCallback.
        superviseApi.detailsListen(xlh, new ObjectResponseHandler<DetailsListen>(DetailsListen.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.detailsListenCallback != null) {
                    SuperviseCallbacks.this.detailsListenCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, DetailsListen data, Object key) {
                if (SuperviseCallbacks.this.detailsListenCallback != null) {
                    SuperviseCallbacks.this.detailsListenCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                // This overload has no data parameter, so the callback gets only code, info, date
                // and key.
                if (SuperviseCallbacks.this.detailsListenCallback != null) {
                    SuperviseCallbacks.this.detailsListenCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.detailsListenCallback != null) {
                    SuperviseCallbacks.this.detailsListenCallback.onStart(key);
                }
            }
        });
    }

    /**
     * 过期巡课记录
     */
    public void getStaleListening() {
        // A list handler gives the five-argument onSuccess an ArrayList of entities instead of a
        // single object. No arguments are needed because the API sends a GET with no body.
        superviseApi.getStaleListening(new ListResponseHandler<StaleListening>(StaleListening.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.staleListeningCallback != null) {
                    SuperviseCallbacks.this.staleListeningCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, ArrayList<StaleListening> data, Object key) {
                if (SuperviseCallbacks.this.staleListeningCallback != null) {
                    // The ArrayList is passed to the callback as received, without copying.
                    SuperviseCallbacks.this.staleListeningCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.staleListeningCallback != null) {
                    SuperviseCallbacks.this.staleListeningCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.staleListeningCallback != null) {
                    SuperviseCallbacks.this.staleListeningCallback.onStart(key);
                }
            }
        });
    }

    /**
     * 未督导课程
     */
    public void getNotListening() {
        // Same forwarding as getStaleListening but into notListeningCallback; an unset callback
        // here does not affect the other fields.
        superviseApi.getNotListening(new ListResponseHandler<NotListening>(NotListening.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.notListeningCallback != null) {
                    SuperviseCallbacks.this.notListeningCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, ArrayList<NotListening> data, Object key) {
                if (SuperviseCallbacks.this.notListeningCallback != null) {
                    SuperviseCallbacks.this.notListeningCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.notListeningCallback != null) {
                    SuperviseCallbacks.this.notListeningCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.notListeningCallback != null) {
                    SuperviseCallbacks.this.notListeningCallback.onStart(key);
                }
            }
        });
    }

    /**
     * 添加督导巡课记录
     */
    public void addListenCourse(String courseId, String listenTime, String remind, String remindtime) {
        // Sends courseId with the timing fields. The outcome goes to listenCourseCallback, the
        // same field that receives edits and deletions.
        superviseApi.addListenCourse(courseId, listenTime, remind, remindtime, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, String data, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.listenCourseCallback != null) {
                    SuperviseCallbacks.this.listenCourseCallback.onStart(key);
                }
            }
        });
    }


    /**
     * 教学单位
     */
    public void getDepartmentList() {
        // The department lookup takes no arguments and reports an ArrayList<DepartmentList> to
        // departmentListCallback.
        superviseApi.getDepartmentList(new ListResponseHandler<DepartmentList>(DepartmentList.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.departmentListCallback != null) {
                    SuperviseCallbacks.this.departmentListCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, ArrayList<DepartmentList> data, Object key) {
                if (SuperviseCallbacks.this.departmentListCallback != null) {
                    SuperviseCallbacks.this.departmentListCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.departmentListCallback != null) {
                    SuperviseCallbacks.this.departmentListCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.departmentListCallback != null) {
                    SuperviseCallbacks.this.departmentListCallback.onStart(key);
                }
            }
        });
    }

    /**
     * 课程详情
     */
    public void getCourseDetails(String xlh) {
        // Takes an xlh like getListenDetails but reaches the "detailsCourse" action and reports to
        // detailsCourseCallback. Registering only detailsListenCallback leaves course details
        // undelivered.
        superviseApi.getCourseDetails(xlh, new ObjectResponseHandler<DetailsCourse>(DetailsCourse.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.detailsCourseCallback != null) {
                    SuperviseCallbacks.this.detailsCourseCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, DetailsCourse data, Object key) {
                if (SuperviseCallbacks.this.detailsCourseCallback != null) {
                    SuperviseCallbacks.this.detailsCourseCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.detailsCourseCallback != null) {
                    SuperviseCallbacks.this.detailsCourseCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.detailsCourseCallback != null) {
                    SuperviseCallbacks.this.detailsCourseCallback.onStart(key);
                }
            }
        });
    }

    /**
     * 按姓名查询教职工
     */
    public void searchSector(String name ) {
        // The name is passed through unchanged; SuperviseApi sends it under the key "xm".
        superviseApi.searchSector(name, new ListResponseHandler<SearchSector>(SearchSector.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.searchSectorCallback != null) {
                    SuperviseCallbacks.this.searchSectorCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, ArrayList<SearchSector> data, Object key) {
                if (SuperviseCallbacks.this.searchSectorCallback != null) {
                    SuperviseCallbacks.this.searchSectorCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.searchSectorCallback != null) {
                    SuperviseCallbacks.this.searchSectorCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                super.onStart(key);
                if (SuperviseCallbacks.this.searchSectorCallback != null) {
                    SuperviseCallbacks.this.searchSectorCallback.onStart(key);
                }
            }
        });
    }

    /**
     *  课程列表
     */
    public void getUserCourseList(String ...arr) {
        // The varargs are forwarded unchanged after the handler, so SuperviseApi's rules apply.
        // Two or more values fill bmdm and djj, and one value is sent as skls. Calling with none
        // throws ArrayIndexOutOfBoundsException inside SuperviseApi before any request is sent or
        // onStart is reported.
        superviseApi.getUserCourseList(new ListResponseHandler<UserCourseList>(UserCourseList.class) {
            @Override
            public void onSuccess(Object key) {
                if (SuperviseCallbacks.this.userCourseListCallback != null) {
                    SuperviseCallbacks.this.userCourseListCallback.onSuccess(key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, ArrayList<UserCourseList> data, Object key) {
                if (SuperviseCallbacks.this.userCourseListCallback != null) {
                    SuperviseCallbacks.this.userCourseListCallback.onSuccess(code, info, date, data, key);
                }
            }

            @Override
            public void onSuccess(String code, String info, String date, Object key) {
                if (SuperviseCallbacks.this.userCourseListCallback != null) {
                    SuperviseCallbacks.this.userCourseListCallback.onSuccess(code, info, date, key);
                }
            }

            @Override
            public void onStart(Object key) {
                // As in the other wrappers, the base start handling runs first, and
                // userCourseListCallback is told only if it is set when the start event arrives.
                super.onStart(key);
                if (SuperviseCallbacks.this.userCourseListCallback != null) {
                    SuperviseCallbacks.this.userCourseListCallback.onStart(key);
                }
            }
        },arr);
    }
}
