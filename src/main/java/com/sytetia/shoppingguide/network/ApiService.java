/*
 * Retrofit turns each method into a GET on the base URL plus api, with the map as the query. The
 * map is marked encoded, so values go out as given and callers must pass them through
 * ApiParams.encode first. For example, GoodsListLoader sends r=goods%2Flist along with sort and
 * page. Each call returns an RxJava Observable, and the request is made only when that Observable
 * is subscribed.
 */
package com.sytetia.shoppingguide.network;

import com.sytetia.shoppingguide.model.ConfigBean;
import com.sytetia.shoppingguide.model.GoodsBean;
import com.sytetia.shoppingguide.model.RushBuyRoundBean;
import com.sytetia.shoppingguide.model.VersionBean;
import com.sytetia.shoppingguide.model.db.Today_Classify;
import com.sytetia.shoppingguide.model.response.ApiResponse;
import com.sytetia.shoppingguide.model.response.ResponseEveryRush;
import com.sytetia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.sytetia.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API: one path, the route in the query parameter r.
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseEveryRush> getEveryRushGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseEveryRushIntentData> getEveryRushIntent(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseXbtjSetLike> setXbtjLike(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * GoodsListLoader sends r, its optional key, sort and page here, and treats a list shorter
     * than 20 as the last page.
     */
    @GET("api")
    Observable<ApiResponse<List<GoodsBean>>> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushRounds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<Today_Classify>>> getClassify(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * EditorSayPresenterImpl calls this with the home/config route.
     */
    @GET("api")
    Observable<ApiResponse<ConfigBean>> getConfig(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<String>>> getSearchWords(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<VersionBean>> getVersion(@QueryMap(encoded = true) Map<String, String> params);
}
