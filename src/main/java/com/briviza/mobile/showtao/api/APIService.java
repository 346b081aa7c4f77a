/*
 * Declares each server call as a Retrofit method. Each path is resolved against the client's base
 * URL, @QueryMap entries become query parameters, and @FieldMap entries become a form body on the
 * POSTs marked @FormUrlEncoded. Every method returns an Observable that sends the request when
 * subscribed, so subscribing twice sends it twice, and a non-2xx status arrives as an error. The
 * full generic type, such as HttpResult<List<IndexData>>, reaches FastJsonConverterFactory, which
 * is how list elements come back as their model type.
 */
package com.briviza.mobile.showtao.api;

import com.briviza.mobile.showtao.model.AddressData;
import com.briviza.mobile.showtao.model.CategoryData;
import com.briviza.mobile.showtao.model.FollowData;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.GoodsListData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.IndexData;
import com.briviza.mobile.showtao.model.LiveAllData;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.OrderConfig;
import com.briviza.mobile.showtao.model.OrderData;
import com.briviza.mobile.showtao.model.OrderDetail;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.model.ShopListData;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.model.VideoData;
import com.briviza.mobile.showtao.model.VideoFinishData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop server's API: query() of RequestParams goes to the query string, fields() to the form
 * body; each call's data is the type its presenter casts it to.
 */
public interface APIService {

    // 用户
    @GET("user/code/send")
    Observable<HttpResult<Object>> sendPhoneCode(@QueryMap Map<String, String> query);

    /**
     * The code goes in the query string; with Object as data type, fastjson leaves any data in its
     * generic JSON objects.
     */
    @GET("user/code/check")
    Observable<HttpResult<Object>> checkPhoneCode(@QueryMap Map<String, String> query);

