/*
 * Turns four ProjectReimburseRequest calls into callbacks that the caller registers beforehand.
 * Each fetch method hands the shared request object a new anonymous handler. When the request
 * raises onStart or one of the three onSuccess overloads, that handler reads the matching callback
 * field at that moment and forwards the same arguments. Setters normally come first, but a
 * callback set before the reply still receives it, and a null field means the event is skipped.
 * Three callback fields serve the four fetch methods.
 */
package com.pelnevel.android.lyyd.reimburse.api;

import com.pelnevel.android.lyyd.reimburse.request.ProjectReimburseRequest;
import com.pelnevel.android.lyyd.reimburse.entity.Detail;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursement;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

public class ReimbursementApi {
    /**
     * Serves both project list fetches; when it is null, their relays skip every event.
     */
    private ListResponseHandler<Reimbursed> reimbursedCallback;
    private ListResponseHandler<Reimbursement> reimbursementCallback;
    private ObjectResponseHandler<Detail> detailCallback;
    /**
     * Created with the Api object; every fetch reuses it, each time with a fresh handler.
     */
    private ProjectReimburseRequest service = new ProjectReimburseRequest();

    /**
     * Each setter stores the handler and returns this, so registration chains, e.g. new
     * ReimbursementApi().setDetailCallback(h).fetchDetail(n); no setter starts a request.
     */
    public ReimbursementApi setDetailCallback(ObjectResponseHandler<Detail> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }

    public ReimbursementApi setReimbursedCallback(ListResponseHandler<Reimbursed> reimbursedCallback) {
        this.reimbursedCallback = reimbursedCallback;
        return this;
    }

    public ReimbursementApi setReimbursementCallback(ListResponseHandler<Reimbursement> reimbursementCallback) {
        this.reimbursementCallback = reimbursementCallback;
        return this;
    }

    /**
     * Results go to reimbursedCallback, the same handler fetchUnreimbursed uses, so a caller cannot
     * tell which of the two requests produced a response.
     */
    public void fetchReimbursed(String projectNumber) {
        // Reimbursed.class goes to the handler's constructor and matches the ArrayList<Reimbursed>
        // of the list overload; projectNumber passes through unchanged.
        service.loadReimbursed(projectNumber, new ListResponseHandler<Reimbursed>(Reimbursed.class) {
            // There is no super call, so the forward replaces the base onSuccess(Object) entirely.
            @Override
            public void onSuccess(Object ret) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(ret);
                }

            }

            // Forwards the list and the status strings exactly as received, without copying or
            // filtering.
            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<Reimbursed> ret, Object o) {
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

            // onStart is the one relay that runs the base method first and then the callback.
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
     * Calls loadUnreimbursed and parses the reply as a Reimbursed list into
     * reimbursedCallback.
     */
    public void fetchUnreimbursed(String projectNumber) {

        // This is the same relay as fetchReimbursed apart from the service method; keep the two
        // copies in step when changing either.
        service.loadUnreimbursed(projectNumber, new ListResponseHandler<Reimbursed>(Reimbursed.class) {
            @Override
            public void onSuccess(Object ret) {
                if (reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(ret);
                }

            }

            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<Reimbursed> ret, Object o) {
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
     * Takes no parameters: loadAll gets only the handler, and every event targets
     * reimbursementCallback.
     */
    public void fetchReimbursement() {
        // Reimbursement items are also Parcelable, so a received item can be put into an Intent or
        // Bundle as is.
        service.loadAll(new ListResponseHandler<Reimbursement>(Reimbursement.class) {
            @Override
            public void onSuccess(Object ret) {
                if (reimbursementCallback != null) {
                    reimbursementCallback.onSuccess(ret);
                }
            }

            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<Reimbursement> ret, Object o) {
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

            // Runs the base onStart first, then reimbursementCallback if it is set.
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
     * An ObjectResponseHandler replaces the list handler here, so the typed success overload
     * carries a single Detail.
     */
    public void fetchDetail(String projectNumber) {
        service.loadDetail(projectNumber, new ObjectResponseHandler<Detail>(Detail.class) {
            @Override
            public void onSuccess(Object ret) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(ret);
                }
            }

            // ret is one Detail object, passed on unchanged.
            @Override
            public void onSuccess(String state, String message, String errCode, Detail ret, Object o) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(state, message, errCode, ret, o);
                }
            }

            // The untyped overload is relayed with its four arguments.
            @Override
            public void onSuccess(String state, String message, String errCode, Object o) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(state, message, errCode, o);
                }
            }

            // Same start order as the other relays: super first, then detailCallback.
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
