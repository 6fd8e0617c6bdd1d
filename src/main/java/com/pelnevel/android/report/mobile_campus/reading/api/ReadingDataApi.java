/*
 * Wraps a ReadingNetApi requester so each reading request reports back through a listener held in
 * a field of this object. The requests cover collection search, favouriting and unfavouriting a
 * book, loading favourites, loading returns and loading home page data. Callers register listeners
 * with the chained setters and then call a request method. Each request builds an anonymous
 * handler that, on every callback, reads the matching field at that moment and forwards the
 * callback only if the field is non-null. So replacing or clearing a listener while a request is
 * in flight changes who, if anyone, gets its result.
 */
package com.pelnevel.android.report.mobile_campus.reading.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;
import com.pelnevel.android.report.mobile_campus.reading.entity.ReturnData;
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;
import com.pelnevel.android.report.mobile_campus.reading.request.ReadingNetApi;

import java.util.ArrayList;

/**
 * Keeps no state besides the requester and one listener slot per result type, so requests of the
 * same result type share a slot.
 */
public class ReadingDataApi {
    /**
     * Created once per instance and reused by every request method below.
     */
    private ReadingNetApi requester = new ReadingNetApi();//HTTP请求的发起器
    /**
     * Shared by cancelCollect and collectBook, so whichever listener is set when a callback
     * arrives receives results from both calls.
     */
    private ObjectResponseHandler<String> stringListener;//字符串请求监听器
    /**
     * Filled only by setSearchListener and read only by the searchBooks handler.
     */
    private ListResponseHandler<Search> searchListener;//搜索的监听器
    /**
     * Read only by the loadMyCollect handler.
     */
    private ListResponseHandler<SearchMyCollect> myCollectListener;//我的收藏的监听器
    /**
     * Read only by the loadReturnData handler.
     */
    private ObjectResponseHandler<ReturnData> returnDataListener;//归还数据的监听器
    /**
     * Read only by the loadHomePage handler.
     */
    private ObjectResponseHandler<HomePageData> homePageListener;//首页数据的监听器

    /**
     * Each setter returns this so registrations chain, e.g. new
     * ReadingDataApi().setSearchListener(a).setHomePageListener(b); passing null stops delivery of
     * that result type.
     */
    public ReadingDataApi setStringListener(ObjectResponseHandler<String> stringListener) {
        this.stringListener = stringListener;
        return this;
    }

    public ReadingDataApi setSearchListener(ListResponseHandler<Search> searchListener) {
        this.searchListener = searchListener;
        return this;
    }

    public ReadingDataApi setMyCollectListener(ListResponseHandler<SearchMyCollect> myCollectListener) {
        this.myCollectListener = myCollectListener;
        return this;
    }

    public ReadingDataApi setReturnDataListener(ObjectResponseHandler<ReturnData> returnDataListener) {
        this.returnDataListener = returnDataListener;
        return this;
    }

    public ReadingDataApi setHomePageListener(ObjectResponseHandler<HomePageData> homePageListener) {
        this.homePageListener = homePageListener;
        return this;
    }

