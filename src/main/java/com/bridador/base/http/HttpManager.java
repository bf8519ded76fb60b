/*
 * Builds one request per backend endpoint. Each public method puts its parameters into a HashMap
 * of strings, usually starting from map(token), and gets the Observable from the RxJavaApi held by
 * the RxJavaManager singleton. It passes that Observable to RxJavaManager.http along with a flag
 * string, either fixed for the endpoint or supplied by the caller, and returns the Subscription so
 * the caller can unsubscribe. Endpoints without user data send an empty map.
 */
package com.bridador.base.http;

import android.app.Activity;

import com.bridador.base.http.rxjava.RxJavaApi;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

/**
 * 网络请求：每个接口一个方法
 */
public class HttpManager {

    private RxJavaApi api() {
        // Looked up on every call rather than stored, so each request uses whatever API the
        // singleton holds at that moment.
        return RxJavaManager.getInstance().getApi();
    }

    /**
     * Starting map for requests that need the user; callers add their own keys to it, so a key
     * such as "id" sits beside "token".
     */
    private HashMap<String, String> map(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return map;
    }

    /**
     * Passes straight through to RxJavaManager without a hint text.
     */
    private Subscription http(Activity activity, Observable observable, String flag, RxJavaCallBack callBack) {
        return RxJavaManager.getInstance().http(activity, observable, flag, callBack);
    }

    // 带提示文字的请求, 返回 "code":0 时走 error
    private Subscription http(Activity activity, Observable observable, String flag, String hint, RxJavaCallBack callBack) {
        return RxJavaManager.getInstance().http(activity, observable, flag, hint, callBack);
    }

    //首页顶部分类
    public Subscription getTabCate(Activity activity, RxJavaCallBack callBack) {
        // Takes no parameters, but an empty map is still passed to the API method.
        return http(activity, api().getTabCate(new HashMap<String, String>()), "tab_cate", callBack);
    }

    //首页推荐
    public Subscription getMainRecommend(Activity activity, RxJavaCallBack callBack) {
        return http(activity, api().getMainRecommend(new HashMap<String, String>()), "main_recommend", callBack);
    }

    //首页轮播
    public Subscription getMainBanner(Activity activity, RxJavaCallBack callBack) {
        // Flag names do not always match the method name: this one sends "recommend_banner", and
        // getRecommend sends "recommend_cate".
        return http(activity, api().getMainBanner(new HashMap<String, String>()), "recommend_banner", callBack);
    }

    //首页分类图标
    public Subscription getRecommend(Activity activity, RxJavaCallBack callBack) {
        return http(activity, api().getRecommend(new HashMap<String, String>()), "recommend_cate", callBack);
    }

    //首页分页列表
    public Subscription getRecommendList(Activity activity, String token, int page, String flag, RxJavaCallBack callBack) {
        // The page number is sent as decimal text, so page 2 becomes "2"; the flag comes from the
        // caller instead of a fixed name.
        HashMap<String, String> map = map(token);
        map.put("page", String.valueOf(page));
        return http(activity, api().getRecommendList(map), flag, callBack);
    }

    //分类详情
    public Subscription getMainCateDetail(Activity activity, String id, RxJavaCallBack callBack) {
        // Sends only the id, with no token.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return http(activity, api().getMainCateDetail(map), "main_cate_detail", callBack);
    }

    //品牌加油
    public Subscription brand_oil(Activity activity, String token, RxJavaCallBack callBack) {
        // Token-only request; shop_other and getUrl have the same shape and differ only in API
        // method and flag.
        return http(activity, api().brand_oil(map(token)), "brand_oil", callBack);
    }

