/*
 * Groups three map operations around one Context: loading Data through DataRequest and forwarding
 * it to a handler, reverse geocoding a point, and a paged keyword POI search around a point. The
 * POI search object and its current query are kept in fields, so loadPage can fetch later pages of
 * the last search. searchPoi must run before loadPage, or loadPage only logs a warning. Geocoding
 * and POI results go straight to the listeners passed in, not to the Data handler.
 */
package com.pelnevel.android.lyyd.school.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.school.entity.Data;
import com.pelnevel.android.lyyd.school.request.DataRequest;

public class SchoolMapSearchPimpl {
    private Context context;//窗口实例
    private ObjectResponseHandler<Data> callback;
    private DataRequest repository;
    private PoiSearch poiSearch;//poi搜索对象
    private PoiSearch.Query poiQuery;//poi搜索查询条件
    /**
     * Applied to each new query; with 20 per page, page 3 covers results 41 to 60.
     */
    private int pageSize = 20;//检索分页每页数量
    /**
     * The radius of the circular bound around the given point, used by every searchPoi call.
     */
    private int searchRadius = 10000; //检索搜所附近指定范围内poi半径

    public SchoolMapSearchPimpl(Context context) {
        this.context = context;
        repository = new DataRequest();
    }

    public SchoolMapSearchPimpl setCallback(ObjectResponseHandler<Data> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Start events are not forwarded here. Only the three success variants reach the handler, and
     * only if it is non-null when they arrive.
     */
    public void registerCallbacks() {
        repository.loadData(new ObjectResponseHandler<Data>(Data.class) {
            @Override
            public void onSuccess(Object resultBean) {
                if (callback != null) {
                    callback.onSuccess(resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Data item, Object resultBean) {
                if (callback != null) {
                    callback.onSuccess(infoCode, infoDesc, errorCode, item, resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Object resultBean) {
                if (callback != null) {
                    callback.onSuccess(infoCode, infoDesc, errorCode, resultBean);
                }
            }
        });
    }

    /**
     * 反地理位置转换接口
     *
     * @param latLng     经纬度
     * @param gcListener 地址解析监听器
     */
    public void reverseGeocode(LatLng latLng, GeocodeSearch.OnGeocodeSearchListener gcListener) {
        // A new GeocodeSearch is made on each call, so overlapping lookups each keep their own
        // listener.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        //设置监听器
        geocodeSearch.setOnGeocodeSearchListener(gcListener);
        // Uses a search radius of 200 around the point, with coordinates read in the AMAP system.
        // The LatLng is split into latitude and longitude to build the LatLonPoint.
        RegeocodeQuery regecodeQuery =
                new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                        200f, GeocodeSearch.AMAP);
        //发起解析地址异步请求
        geocodeSearch.getFromLocationAsyn(regecodeQuery);
    }

    /**
     * 查找poi
     *
     * @param keyword  关键字搜索检索词
     * @param city     城市
     * @param latLng   经纬度确定一个点
     * @param listener 搜索监听器
     */
    public void searchPoi(String keyword, String city, LatLng latLng, PoiSearch.OnPoiSearchListener listener) {
        if (poiSearch == null) {
            //初始化
            poiSearch = new PoiSearch(context, null);
        }
        poiQuery = new PoiSearch.Query(keyword, "", "");
        //设置每页最多返回多少条poiitem
        poiQuery.setPageSize(pageSize);
        poiSearch.setQuery(poiQuery);
        //设置监听器
        poiSearch.setOnPoiSearchListener(listener);
        //设置搜索指定区域
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), searchRadius));
        // Every new search starts from page 1; later pages come from loadPage using the same
        // query.
        loadPage(1);
    }

    /**
     * 加载页数
     *
     * @param pageNum 第几页
     */
    public void loadPage(int pageNum) {
        if (poiSearch == null) {
            //poiSearch对象未初始化，不进行分页查询
            LogUtil.warn(getClass(), "分页查询需要先进行首次搜索操作！即先调用newSearchPoi()");
            return;
        }
        //配置第几页
        poiQuery.setPageNum(pageNum);
        poiSearch.searchPOIAsyn();
    }
}
