package com.pelnevel.android.lyyd.oa.todo.presenter;

import com.pelnevel.android.lyyd.base.download.FileRequestCallback;
import com.pelnevel.android.lyyd.oa.todo.entity.ReturnToAnyNode;
import com.pelnevel.android.lyyd.oa.todo.entity.RunProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoListBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoSearch;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoTab;
import com.pelnevel.android.lyyd.oa.todo.request.TodoRequest;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one callback per kind of request, so two concurrent requests of the same kind report to
 * the same callback.
 */
public class TodoPresenter extends ContractHolder {
    /**
     * All requests go through this one sender, created with the presenter.
     */
    private TodoRequest request = new TodoRequest();
    private ListResponseHandler<TodoTab> tabCallback;
    private ObjectResponseHandler<TodoListBean> listCallback;
    private ListResponseHandler<TodoSearch> searchCallback;
    private ObjectResponseHandler<TodoDetail> detailCallback;
    private ObjectResponseHandler<TodoOpenProcess> openProcessCallback;
    private ListResponseHandler<String> remarkCallback;
    /**
     * Shared by runProcess and runProcessFromMap, so results of both reach the same callback.
     */
    private ObjectResponseHandler<RunProcess> runProcessCallback;
    /**
     * Used only by downloadFile, and the only callback here that also relays HTTP errors and
     * progress.
     */
    private FileRequestCallback fileListener;
    /**
     * Shared by loadFile and submitFiles. clearCallbacks never touches it, and setFileCallback
     * refuses null.
     */
    private ObjectResponseHandler<String> fileCallback;
    private ObjectResponseHandler<WorkApplyDetail> workApplyCallback;
    private ListResponseHandler<ReturnToAnyNode> returnCallback;

    /**
     * Every setter returns this so registrations chain, e.g.
     * presenter.setTabCallback(tabs).setListCallback(list).loadTabs().
     */
    public TodoPresenter setReturnCallback(ListResponseHandler<ReturnToAnyNode> returnCallback) {
        this.returnCallback = returnCallback;
        return this;
    }

    /**
     * returnCallback is cleared here too. fileCallback is left set, so an upload started before the
     * page finished still receives its result and asks for the file list.
     */
    public void clearCallbacks() {
        tabCallback = null;
        listCallback = null;
        searchCallback = null;
        detailCallback = null;
        remarkCallback = null;
        openProcessCallback = null;
        runProcessCallback = null;
        fileListener = null;
        workApplyCallback = null;
        returnCallback = null;
    }

    public TodoPresenter setWorkApplyCallback(ObjectResponseHandler<WorkApplyDetail> workApplyCallback) {
        this.workApplyCallback = workApplyCallback;
        return this;
    }

    /**
     * A null argument is ignored, so once a file callback is set it can only be replaced by
     * another non-null one and never removed.
     */
    public TodoPresenter setFileCallback(ObjectResponseHandler<String> fileCallback) {
        if (fileCallback != null) {
            this.fileCallback = fileCallback;
        }
        return this;
    }

    public TodoPresenter setFileListener(FileRequestCallback fileListener) {
        this.fileListener = fileListener;
        return this;
    }

    public TodoPresenter setRunProcessCallback(ObjectResponseHandler<RunProcess> runProcessCallback) {
        this.runProcessCallback = runProcessCallback;
        return this;
    }

    public TodoPresenter setOpenProcessCallback(ObjectResponseHandler<TodoOpenProcess> openProcessCallback) {
        this.openProcessCallback = openProcessCallback;
        return this;
    }

    public TodoPresenter setRemarkCallback(ListResponseHandler<String> remarkCallback) {
        this.remarkCallback = remarkCallback;
        return this;
    }

    public TodoPresenter setSearchCallback(ListResponseHandler<TodoSearch> searchCallback) {
        this.searchCallback = searchCallback;
        return this;
    }

    public TodoPresenter setListCallback(ObjectResponseHandler<TodoListBean> listCallback) {
        this.listCallback = listCallback;
        return this;
    }