    //外卖
    public Subscription shop_other(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().shop_other(map(token)), "shop_other", callBack);
    }

    //链接地址
    public Subscription getUrl(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getUrl(map(token)), "get_phone_url", callBack);
    }

    //签到
    public Subscription sign(Activity activity, String token, String flag, RxJavaCallBack callBack) {
        // Uses the hint overload with a fixed hint text and the flag supplied by the caller.
        return http(activity, api().sign(map(token)), flag, "签到中..", callBack);
    }

    //平台商品分类
    public Subscription getHomeType(Activity activity, String goods_type, RxJavaCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_type", goods_type);
        return http(activity, api().getHomeType(map), "type", callBack);
    }

    //平台商品列表
    public Subscription getGoodsTypeAllList(Activity activity, String token, String keyword, String goods_type,
                                            String cate_id, int page, String flag, RxJavaCallBack callBack) {
        // keyword, goods_type and cate_id are put in as given, nulls included; page becomes text
        // such as "1".
        HashMap<String, String> map = map(token);
        map.put("keyword", keyword);
        map.put("goods_type", goods_type);
        map.put("cate_id", cate_id);
        map.put("page", String.valueOf(page));
        return http(activity, api().getGoodsList(map), flag, callBack);
    }

    //用户信息
    public Subscription userInfo(Activity activity, String token, String flag, RxJavaCallBack callBack) {
        // The flag comes from the caller, as in sign, hasNotice and pushNotice, rather than being
        // fixed.
        return http(activity, api().userInfo(map(token)), flag, callBack);
    }

    //账户余额
    public Subscription getAccount(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getAccount(map(token)), "account", callBack);
    }

    //是否有未读消息
    public Subscription hasNotice(Activity activity, String token, String flag, RxJavaCallBack callBack) {
        // The only call here that bypasses the local http helpers, passing an extra false to
        // RxJavaManager.http.
        return RxJavaManager.getInstance().http(activity, api().hasNotice(map(token)), flag, false, callBack);
    }

    //消息列表
    public Subscription pushNotice(Activity activity, String token, String flag, RxJavaCallBack callBack) {
        return http(activity, api().pushNotice(map(token)), flag, callBack);
    }

    //消息已读
    public Subscription updatePush(Activity activity, String token, String id, RxJavaCallBack callBack) {
        // Sends the token and the message id together, for example token plus id "12".
        HashMap<String, String> map = map(token);
        map.put("id", id);
        return http(activity, api().updatePush(map), "update_push", callBack);
    }

    //删除消息
    public Subscription deleteNotice(Activity activity, String token, String id, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        map.put("id", id);
        // Uses the hint overload, unlike updatePush.
        return http(activity, api().deleteNotice(map), "delete_notice", "正在删除..", callBack);
    }

    //预约记录
    public Subscription subscribeRecode(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().subscribeRecode(map(token)), "scenic_recode", callBack);
    }

    //取消预约
    public Subscription unRegisterSubscribe(Activity activity, String token, RxJavaCallBack callBack) {
        // Sends only the token; no record id is passed.
        return http(activity, api().unRegisterSubscribe(map(token)), "un_register", callBack);
    }

    //话费套餐
    public Subscription telType(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().telType(map(token)), "tel_type", callBack);
    }

    //充值提示文字
    public Subscription telHint(Activity activity, RxJavaCallBack callBack) {
        // Like the home-page calls and vipCate, this sends an empty map with no token.
        return http(activity, api().telHint(new HashMap<String, String>()), "hint", callBack);
    }

    //话费下单
    public Subscription telCharge(Activity activity, String token, String id, String phone, String show, RxJavaCallBack callBack) {
        // Sends the token with id, phone and show as given, through the hint overload.
        HashMap<String, String> map = map(token);
        map.put("id", id);
        map.put("phone", phone);
        map.put("show", show);
        return http(activity, api().telCharge(map), "tel_charge", "正在下单..", callBack);
    }

    //支付宝支付订单
    public Subscription chargeWithAli(Activity activity, String token, String type, String order_id, RxJavaCallBack callBack) {
        // Both order payments send the same keys, type and order_id, and differ only in API method
        // and flag.
        HashMap<String, String> map = map(token);
        map.put("type", type);
        map.put("order_id", order_id);
        return http(activity, api().chargeWithAli(map), "charge_ali", "正在支付..", callBack);
    }

    //微信支付订单
    public Subscription chargeWithWx(Activity activity, String token, String type, String order_id, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        map.put("type", type);
        map.put("order_id", order_id);
        return http(activity, api().chargeWithWx(map), "charge_wx", "正在支付..", callBack);
    }

    //注销账号
    public Subscription logout(Activity activity, String token, RxJavaCallBack callBack) {
        // Account cancellation sends only the token, through the hint overload.
        return http(activity, api().logout(map(token)), "logout", "正在注销..", callBack);
    }

    //上传头像
    public Subscription uploadImages(Activity activity, String token, File file, RxJavaCallBack callBack) {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        return http(activity, api().uploadImages(body), "avatar", "上传中..", callBack);
    }

    public Subscription uploadImages(Activity activity, String token, String path, RxJavaCallBack callBack) {
        // Convenience overload that wraps the path in a File and calls the File version.
        return uploadImages(activity, token, new File(path), callBack);
    }

    //登录短信验证码
    public Subscription verify(Activity activity, String phone, RxJavaCallBack callBack) {
        // The login requests carry no token: only the phone here, and the phone plus code in
        // loginByFast.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return http(activity, api().verify(map), "verify", callBack);
    }

    //手机号快捷登录
    public Subscription loginByFast(Activity activity, String phone, String code, RxJavaCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        return http(activity, api().loginByFast(map), "login", callBack);
    }

    //积分商品
    public Subscription getScoreList(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getScoreList(map(token)), "score_list", callBack);
    }

    //积分记录
    public Subscription getScoreRecord(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getScoreRecord(map(token)), "score_record", callBack);
    }

    //积分兑换
    public Subscription productConvert(Activity activity, String token, String id, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        map.put("id", id);
        return http(activity, api().productConvert(map), "convert", callBack);
    }

    //会员特权分类
    public Subscription vipCate(Activity activity, RxJavaCallBack callBack) {
        return http(activity, api().vipCate(new HashMap<String, String>()), "vip_cate", callBack);
    }

    //充值记录
    public Subscription getChargeRecode(Activity activity, String token, String type, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        map.put("type", type);
        // type is sent as given; a null type is stored in the map as a null value.
        return http(activity, api().getChargeRecode(map), "charge_recode", callBack);
    }

    //我的油卡
    public Subscription oilCardList(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().oilCardList(map(token)), "oil_card_list", callBack);
    }

    //添加油卡
    public Subscription addOilCard(Activity activity, String token, String card_number, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        map.put("card_number", card_number);
        return http(activity, api().addOilCard(map), "add_oil_card", callBack);
    }

    //删除油卡
    public Subscription deleteOilCard(Activity activity, String token, String id, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        map.put("id", id);
        return http(activity, api().deleteOilCard(map), "delete_oil_card", callBack);
    }

    //抽奖列表
    public Subscription lottery(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().lottery(map(token)), "lottery", callBack);
    }

    //话费余额记录
    public Subscription getAccountRecord(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getAccountRecord(map(token)), "account_record", callBack);
    }

    //团队市场
    public Subscription getMarket(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getMarket(map(token)), "market", callBack);
    }

    //修改昵称
    public Subscription changeName(Activity activity, String token, String username, RxJavaCallBack callBack) {
        HashMap<String, String> map = map(token);
        // The new nickname is sent under the key "username".
        map.put("username", username);
        return http(activity, api().changeName(map), "change_name", callBack);
    }

    //VIP价格
    public Subscription getRecharge(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().getRecharge(map(token)), "recharge", callBack);
    }

    //VIP支付宝支付
    public Subscription aliPay(Activity activity, String token, RxJavaCallBack callBack) {
        // The VIP payment calls send only the token, unlike chargeWithAli and chargeWithWx, which
        // also send type and order_id.
        return http(activity, api().aliPay(map(token)), "ali_pay", callBack);
    }

    //VIP微信支付
    public Subscription wxPay(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().wxPay(map(token)), "wx_pay", callBack);
    }

    //景区列表
    public Subscription scenicList(Activity activity, String token, RxJavaCallBack callBack) {
        return http(activity, api().scenicList(map(token)), "scenic_list", callBack);
    }

    //景区门票
    public Subscription scenicLowDetail(Activity activity, String token, String id, RxJavaCallBack callBack) {
        // Same token-plus-id shape as updatePush and deleteOilCard.
        HashMap<String, String> map = map(token);
        map.put("id", id);
        return http(activity, api().scenicLowDetail(map), "scenic_detail", callBack);
    }
}