    /**
     * 发送字符串请求
     */
    public void cancelCollect(String xlh) {
        // This calls cancelCollect with the given xlh; results are routed
        // to stringListener.
        requester.cancelCollect(xlh, new ObjectResponseHandler<String>(String.class) {
            // Typed success path: forwards the parsed String with the request metadata; the null
            // check sits in every callback because the listener may be cleared after the request
            // starts.
            @Override
            public void onSuccess(String requestType, String requestUrl, String executeType, String result, Object tag) {
                if (stringListener != null) {
                    stringListener.onSuccess(requestType, requestUrl, executeType, result, tag);
                }
            }

            // Failure carries no result, only the metadata and tag, so the listener cannot see a
            // partial response here.
            @Override
            public void onFailure(String requestType, String requestUrl, String executeType, Object tag) {
                if (stringListener != null) {
                    stringListener.onFailure(requestType, requestUrl, executeType, tag);
                }
            }

            // The untyped onSuccess overload is forwarded separately, so the listener gets
            // whichever form the requester invokes.
            @Override
            public void onSuccess(Object o) {
                if (stringListener != null) {
                    stringListener.onSuccess(o);
                }
            }

            // The handler's own onStart runs before the listener's, keeping the base-class start
            // behaviour ahead of the caller's.
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (stringListener != null) {
                    stringListener.onStart(tag);
                }
            }
        });
    }

    /**
     * 馆藏搜索
     *
     * @param pageNum        页码
     */
    public void searchBooks(String pageNum, String pageSize, String keyword) {
        // pageNum, pageSize and keyword go to the requester's searchMyCollect call unchanged, and
        // its results go to searchListener, not myCollectListener.
        requester.searchMyCollect(pageNum, pageSize, keyword, new ListResponseHandler<Search>(Search.class) {
            @Override
            public void onSuccess(String requestType, String requestUrl, String executeType, ArrayList<Search> jsonDataList, Object tag) {
                if (searchListener != null) {
                    searchListener.onSuccess(requestType, requestUrl, executeType, jsonDataList, tag);
                }
            }

            // A failed search reaches searchListener.onFailure with no list, so the caller must
            // keep whatever page it already shows.
            @Override
            public void onFailure(String requestType, String requestUrl, String executeType, Object tag) {
                if (searchListener != null) {
                    searchListener.onFailure(requestType, requestUrl, executeType, tag);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (searchListener != null) {
                    searchListener.onSuccess(o);
                }
            }

            // Same ordering as the other handlers: super.onStart first, then the listener if one
            // is set.
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (searchListener != null) {
                    searchListener.onStart(tag);
                }
            }
        });
    }

    /**
     * 提交字符串请求
     */
    public void collectBook(String title, String image, String publishing, String author, String location, String book, String date, String subject) {
        // The eight book fields are passed in this order. The result shares stringListener with
        // cancelCollect, so a caller running both must tell them apart by requestType, requestUrl
        // or tag.
        requester.collectBook(title, image, publishing, author, location, book, date, subject, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String requestType, String requestUrl, String executeType, String result, Object tag) {
                if (stringListener != null) {
                    stringListener.onSuccess(requestType, requestUrl, executeType, result, tag);
                }
            }

            @Override
            public void onFailure(String requestType, String requestUrl, String executeType, Object tag) {
                if (stringListener != null) {
                    stringListener.onFailure(requestType, requestUrl, executeType, tag);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (stringListener != null) {
                    stringListener.onSuccess(o);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (stringListener != null) {
                    stringListener.onStart(tag);
                }
            }
        });
    }

    /**
     * 加载我的收藏
     */
    public void loadMyCollect() {
        // No arguments are passed, so nothing in this method selects a page or a user.
        requester.getMyCollect(new ListResponseHandler<SearchMyCollect>(SearchMyCollect.class) {
            @Override
            public void onSuccess(String requestType, String requestUrl, String executeType, ArrayList<SearchMyCollect> jsonDataList, Object tag) {
                if (myCollectListener != null) {
                    myCollectListener.onSuccess(requestType, requestUrl, executeType, jsonDataList, tag);
                }
            }

            @Override
            public void onFailure(String requestType, String requestUrl, String executeType, Object tag) {
                if (myCollectListener != null) {
                    myCollectListener.onFailure(requestType, requestUrl, executeType, tag);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (myCollectListener != null) {
                    myCollectListener.onSuccess(o);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (myCollectListener != null) {
                    myCollectListener.onStart(tag);
                }
            }
        });
    }

    /**
     * 归还数据
     *
     * @param pageNum   页码
     */
    public void loadReturnData(String pageNum, String pageSize) {
        // pageNum and pageSize are forwarded unchanged as strings; no validation or defaults are
        // applied here.
        requester.getReturnData(pageNum, pageSize, new ObjectResponseHandler<ReturnData>(ReturnData.class) {
            // The listener receives the whole ReturnData, so it must check both isNull and the
            // returnData list itself.
            @Override
            public void onSuccess(String requestType, String requestUrl, String executeType, ReturnData result, Object tag) {
                if (returnDataListener != null) {
                    returnDataListener.onSuccess(requestType, requestUrl, executeType, result, tag);
                }
            }

            @Override
            public void onFailure(String requestType, String requestUrl, String executeType, Object tag) {
                if (returnDataListener != null) {
                    returnDataListener.onFailure(requestType, requestUrl, executeType, tag);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (returnDataListener != null) {
                    returnDataListener.onSuccess(o);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (returnDataListener != null) {
                    returnDataListener.onStart(tag);
                }
            }
        });
    }

    /**
     * 首页数据
     */
    public void loadHomePage() {
        // The listener receives one HomePageData holding both the summary fields and the
        // currentBorrow list.
        requester.getHomePageData(new ObjectResponseHandler<HomePageData>(HomePageData.class) {
            @Override
            public void onSuccess(String requestType, String requestUrl, String executeType, HomePageData result, Object tag) {
                if (homePageListener != null) {
                    homePageListener.onSuccess(requestType, requestUrl, executeType, result, tag);
                }
            }

            @Override
            public void onFailure(String requestType, String requestUrl, String executeType, Object tag) {
                if (homePageListener != null) {
                    homePageListener.onFailure(requestType, requestUrl, executeType, tag);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (homePageListener != null) {
                    homePageListener.onSuccess(o);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (homePageListener != null) {
                    homePageListener.onStart(tag);
                }
            }
        });
    }

    /**
     * 清除所有监听
     */
    public void clearListeners() {
        // Every slot is nulled, so callbacks from requests still in flight are dropped, and
        // listeners must be set again before later results are delivered.
        setStringListener((ObjectResponseHandler<String>) null);
        setSearchListener((ListResponseHandler<Search>) null);
        setMyCollectListener((ListResponseHandler<SearchMyCollect>) null);
        setReturnDataListener((ObjectResponseHandler<ReturnData>) null);
        setHomePageListener(null);
    }
}