    public TodoPresenter setTabCallback(ListResponseHandler<TodoTab> tabCallback) {
        this.tabCallback = tabCallback;
        return this;
    }

    public TodoPresenter setDetailCallback(ObjectResponseHandler<TodoDetail> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }

    /**
     * 按 docUnid 获取附件
     */
    public void loadFile(String url, String docUnid) {
        // The anonymous handler reads fileCallback each time it is invoked, so whichever file
        // callback is set when the response lands receives it.
        request.loadFile(url, docUnid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, String object, Object tag) {
                if (fileCallback != null) {
                    fileCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (fileCallback != null) {
                    fileCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (fileCallback != null) {
                    fileCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                // The base onStart runs first so that the handler's own start handling is kept
                // before the screen is told.
                super.onStart(tag);
                if (fileCallback != null) {
                    fileCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * 多文件上传
     */
    public void submitFiles(String url, String docUnid, String processid, String nodename,
                            ArrayList<SubmitFileBean> submitFiles) {
        // The upload result reaches the same fileCallback as loadFile, so one registered callback
        // serves both the file list and the upload answer.
        request.submitFiles(url, docUnid, processid, nodename, submitFiles, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, String object, Object tag) {
                if (fileCallback != null) {
                    fileCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (fileCallback != null) {
                    fileCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (fileCallback != null) {
                    fileCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (fileCallback != null) {
                    fileCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * 下载文件
     */
    public void downloadFile(String url, String fileName) {
        // Unlike the other relays, this one forwards a File result, HTTP errors and progress to
        // fileListener. clearCallbacks nulls fileListener, so progress of a running download is
        // silently dropped after clearing.
        request.downloadFile(url, fileName, new TypedCallback<File>() {
            @Override
            public void onResult(File object, Object tag) {
                if (fileListener != null) {
                    fileListener.onResult(object, tag);
                }
            }

            @Override
            public void onHttpError(int code, String response, String msg, Object tag) {
                if (fileListener != null) {
                    fileListener.onHttpError(code, response, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (fileListener != null) {
                    fileListener.onSuccess(tag);
                }
            }

            @Override
            public void onProgress(long progress, long max, boolean done, Object tag) {
                // progress, max and done pass through unchanged; this layer does no scaling or
                // percentage calculation.
                if (fileListener != null) {
                    fileListener.onProgress(progress, max, done, tag);
                }
            }
        });
    }

    /**
     * 执行流程
     */
    public void runProcess(String docXml, String actionid, String processid, String docUnid, String nextNodeid, String nextUserList, String remark) {
        request.runProcess(docXml, actionid, processid, docUnid, nextNodeid, nextUserList, remark, new ObjectResponseHandler<RunProcess>(RunProcess.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, RunProcess object, Object tag) {
                if (runProcessCallback != null) {
                    runProcessCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (runProcessCallback != null) {
                    runProcessCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (runProcessCallback != null) {
                    runProcessCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (runProcessCallback != null) {
                    runProcessCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * 执行流程
     */
    public void runProcessFromMap(HashMap<String, String> params) {
        // The map is sent as given to the same endpoint as runProcess, letting the caller choose
        // the keys; the result goes to the same runProcessCallback.
        request.runProcessFromMap(params, new ObjectResponseHandler<RunProcess>(RunProcess.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, RunProcess object, Object tag) {
                if (runProcessCallback != null) {
                    runProcessCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (runProcessCallback != null) {
                    runProcessCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (runProcessCallback != null) {
                    runProcessCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (runProcessCallback != null) {
                    runProcessCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * 打开流程
     */
    public void openProcess(String processid, String docUnid) {
        request.openProcess(processid, docUnid, new ObjectResponseHandler<TodoOpenProcess>(TodoOpenProcess.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, TodoOpenProcess object, Object tag) {
                if (openProcessCallback != null) {
                    openProcessCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (openProcessCallback != null) {
                    openProcessCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (openProcessCallback != null) {
                    openProcessCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (openProcessCallback != null) {
                    openProcessCallback.onStart(tag);
                }
            }
        });
    }

    public void loadTransactionDetails(String xlh, String todo_type, String currentnodeid) {
        request.loadTransactionDetails(xlh, todo_type, currentnodeid, new ObjectResponseHandler<TodoDetail>(TodoDetail.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, TodoDetail object, Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (detailCallback != null) {
                    detailCallback.onStart(tag);
                }
            }
        });
    }

    public void loadRemark() {
        // The response is read as a list of plain strings and relayed to remarkCallback.
        request.loadRemark(new ListResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, ArrayList<String> list, Object tag) {
                if (remarkCallback != null) {
                    remarkCallback.onSuccess(statusCode, eCode, msg, list, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (remarkCallback != null) {
                    remarkCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (remarkCallback != null) {
                    remarkCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (remarkCallback != null) {
                    remarkCallback.onStart(tag);
                }
            }
        });
    }

    public void searchTodo(String key, String pageNum) {
        // The page size for search is fixed at "20", while pageNum comes from the caller as a
        // string. A caller paging through results can tell it has reached the end when a page
        // returns fewer than 20 groups.
        request.searchTodo(key, pageNum, "20", new ListResponseHandler<TodoSearch>(TodoSearch.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, ArrayList<TodoSearch> list, Object tag) {
                if (searchCallback != null) {
                    searchCallback.onSuccess(statusCode, eCode, msg, list, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (searchCallback != null) {
                    searchCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (searchCallback != null) {
                    searchCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (searchCallback != null) {
                    searchCallback.onStart(tag);
                }
            }
        });
    }

    public void loadTodoList(String todo_type, String pageNum) {
        request.loadTodoList("10", pageNum, todo_type, new ObjectResponseHandler<TodoListBean>(TodoListBean.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, TodoListBean object, Object tag) {
                if (listCallback != null) {
                    listCallback.onSuccess(statusCode, eCode, msg, object, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (listCallback != null) {
                    listCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (listCallback != null) {
                    listCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (listCallback != null) {
                    listCallback.onStart(tag);
                }
            }
        });
    }

    public void loadTabs() {
        request.loadTabs(new ListResponseHandler<TodoTab>(TodoTab.class) {
            @Override
            public void onSuccess(String statusCode, String eCode, String msg, ArrayList<TodoTab> list, Object tag) {
                if (tabCallback != null) {
                    tabCallback.onSuccess(statusCode, eCode, msg, list, tag);
                }
            }

            @Override
            public void onSuccess(String statusCode, String eCode, String msg, Object tag) {
                if (tabCallback != null) {
                    tabCallback.onSuccess(statusCode, eCode, msg, tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (tabCallback != null) {
                    tabCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (tabCallback != null) {
                    tabCallback.onStart(tag);
                }
            }
        });
    }

    /**
     * 退回到任意节点
     */
    public void returnToAnyNode(String docUnid, String currentNodeid) {
        // Relays the same four events as the other list relays, with the list parsed as
        // ReturnToAnyNode items, to returnCallback, which clearCallbacks also nulls.
        request.returnToAnyNode(docUnid, currentNodeid, new ListResponseHandler<ReturnToAnyNode>(ReturnToAnyNode.class) {
            @Override
            public void onSuccess(Object object) {
                if (returnCallback != null) {
                    returnCallback.onSuccess(object);
                }
            }

            @Override
            public void onSuccess(String result, String msg, String desc, ArrayList<ReturnToAnyNode> list, Object tag) {
                if (returnCallback != null) {
                    returnCallback.onSuccess(result, msg, desc, list, tag);
                }
            }

            @Override
            public void onSuccess(String result, String msg, String desc, Object tag) {
                if (returnCallback != null) {
                    returnCallback.onSuccess(result, msg, desc, tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                // The base start handling runs before the screen's callback, as in the other
                // relays.
                super.onStart(tag);
                if (returnCallback != null) {
                    returnCallback.onStart(tag);
                }
            }
        });
    }
}
