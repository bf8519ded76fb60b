/*
 * Declares the Retrofit endpoints of the shop and user server, one method per path. Each method is
 * a POST whose parameters come from a map put on the query string, so no request body is sent.
 * Each call returns an RxJava 1 Observable of its reply type, and the request runs when that
 * Observable is subscribed.
 */
package com.veldelia.yijia.https;

import com.veldelia.yijia.bean.AlipayBean;
import com.veldelia.yijia.bean.BaseBean;
import com.veldelia.yijia.bean.GGoodBean;
import com.veldelia.yijia.bean.HomeBanner;
import com.veldelia.yijia.bean.HomeCateBean;
import com.veldelia.yijia.bean.HomeGoodsBean;
import com.veldelia.yijia.bean.HomeMsg;
import com.veldelia.yijia.bean.HomeTJBean;
import com.veldelia.yijia.bean.HomeTypeBean;
import com.veldelia.yijia.bean.HomeTypeListBean;
import com.veldelia.yijia.bean.MxBean;
import com.veldelia.yijia.bean.NoticBean;
import com.veldelia.yijia.bean.OrderBean;
import com.veldelia.yijia.bean.ResGoodsDetailBean;
import com.veldelia.yijia.bean.ResShopListBean;
import com.veldelia.yijia.bean.SearchLikeBean;
import com.veldelia.yijia.bean.TwoCateBean;
import com.veldelia.yijia.bean.UserMessageBean;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Shop server interface (base URL in RtRxOkHttp).
 */
public interface ApiService {

    /**
     * The paths have no leading slash, so they resolve against the base URL's path and not its
     * host root. A null map, null key or null value makes Retrofit throw IllegalArgumentException.
     * An empty map sends no query.
     */
    @POST("app/shop/goods_type")
    Observable<HomeTypeBean> getHomeTypeNet(@QueryMap Map<String, String> map);

    @POST("app/shop/notice")
    Observable<NoticBean> getHomeNot(@QueryMap Map<String, String> map);

    @POST("app/shop/last_coupons")
    Observable<HomeGoodsBean> getLastcouponsNet(@QueryMap Map<String, String> map);

    @POST("app/shop/home_cate")
    Observable<HomeCateBean> getHomeCateNet(@QueryMap Map<String, String> map);

    @POST("app/shop/good_thing")
    Observable<GGoodBean> getGoodthing(@QueryMap Map<String, String> map);

    @POST("app/article/lists")
    Observable<HomeMsg> getArticleLists(@QueryMap Map<String, String> map);

    @POST("app/shop/banner")
    Observable<HomeBanner> getHomeBannerNet(@QueryMap Map<String, String> map);

    @POST("app/shop/recommend")
    Observable<HomeTJBean> getTJNet(@QueryMap Map<String, String> map);

    @POST("app/shop/two_cate")
    Observable<TwoCateBean> getTwoCateNet(@QueryMap Map<String, String> map);

    @POST("app/shop/cate_goods")
    Observable<HomeTypeListBean> getTwoGoodNet(@QueryMap Map<String, String> map);

    @POST("app/shop/search_like")
    Observable<SearchLikeBean> getSearchLikeNet(@QueryMap Map<String, String> map);

    @POST("app/user/info")
    Observable<UserMessageBean> getUserInfoNet(@QueryMap Map<String, String> map);

    /**
     * recharge, getSendSMSNet, updateOrder and withdraw all reply with the BaseBean of this
     * package rather than a specific type.
     */
    @POST("app/user/card_recharge")
    Observable<BaseBean> recharge(@QueryMap Map<String, String> map);

    @POST("app/user/sale_logs")
    Observable<MxBean> getSale_logs(@QueryMap Map<String, String> map);

    @POST("app/user/send_sms")
    Observable<BaseBean> getSendSMSNet(@QueryMap Map<String, String> map);

    @POST("app/user/bind_alipay")
    Observable<AlipayBean> getalipay(@QueryMap Map<String, String> map);

    /**
     * The reply groups orders by source into six lists; see OrderBean.
     */
    @POST("app/user/orders")
    Observable<OrderBean> getfindNet(@QueryMap Map<String, String> map);

    @POST("app/user/update_order")
    Observable<BaseBean> updateOrder(@QueryMap Map<String, String> map);

    @POST("app/shop/goods_detail")
    Observable<ResGoodsDetailBean> getGoodsDetail(@QueryMap Map<String, String> map);

    // 给定地址的商品列表
    @POST
    Observable<ResShopListBean> getGoodsListByUrl(@Url String url, @QueryMap Map<String, String> map);

    /**
     * As in every method here, the map values are URL-encoded onto the query string, so amounts
     * and accounts appear in the request address. Unlike getGoodsListByUrl, which takes its
     * address from its url argument, this method uses a fixed path.
     */
    @POST("app/user/withdraw")
    Observable<BaseBean> withdraw(@QueryMap Map<String, String> map);
}
