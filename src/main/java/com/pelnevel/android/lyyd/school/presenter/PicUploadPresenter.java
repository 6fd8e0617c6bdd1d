/*
 * Wraps PicRequest for three calls: fetching a list of pictures of one type, sending a like for an
 * id, and uploading local image files. Each call gives PicRequest an anonymous handler that passes
 * start and success events on to one of two caller handlers. The list handler serves fetchPics,
 * and the string handler serves both fetchStrings and uploadImages, so a caller running both of
 * those cannot tell their replies apart by handler. Handlers are read when events are delivered,
 * so clearCallbacks stops the forwarding for requests still in flight.
 */
package com.pelnevel.android.lyyd.school.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;
import com.pelnevel.android.lyyd.school.request.PicRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicUploadPresenter {
    /**
     * Receives only fetchPics events; when it is null, those events are dropped.
     */
    private ListResponseHandler<TypeForPic> picCallback;
    /**
     * Shared by fetchStrings and uploadImages; when it is null, their events are dropped.
     */
    private ObjectResponseHandler<String> stringCallback;
    private PicRequest uploader;

    public PicUploadPresenter() {
        uploader = new PicRequest();
    }

    /**
     * Returns this, so setters can be chained with the fetch or upload call that follows.
     */
    public PicUploadPresenter setPicCallback(ListResponseHandler<TypeForPic> picCallback) {
        this.picCallback = picCallback;
        return this;
    }

    public PicUploadPresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }


    /**
     * The type string is passed to PicRequest.getPics unchanged, and the parsed list arrives in
     * the five-argument onSuccess as an ArrayList of TypeForPic.
     */
    public void fetchPics(String type) {
        uploader.getPics(type, new ListResponseHandler<TypeForPic>(TypeForPic.class) {
            @Override
            public void onSuccess(Object resultBean) {
                if (picCallback != null) {
                    picCallback.onSuccess(resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, ArrayList<TypeForPic> item, Object resultBean) {
                if (picCallback != null) {
                    picCallback.onSuccess(infoCode, infoDesc, errorCode, item, resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Object resultBean) {
                if (picCallback != null) {
                    picCallback.onSuccess(infoCode, infoDesc, errorCode, resultBean);
                }
            }

            @Override
            public void onStart(Object resultBean) {
                // The inherited onStart runs before forwarding, so the base start handling is not
                // skipped.
                super.onStart(resultBean);
                if (picCallback != null) {
                    picCallback.onStart(resultBean);
                }
            }
        });
    }

    /**
     * Sends the id through PicRequest.addLike and passes its String-typed reply on to
     * stringCallback.
     */
    public void fetchStrings(String id) {
        uploader.addLike(id, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object resultBean) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, String item, Object resultBean) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(infoCode, infoDesc, errorCode, item, resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Object resultBean) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(infoCode, infoDesc, errorCode, resultBean);
                }
            }

            @Override
            public void onStart(Object resultBean) {
                super.onStart(resultBean);
                if (stringCallback != null) {
                    stringCallback.onStart(resultBean);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImages(List<String> filePaths) {
        // Builds one SubmitFileBean per path, in input order. An empty list still goes to
        // addMyPics, while a null list throws before any request is made.
        ArrayList<SubmitFileBean> list = new ArrayList<>();
        for (String filePath : filePaths) {
            // The File is used only to take the last path segment as the file name; for example, a
            // path ending in /a/b/photo.jpg gives photo.jpg. The file does not have to exist for
            // this.
            File srcFile = new File(filePath);
            SubmitFileBean submitFileBean = new SubmitFileBean();
            submitFileBean.setFilePath(filePath);
            submitFileBean.setFileName(srcFile.getName());
            // Every file gets the same key name, so all entries share one form key.
            submitFileBean.setKeyName("imgs");
            list.add(submitFileBean);
        }
        uploader.addMyPics(list, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(Object resultBean) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, String item, Object resultBean) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(infoCode, infoDesc, errorCode, item, resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Object resultBean) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(infoCode, infoDesc, errorCode, resultBean);
                }
            }

            @Override
            public void onStart(Object resultBean) {
                super.onStart(resultBean);
                if (stringCallback != null) {
                    stringCallback.onStart(resultBean);
                }
            }
        });
    }

    /**
     * Only sets both handlers to null; requests already sent are not stopped, but their events no
     * longer reach the caller.
     */
    public void clearCallbacks() {
        setPicCallback(null);
        setStringCallback(null);
    }
}