    /**
     * Login and registration send form fields in the body and still take a query map; Retrofit
     * rejects a null map, or a null key or value, in either.
     */
    @FormUrlEncoded
    @POST("user/login/mobile")
    Observable<HttpResult<UserData>> mobileLogin(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<UserData>> mobileRegister(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    /**
     * Third-party login returns the same UserData type as a phone login.
     */
    @FormUrlEncoded
    @POST("user/login/third")
    Observable<HttpResult<UserData>> thirdLogin(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("user/info")
    Observable<HttpResult<UserData>> obtainUserInfo(@QueryMap Map<String, String> query);

    /**
     * The face, nickname and shop description updates each post one form and return untyped data.
     */
    @FormUrlEncoded
    @POST("user/face")
    Observable<HttpResult<Object>> updateUserFace(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("user/nickname")
    Observable<HttpResult<Object>> updateNickname(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("user/shop_desc")
    Observable<HttpResult<Object>> updateShopDesc(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    /**
     * The file is sent as the raw body with its own media type as Content-Type, not as multipart
     * or form, and the data comes back as a string.
     */
    @POST("upload")
    Observable<HttpResult<String>> upload(@Body RequestBody file, @QueryMap Map<String, String> query);

    // 首页与分类
    @GET("system")
    Observable<HttpResult<SystemData>> obtainSystemData(@QueryMap Map<String, String> query);

    /**
     * Each list element is parsed as IndexData, because the element type reaches the converter.
     */
    @GET("index")
    Observable<HttpResult<List<IndexData>>> obtainIndexData(@QueryMap Map<String, String> query);

    @GET("index/all")
    Observable<HttpResult<List<LiveAllData>>> obtainAllData(@QueryMap Map<String, String> query);

    @GET("region")
    Observable<HttpResult<List<Position>>> obtainPositionList(@QueryMap Map<String, String> query);

    @GET("category")
    Observable<HttpResult<List<CategoryData>>> obtainCategoryData(@QueryMap Map<String, String> query);

    @GET("category/children")
    Observable<HttpResult<List<CategoryData>>> obtainCategoryGoodsList(@QueryMap Map<String, String> query);

    @GET("category/nav")
    Observable<HttpResult<List<CategoryData>>> obtainNavListData(@QueryMap Map<String, String> query);

    // 商品
    @GET("goods/list")
    Observable<HttpResult<GoodsListData>> obtainGoodsListData(@QueryMap Map<String, String> query);

    /**
     * Search is a form POST returning a bare list, while goods/list returns a GoodsListData
     * wrapper.
     */
    @FormUrlEncoded
    @POST("goods/search")
    Observable<HttpResult<List<GoodsData>>> obtainSearchGoodsList(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("goods/detail")
    Observable<HttpResult<GoodsDetailData>> obtainGoodsDetailData(@QueryMap Map<String, String> query);

    /**
     * Unlike the other goods actions here, collect returns its data as a string.
     */
    @GET("goods/collect")
    Observable<HttpResult<String>> collectGoodsData(@QueryMap Map<String, String> query);

    @GET("goods/collect/list")
    Observable<HttpResult<List<GoodsData>>> collectGoodsList(@QueryMap Map<String, String> query);

    /**
     * Publish and update post the goods as form fields; goods/edit returns its data untyped.
     */
    @FormUrlEncoded
    @POST("goods/publish")
    Observable<HttpResult<Object>> publishGoods(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("goods/update")
    Observable<HttpResult<Object>> updateGoodsTask(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("goods/edit")
    Observable<HttpResult<Object>> obtainEditGoodsTask(@QueryMap Map<String, String> query);

    /**
     * Both lists give GoodsData rows; GoodsManageAdapter's setmOnSale flag decides whether those
     * rows offer take-off-sale or put-on-sale.
     */
    @GET("goods/onsale/list")
    Observable<HttpResult<List<GoodsData>>> obtainOnSaleList(@QueryMap Map<String, String> query);

    @GET("goods/offsale/list")
    Observable<HttpResult<List<GoodsData>>> obtainOffSaleList(@QueryMap Map<String, String> query);

    /**
     * These three goods actions are GETs that carry everything in the query string and return
     * untyped data.
     */
    @GET("goods/onsale")
    Observable<HttpResult<Object>> handleOnSaleTask(@QueryMap Map<String, String> query);

    @GET("goods/offsale")
    Observable<HttpResult<Object>> handleOffSaleTask(@QueryMap Map<String, String> query);

    @GET("goods/delete")
    Observable<HttpResult<Object>> deleteGoodsTask(@QueryMap Map<String, String> query);

    // 店铺
    @GET("shop/follow")
    Observable<HttpResult<Object>> followShopData(@QueryMap Map<String, String> query);

    @GET("shop/follow/list")
    Observable<HttpResult<List<FollowData>>> obtainFollowListData(@QueryMap Map<String, String> query);

    /**
     * shop/detail parses into ShopListData and shop/brief into ShopData, two different types.
     */
    @GET("shop/detail")
    Observable<HttpResult<ShopListData>> obtainShopListData(@QueryMap Map<String, String> query);

    @GET("shop/brief")
    Observable<HttpResult<ShopData>> obtainBriefData(@QueryMap Map<String, String> query);

    @GET("shop/remind")
    Observable<HttpResult<Object>> shopRemind(@QueryMap Map<String, String> query);

    // 地址
    @GET("address/list")
    Observable<HttpResult<List<AddressData>>> obtainAddressList(@QueryMap Map<String, String> query);

    /**
     * Adding and editing an address both post a form; delete and default are GETs with only the
     * query.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<HttpResult<Object>> addGoodsAddress(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("address/edit")
    Observable<HttpResult<Object>> editGoodsAddress(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("address/delete")
    Observable<HttpResult<Object>> deleteGoodsAddress(@QueryMap Map<String, String> query);

    @GET("address/default")
    Observable<HttpResult<Object>> setDefaultAddress(@QueryMap Map<String, String> query);

    // 订单
    @GET("order/config")
    Observable<HttpResult<OrderConfig>> obtainOrderConfig(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("order/add")
    Observable<HttpResult<Object>> addOrderTask(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    /**
     * waitOrder reads order/list as a list of OrderData, while order/detail returns a single
     * OrderDetail.
     */
    @GET("order/list")
    Observable<HttpResult<List<OrderData>>> waitOrder(@QueryMap Map<String, String> query);

    @GET("order/detail")
    Observable<HttpResult<OrderDetail>> obtainOrderDetail(@QueryMap Map<String, String> query);

    /**
     * The pay data comes back untyped, so the caller reads it from fastjson's generic objects.
     */
    @GET("order/pay")
    Observable<HttpResult<Object>> obtainOrderPayData(@QueryMap Map<String, String> query);

    @GET("order/confirm")
    Observable<HttpResult<Object>> confirmReceive(@QueryMap Map<String, String> query);

    // 直播
    @GET("live/prepare")
    Observable<HttpResult<LiveVideoData>> obtainPrepareData(@QueryMap Map<String, String> query);

    /**
     * Starting a live show posts a form and returns the same LiveVideoData type as live/prepare.
     */
    @FormUrlEncoded
    @POST("live/start")
    Observable<HttpResult<LiveVideoData>> obtainStartLiveData(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("live/finish")
    Observable<HttpResult<VideoFinishData>> obtainFinishLiveData(@QueryMap Map<String, String> query);

    @GET("live/goods")
    Observable<HttpResult<List<GoodsData>>> obtainLiveGoods(@QueryMap Map<String, String> query);

    @GET("live/screenshot")
    Observable<HttpResult<Object>> handleScreenShot(@QueryMap Map<String, String> query);

    @GET("live/shop")
    Observable<HttpResult<VideoData>> obtainShopLiveData(@QueryMap Map<String, String> query);

    /**
     * The three flower calls pass everything in the query string and return untyped data.
     */
    @GET("flower/count")
    Observable<HttpResult<Object>> obtainFlowerCount(@QueryMap Map<String, String> query);

    @GET("flower/add")
    Observable<HttpResult<Object>> addFlowerCount(@QueryMap Map<String, String> query);

    @GET("flower/send")
    Observable<HttpResult<Object>> sendFlowerToUser(@QueryMap Map<String, String> query);
}
