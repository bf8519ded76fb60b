/*
 * Declares the HTTP endpoints that Retrofit turns into callable methods. Nearly every method sends
 * its map entries as query parameters on a POST and returns an RxJava Observable that performs the
 * request only once it is subscribed. The exceptions are getGoodsList, which uses GET, and
 * uploadImages, which sends a multipart request body instead of query parameters. RxJavaManager
 * builds the implementation of this interface, and its http methods subscribe to the returned
 * Observables on an IO thread.
 */
package com.bridador.base.http.rxjava;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RxJavaApi {

    /**
     * This is the only endpoint typed as Observable<Object>, so the converter decides what object
     * the response body becomes. Callers cannot rely on getting a String here as they do from the
     * other methods.
     */
    @POST("Teacherlogin/login")
    Observable<Object> login(@QueryMap Map<String, String> map);

    /**
     * A path without a leading slash is resolved against the full base URL, including any path
     * segment that URL ends with, so it lands under whatever base the Retrofit instance was built
     * with.
     */
    @POST("app/travel/renew")
    Observable<String> scenicPay(@QueryMap HashMap<String, String> map);

    @POST("app/pay/getmoney")
    Observable<String> getRecharge(@QueryMap Map<String, String> map);

    @POST("app/login/send")
    Observable<String> verify(@QueryMap Map<String, String> map);

    /**
     * Together with pushNotice, updatePush and hasNotice further down, this forms the app/push
     * group of notice endpoints.
     */
    @POST("app/push/del")
    Observable<String> deleteNotice(@QueryMap HashMap<String, String> map);

    @POST("app/login/quick_login")
    Observable<String> loginByFast(@QueryMap Map<String, String> map);

    /**
     * The app/pay payment endpoints here have parallel versions under app/newpay at chargeWithAli
     * and chargeWithWx. The two groups hit different server paths, so switching between them
     * changes the server handler.
     */
    @POST("app/pay/zfb_pay")
    Observable<String> aliPay(@QueryMap Map<String, String> map);

    @POST("app/index/exchange")
    Observable<String> productConvert(@QueryMap Map<String, String> map);

    @POST("app/pay/wechat_pay")
    Observable<String> wxPay(@QueryMap Map<String, String> map);

    /**
     * Not the same endpoint as wxPay above: this path sits directly under the base URL rather than
     * under app/pay. The two method names differ only in case and underscore.
     */
    @POST("wx_pay")
    Observable<String> wx_pay(@QueryMap HashMap<String, String> map);

    @POST("app/main/update_user")
    Observable<String> updateOrder(@QueryMap Map<String, String> map);

    @POST("app/index/integral_detailed")
    Observable<String> getScoreRecord(@QueryMap Map<String, String> map);

    @POST("app/index/sine")
    Observable<String> sign(@QueryMap Map<String, String> map);

    @POST("app/push/pushlist")
    Observable<String> pushNotice(@QueryMap HashMap<String, String> map);

    @POST("app/push/updatepush")
    Observable<String> updatePush(@QueryMap HashMap<String, String> map);

    @POST("app/push/is_haveing")
    Observable<String> hasNotice(@QueryMap HashMap<String, String> map);

    @POST("app/newpay/zfb_pay")
    Observable<String> chargeWithAli(@QueryMap HashMap<String, String> map);

    @POST("app/newpay/wechat_pay")
    Observable<String> chargeWithWx(@QueryMap HashMap<String, String> map);

    /**
     * This path starts with an uppercase App and keeps the casing written here, unlike most paths
     * in this interface.
     */
    @POST("App/SpendMoney/category")
    Observable<String> getHomeType(@QueryMap Map<String, String> map);

    @POST("app/card/recharge")
    Observable<String> recharge(@QueryMap Map<String, String> map);

    @POST("app/card/consumptionlog")
    Observable<String> getAccountRecord(@QueryMap Map<String, String> map);

    @POST("app/main/hk_account_money")
    Observable<String> getAccount(@QueryMap Map<String, String> map);

    /**
     * The path itself carries fixed segments, leixing/3/go/1, so the map only adds query
     * parameters on top of them and cannot change those segments.
     */
    @POST("App/spendMoney/hdkcategoods/leixing/3/go/1")
    Observable<String> getRecommendList(@QueryMap HashMap<String, String> map);

    @POST("app/index/new_boutique")
    Observable<String> getMainRecommend(@QueryMap HashMap<String, String> map);

    /**
     * Cancelling and booking go to app/travel, while the record list at subscribeRecode and
     * reserveTicket further down use app/newtravel. Each method hits only the path written on it.
     */
    @POST("app/travel/cancelappointment")
    Observable<String> unRegisterSubscribe(@QueryMap HashMap<String, String> map);

    @POST("app/travel/appointment")
    Observable<String> subscribeScenic(@QueryMap HashMap<String, String> map);

    @POST("app/newtravel/appointmentlist")
    Observable<String> subscribeRecode(@QueryMap HashMap<String, String> map);

    @POST("app/travel/money")
    Observable<String> scenicPrice(@QueryMap HashMap<String, String> map);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and discard any path part
     * of the base URL. This matters only when the instance comes from getApi(String) with a URL
     * that has a path.
     */
    @POST("/app/index/fengchao")
    Observable<String> shop_other(@QueryMap HashMap<String, String> map);

    /**
     * 获取链接地址
     */
    @POST("/app/index/getphoneurl")
    Observable<String> getUrl(@QueryMap HashMap<String, String> map);

    /**
     * 客户爆品
     */
    @POST("/app/index/savecar")
    Observable<String> brand_oil(@QueryMap HashMap<String, String> map);

    /**
     * The parameter is named hashMap here, but it is sent exactly like the map parameters of the
     * other methods.
     */
    @POST("app/Ticket/aircraft")
    Observable<String> aircraft(@QueryMap HashMap<String, String> hashMap);

    /**
     * 加油卡
     */
    @POST("app/oilcard/myoilcard")
    Observable<String> oilCardList(@QueryMap HashMap<String, String> map);

    /**
     * The app/oilcard endpoints from oilCardList through telType share one path prefix and are all
     * plain query-map POSTs.
     */
    @POST("app/oilcard/myorderlist")
    Observable<String> getChargeRecode(@QueryMap HashMap<String, String> map);


    @POST("app/oilcard/changeoilcard")
    Observable<String> addOilCard(@QueryMap HashMap<String, String> map);

    @POST("app/oilcard/deletecard")
    Observable<String> deleteOilCard(@QueryMap HashMap<String, String> map);

    @POST("app/oilcard/rechargemobile")
    Observable<String> telCharge(@QueryMap HashMap<String, String> map);

    @POST("app/oilcard/recharge")
    Observable<String> oilCharge(@QueryMap HashMap<String, String> map);

    @POST("app/oilcard/getoil")
    Observable<String> oilCard(@QueryMap HashMap<String, String> map);

    /**
     * Posts to phonerecharge, while telCharge above posts to rechargemobile. The two are distinct
     * server paths.
     */
    @POST("app/oilcard/phonerecharge")
    Observable<String> telType(@QueryMap HashMap<String, String> map);

    /**
     * This is the only GET here, so the map becomes the URL query of a request with no body. The
     * uppercase APP segment is sent exactly as written.
     */
    @GET("APP/spendMoney/translate")
    Observable<String> getGoodsList(@QueryMap Map<String, String> map);

    /**
     * 首页小图标接口
     */
    @POST("app/index/classthird")
    Observable<String> getTabCate(@QueryMap HashMap<String, String> map);
    /**
     * 首页条件检索获取返回商品列表
     */
    @POST("app/index/secondclass")
    Observable<String> getMainCateDetail(@QueryMap HashMap<String, String> map);

    /**
     * 推荐分类
     */
    @POST("app/index/vip_type")
    Observable<String> vipCate(@QueryMap HashMap<String, String> map);

    /**
     * 探索
     */
    @POST("app/index/recommend")
    Observable<String> getRecommend(@QueryMap HashMap<String, String> map);

    /**
     *版本升级
     */
    @POST("App/System/control")
    Observable<String> getVersion(@QueryMap HashMap<String, String> map);

    /**
     *注销账号
     */
    @POST("app/login/cancellation")
    Observable<String> logout(@QueryMap HashMap<String, String> map);
    /**
     *修改昵称
     */
    @POST("App/Userdata/username")
    Observable<String> changeName(@QueryMap Map<String,String> hashMap);
    /**
     *上传头像
     */
    @POST("App/My/saveHeadPic")
    Observable<String> uploadImages(@Body MultipartBody multipartBody);
    /**
     *获取用户信息
     */
    @POST("App/Main/show")
    Observable<String> userInfo(@QueryMap Map<String,String> hashMap);

    // 获取团队市场
    @POST("App/Team/my_team_list_new")
    Observable<String> getMarket(@QueryMap Map<String,String> hashMap);
    // 获取邀请图片
    @POST("App/Team/share_bill_new")
    Observable<String> getInvitePic(@QueryMap Map<String,String> hashMap);

    // 幸运大抽奖活动详情页
    @POST("app/index/luck")
    Observable<String> getLotteryList(@QueryMap Map<String,String> hashMap);

    //主页banner
    @POST("app/index/centerad")
    Observable<String> getMainBanner(@QueryMap HashMap<String,String> hashMap);

    //景区日期
    @POST("app/newtravel/date")
    Observable<String> scenicDate(@QueryMap HashMap<String,String> hashMap);

    //抽奖列表
    @POST("app/index/luck_list")
    Observable<String> lottery(@QueryMap Map<String,String> hashMap);

    //积分兑换商品列表
    @POST("app/index/exchange_goods")
    Observable<String> getScoreList(@QueryMap Map<String,String> hashMap);

    //优惠景区详情
    @POST("app/newtravel/discount_scenic_info")
    Observable<String> scenicLowDetail(@QueryMap HashMap<String,String> hashMap);

    //景区须知
    @POST("/app/newtravel/guide")
    Observable<String> scenicGuide(@QueryMap HashMap<String,String> hashMap);

    //获取景区身份详情
    @POST("app/newtravel/mycenter")
    Observable<String> scenicInfo(@QueryMap HashMap<String,String> hashMap);

    //获取景区列表
    @POST("app/newtravel/sceniclist")
    Observable<String> scenicList(@QueryMap HashMap<String,String> hashMap);
    //更改clientId
    @POST("app/push/updatecid")
    Observable<String> upClientId(@QueryMap HashMap<String,String> hashMap);

    /**
     * 获取城市列表
     */
    @POST("app/newtravel/citylist")
    Observable<String> scenicCityList(@QueryMap HashMap<String,String> hashMap);

    //提交预约
    @POST("app/newtravel/appointment")
    Observable<String> reserveTicket(@QueryMap HashMap<String,String> hashMap);

    //核销名单
    @POST("app/newtravel/add_record")
    Observable<String> scenicVerify(@QueryMap HashMap<String,String> hashMap);

    //购买景区卡
    @POST("app/newtravel/buycard")
    Observable<String> scenicBuy(@QueryMap HashMap<String,String> hashMap);

    //获取提示文字
    @POST("app/travel/text")
    Observable<String> telHint(@QueryMap HashMap<String,String> hashMap);

    //获取广告图片
    @POST("app/travel/banner")
    Observable<String> scenicBanner(@QueryMap HashMap<String,String> hashMap);
}
