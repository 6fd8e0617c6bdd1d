/*
 * Relays the four project queries of one NewProjectRequest to callbacks the caller registers,
 * using V2 entity types throughout. A caller chains setters to store the ReimbursedV2,
 * ReimbursementV2 and DetailV2 handlers, then calls the fetch methods. Each fetch builds a new
 * anonymous handler that checks the matching field whenever the request raises onStart or one of
 * the three onSuccess overloads. A handler set after the call but before the reply therefore still
 * receives it.
 */
package com.pelnevel.android.lyyd.reimburse.api;

import com.pelnevel.android.lyyd.reimburse.request.NewProjectRequest;
import com.pelnevel.android.lyyd.reimburse.entity.DetailV2;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursementV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

public class ReimbursementV2Api {
    /**
     * Shared by the reimbursed and unreimbursed fetches; whichever handler is set when an event
     * fires receives it.
     */
    private ListResponseHandler<ReimbursedV2> reimbursedCallback;
    private ListResponseHandler<ReimbursementV2> reimbursementCallback;
    private ObjectResponseHandler<DetailV2> detailCallback;
    /**
     * A single request object, reused by every fetch on this instance.
     */
    private NewProjectRequest service = new NewProjectRequest();

    /**
     * Setters only store the handler and return this; none of them triggers a request.
     */
    public ReimbursementV2Api setDetailCallback(ObjectResponseHandler<DetailV2> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }

    public ReimbursementV2Api setReimbursedCallback(ListResponseHandler<ReimbursedV2> reimbursedCallback) {
        this.reimbursedCallback = reimbursedCallback;
        return this;
    }

    public ReimbursementV2Api setReimbursementCallback(ListResponseHandler<ReimbursementV2> reimbursementCallback) {
        this.reimbursementCallback = reimbursementCallback;
        return this;
    }

    /**
     * Results share reimbursedCallback with fetchUnreimbursed, so overlapping calls deliver to one
     * handler in arrival order.
     */
    public void fetchReimbursed(String projectNumber) {
        // ReimbursedV2.class is the element type for the list overload; projectNumber is passed to
        // the service unchanged.
        service.loadReimbursed(projectNumber, new ListResponseHandler<ReimbursedV2>(ReimbursedV2.class) {
            // Forwards without calling super, so the base behaviour of this overload does not run.
            @Override
            public void onSuccess(Object ret) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(ret);
                }

            }

            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<ReimbursedV2> ret, Object o) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(state, message, errCode, ret, o);
                }
            }

            // The overload without a typed result is forwarded with its four arguments unchanged.
            @Override
            public void onSuccess(String state, String message, String errCode, Object o) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(state, message, errCode, o);
                }
            }

            // onStart alone runs super first, keeping whatever start handling the base class does,
            // and then notifies the caller.
            @Override
            public void onStart(Object ret) {
                super.onStart(ret);
                if (reimbursedCallback != null) {
                    reimbursedCallback.onStart(ret);
                }
            }
        });


    }

    /**
     * Calls loadUnreimbursed; the reply is parsed as ReimbursedV2 items.
     */
    public void fetchUnreimbursed(String projectNumber) {

        // A copy of fetchReimbursed's relay with loadUnreimbursed in place of loadReimbursed; edit
        // both together.
        service.loadUnreimbursed(projectNumber, new ListResponseHandler<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onSuccess(Object ret) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(ret);
                }

            }

            // The list overload passes ret through as received; the relay neither copies nor
            // filters it.
            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<ReimbursedV2> ret, Object o) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(state, message, errCode, ret, o);
                }
            }

            @Override
            public void onSuccess(String state, String message, String errCode, Object o) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(state, message, errCode, o);
                }
            }

            // Same start relay as in fetchReimbursed.
            @Override
            public void onStart(Object ret) {
                super.onStart(ret);
                if (reimbursedCallback != null) {
                    reimbursedCallback.onStart(ret);
                }
            }
        });
    }

    /**
     * Takes no argument: loadAll receives only the handler, and results go to
     * reimbursementCallback, whose ReimbursementV2 items are Parcelable.
     */
    public void fetchReimbursement() {
        service.loadAll(new ListResponseHandler<ReimbursementV2>(ReimbursementV2.class) {
            @Override
            public void onSuccess(Object ret) {
                if (reimbursementCallback != null) {
                    reimbursementCallback.onSuccess(ret);
                }
            }

            // Each event is delivered on whatever thread the request uses to call the handler; the
            // relay adds no thread switch.
            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<ReimbursementV2> ret, Object o) {
                if (reimbursementCallback != null) {
                    reimbursementCallback.onSuccess(state, message, errCode, ret, o);
                }
            }

            @Override
            public void onSuccess(String state, String message, String errCode, Object o) {
                if (reimbursementCallback != null) {
                    reimbursementCallback.onSuccess(state, message, errCode, o);
                }
            }

            // super.onStart runs before the caller's onStart.
            @Override
            public void onStart(Object ret) {
                super.onStart(ret);
                if (reimbursementCallback != null) {
                    reimbursementCallback.onStart(ret);
                }
            }
        });
    }

    /**
     * An ObjectResponseHandler yields one DetailV2, whose content is the PARAM_LIST of column
     * entries rather than named fields.
     */
    public void fetchDetail(String projectNumber) {
        service.loadDetail(projectNumber, new ObjectResponseHandler<DetailV2>(DetailV2.class) {
            @Override
            public void onSuccess(Object ret) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(ret);
                }
            }

            // This is the typed single-object overload; ret is a DetailV2, not a list.
            @Override
            public void onSuccess(String state, String message, String errCode, DetailV2 ret, Object o) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(state, message, errCode, ret, o);
                }
            }

            @Override
            public void onSuccess(String state, String message, String errCode, Object o) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(state, message, errCode, o);
                }
            }

            // Runs the base onStart first, then detailCallback if it is set.
            @Override
            public void onStart(Object ret) {
                super.onStart(ret);
                if (detailCallback != null) {
                    detailCallback.onStart(ret);
                }
            }
        });
    }
}
