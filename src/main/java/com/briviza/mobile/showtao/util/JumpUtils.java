/*
 * Static helpers that build Intents to open the app's screens or to start and stop the video
 * service. Arguments travel as intent extras, and each target screen must read them back with the
 * same key and type. Methods that take an Activity use startActivityForResult, so the result
 * returns to that activity's onActivityResult with the given request code. Most Context methods
 * add no FLAG_ACTIVITY_NEW_TASK, so they expect an Activity context. startMediaVideoAction is the
 * exception: it adds that flag, so it can be called from elsewhere, such as a service. The class
 * keeps no state, and the methods can be called in any order.
 */
package com.briviza.mobile.showtao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.briviza.mobile.showtao.activity.AddressListActivity;
import com.briviza.mobile.showtao.activity.CollectGoodsActivity;
import com.briviza.mobile.showtao.activity.EditAddressActivity;
import com.briviza.mobile.showtao.activity.FollowListActivity;
import com.briviza.mobile.showtao.activity.GalleryActivity;
import com.briviza.mobile.showtao.activity.GoodsDetailActivity;
import com.briviza.mobile.showtao.activity.GoodsListActivity;
import com.briviza.mobile.showtao.activity.GoodsManageActivity;
import com.briviza.mobile.showtao.activity.LoginActivity;
import com.briviza.mobile.showtao.activity.MainActivity;
import com.briviza.mobile.showtao.activity.MediaFinishActivity;
import com.briviza.mobile.showtao.activity.MineActivity;
import com.briviza.mobile.showtao.activity.NEMediaPreviewActivity;
import com.briviza.mobile.showtao.activity.NEMediaVideoActivity;
import com.briviza.mobile.showtao.activity.NavListActivity;
import com.briviza.mobile.showtao.activity.OrderActivity;
import com.briviza.mobile.showtao.activity.OrderDetailActivity;
import com.briviza.mobile.showtao.activity.OrderListActivity;
import com.briviza.mobile.showtao.activity.PublishActivity;
import com.briviza.mobile.showtao.activity.RecommendActivity;
import com.briviza.mobile.showtao.activity.RegisterActivity;
import com.briviza.mobile.showtao.activity.SearchActivity;
import com.briviza.mobile.showtao.activity.SettingActivity;
import com.briviza.mobile.showtao.activity.ShopDetailActivity;
import com.briviza.mobile.showtao.activity.UserDetailActivity;
import com.briviza.mobile.showtao.activity.UserGuideActivity;
import com.briviza.mobile.showtao.activity.VideoFinishActivity;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.constant.IntentConstants;
import com.briviza.mobile.showtao.model.AddressData;
import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.ProductData;

/**
 * 窗体跳转
 */
public class JumpUtils implements IntentConstants {

  /**
   * 启动服务接口
   *
   * @param context  上下文
   * @param videoUrl 视频地址
   * @param shopId   商店ID
   */
  public static void startVideoService(Context context, String videoUrl, String shopId) {
    // setPackage limits the action to this app, which makes the service intent explicit.
    // startService requires an explicit intent from Android 5.0 on and throws without one.
    Intent intent = new Intent("com.briviza.mobile.showtao.VideoService");
    intent.setPackage(context.getPackageName());
    // The service must read the "shopId" and "videoPath" keys; note that the videoUrl argument is
    // stored under "videoPath".
    intent.putExtra("shopId", shopId);
    intent.putExtra("videoPath", videoUrl);

    context.startService(intent);
  }

  /**
   * 关闭视频服务
   *
   * @param context 上下文
   */
  public static void stopVideoService(Context context) {
    // stopService reaches the running service only because this intent uses the same action and
    // package as startVideoService.
    Intent intent = new Intent("com.briviza.mobile.showtao.VideoService");
    intent.setPackage(context.getPackageName());

    context.stopService(intent);
  }

  /**
   * 登录页面
   *
   * @param context 上下文
   */
  public static void startLoginAction(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }

  /**
   * 注册页面
   *
   * @param context 上下文
   * @param reset   重定义密码标记
   */
  public static void startRegisterAction(Context context, boolean reset) {
    Intent intent = new Intent(context, RegisterActivity.class);
    // RegisterActivity reads this flag as a boolean extra under "reset"; its Javadoc describes it
    // as a password-reset flag.
    intent.putExtra("reset", reset);
    context.startActivity(intent);
  }

  /**
   * 启动导航
   *
   * @param context 上下文
   */
  public static void startUserGuideAction(Context context) {
    Intent intent = new Intent(context, UserGuideActivity.class);
    context.startActivity(intent);
  }

  /**
   * 我的页面
   *
   * @param context 上下文
   */
  public static void startMineAction(Context context) {
    // A user who is not logged in is sent to the login page instead. This method does not open
    // MineActivity after the login succeeds.
    if (!ApplicationModule.getInstance().isLogin()) {
      startLoginAction(context);
    } else {
      Intent intent = new Intent(context, MineActivity.class);
      context.startActivity(intent);
    }
  }

  /**
   * 启动首页
   *
   * @param context 上下文
   */
  public static void startMainAction(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    // CLEAR_TOP finishes every activity above an existing MainActivity in the task and brings that
    // MainActivity forward, instead of stacking a second copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 前导主页
    context.startActivity(intent);
  }

  /**
   * 我的详情
   *
   * @param context 上下文
   */
  public static void startUserDetailAction(Context context) {
    Intent intent = new Intent(context, UserDetailActivity.class);
    context.startActivity(intent);
  }

  /**
   * 网易媒体预览页面
   *
   * @param context   上下文
   * @param liveVideo 直播数据
   */
  public static void startMediaPreviewAction(Context context, LiveVideoData liveVideo) {
    Intent intent = new Intent(context, NEMediaPreviewActivity.class);
    // CLEAR_TOP brings an existing preview screen to the top instead of stacking another copy. For
    // this putExtra call to compile, LiveVideoData must be Serializable or Parcelable.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    intent.putExtra("liveData", liveVideo);
    context.startActivity(intent);
  }

  /**
   * 视频录制完成页面
   *
   * @param context   上下文
   * @param shopId    商店
   * @param liveTime  直播时间
   * @param liveFlower 鲜花个数
   */
  public static void startVideoFinishAction(Context context, String shopId, long liveTime, int liveFlower) {
    Intent intent = new Intent(context, VideoFinishActivity.class);

    intent.putExtra("shopId", shopId);
    // liveTime is put as a long and liveFlower as an int. The receiver must use getLongExtra and
    // getIntExtra, or it gets the default value instead.
    intent.putExtra("liveTime", liveTime);
    intent.putExtra("liveFlower", liveFlower);
    context.startActivity(intent);
  }

  /**
   * 媒体录制完成页面
   *
   * @param context     上下文
   * @param liveId      直播ID
   * @param memberCount 观看人数
   */
  public static void startMediaFinishAction(Context context, int liveId, int memberCount) {
    Intent intent = new Intent(context, MediaFinishActivity.class);

    // Both values are int extras, read with getIntExtra under "liveId" and "memberCount".
    intent.putExtra("liveId", liveId);
    intent.putExtra("memberCount", memberCount);
    context.startActivity(intent);
  }

  /**
   * 直播播放接口
   *
   * @param context 上下文
   * @param shopId  店铺
   */
  public static void startMediaPlayerAction(Context context, String shopId) {
    Intent intent = new Intent(context, NEMediaVideoActivity.class);
    // Opens the same NEMediaVideoActivity as startMediaVideoAction, with the same "shopId" extra.
    // This method uses CLEAR_TOP, while that one uses NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    intent.putExtra("shopId", shopId);
    context.startActivity(intent);
  }

  /**
   * 启动直播页面
   *
   * @param context 上下文
   * @param shopId  商店
   */
  public static void startMediaVideoAction(Context context, String shopId) {
    Intent intent = new Intent(context, NEMediaVideoActivity.class);
    intent.putExtra("shopId", shopId);

    // NEW_TASK lets this call come from a non-Activity context, such as a service or the
    // application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 推荐页面
   *
   * @param context 上下文
   */
  public static void startRecommendAction(Context context) {
    Intent intent = new Intent(context, RecommendActivity.class);
    context.startActivity(intent);
  }

  /**
   * 分类商品列表
   *
   * @param context 上下文
   * @param navId   分类标签
   */
  public static void startGoodsListAction(Context context, int navId) {
    // Putting a Bundle through putExtras has the same effect as putExtra("navId", navId);
    // GoodsListActivity reads an int under "navId".
    Bundle bundle = new Bundle();
    bundle.putInt("navId", navId);

    Intent intent = new Intent(context, GoodsListActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * 商店详情
   *
   * @param context 上下文
   * @param shopId  商店
   */
  public static void startShopDetailAction(Context context, String shopId) {
    Intent intent = new Intent(context, ShopDetailActivity.class);
    intent.putExtra("shopId", shopId);

    context.startActivity(intent);
  }

  /**
   * 商品详情
   *
   * @param context 上下文
   * @param goodsId 商品
   */
  public static void startGoodsDetailAction(Context context, int goodsId) {
    Intent intent = new Intent(context, GoodsDetailActivity.class);
    // goodsId is an int extra, so GoodsDetailActivity must read it with getIntExtra.
    intent.putExtra("goodsId", goodsId);

    context.startActivity(intent);
  }

  /**
   * 编辑地址
   *
   * @param activity 上下文
   * @param address  地址
   * @param request  请求码
   */
  public static void startEditAddressAction(Activity activity, AddressData address, int request) {
    Intent intent = new Intent(activity, EditAddressActivity.class);
    intent.putExtra("address", address);

    // The edit result comes back to this activity's onActivityResult under the request code. For
    // this putExtra call to compile, AddressData must be Serializable or Parcelable.
    activity.startActivityForResult(intent, request);
  }

  /**
   * 分类页面
   *
   * @param activity 上下文
   * @param request  请求码
   */
  public static void startNavListAction(Activity activity, int request) {
    Intent intent = new Intent(activity, NavListActivity.class);
    // The chosen category comes back through the calling activity's onActivityResult with this
    // request code.
    activity.startActivityForResult(intent, request);
  }

  /**
   * 地址列表页
   *
   * @param activity 上下文
   * @param pick     地址选择页面标记
   * @param request  请求码
   */
  public static void startAddressListAction(Activity activity, boolean pick, int request) {
    Intent intent = new Intent(activity, AddressListActivity.class);
    // The extra key is "isPick", not the parameter name "pick".
    intent.putExtra("isPick", pick);

    activity.startActivityForResult(intent, request);
  }

  /**
   * 下单页面
   *
   * @param context 上下文
   * @param goods   商品信息
   * @param data    订单商品
   * @param count   订单数量
   */
  public static void startOrderAction(Context context, GoodsDetailData goods, ProductData data, int count) {
    Intent intent = new Intent(context, OrderActivity.class);
    // Three extras go to OrderActivity: "goods", "product" and an int "goodsCount".
    intent.putExtra("goods", goods);
    intent.putExtra("product", data);
    intent.putExtra("goodsCount", count);

    context.startActivity(intent);
  }

  /**
   * 订单详情
   *
   * @param context 上下文
   * @param orderId 订单标记
   */
  public static void startOrderDetailAction(Context context, int orderId) {
    Intent intent = new Intent(context, OrderDetailActivity.class);
    // orderId is an int extra under "orderId".
    intent.putExtra("orderId", orderId);

    context.startActivity(intent);
  }

  /**
   * 分类订单列表
   *
   * @param context 上下文
   * @param nav     分类标记
   */
  public static void startOrderListAction(Context context, int nav) {
    Intent intent = new Intent(context, OrderListActivity.class);
    // The tab value is stored under "orderListNav" as an int.
    intent.putExtra("orderListNav", nav);

    context.startActivity(intent);
  }

  /**
   * 收藏商品列表
   *
   * @param context 上下文
   */
  public static void startCollectGoodsAction(Context context) {
    Intent intent = new Intent(context, CollectGoodsActivity.class);
    context.startActivity(intent);
  }

  /**
   * 系统设置页面
   *
   * @param context 上下文
   */
  public static void startSettingAction(Context context) {
    Intent intent = new Intent(context, SettingActivity.class);
    context.startActivity(intent);
  }

  /**
   * 关注列表页面
   *
   * @param context 上下文
   */
  public static void startFollowAction(Context context) {
    Intent intent = new Intent(context, FollowListActivity.class);
    context.startActivity(intent);
  }

  /**
   * 发布
   *
   * @param context 上下文
   */
  public static void startPublishAction(Context context) {
    Intent intent = new Intent(context, PublishActivity.class);
    context.startActivity(intent);
  }

  /**
   * 商品管理
   *
   * @param context 上下文
   */
  public static void startGoodsManageAction(Context context) {
    Intent intent = new Intent(context, GoodsManageActivity.class);
    context.startActivity(intent);
  }

  /**
   * 媒体选择
   *
   * @param activity 上下文
   * @param limit    最大照片张数
   * @param request  请求码
   */
  public static void startGalleryAction(Activity activity, int limit, int request) {
    Intent intent = new Intent(activity, GalleryActivity.class);
    // The maximum number of pictures goes under "limit"; the picked media returns through
    // onActivityResult with this request code.
    intent.putExtra("limit", limit);

    activity.startActivityForResult(intent, request);
  }

  /**
   * 搜索页面
   *
   * @param context 上下文
   */
  public static void startSearchAction(Context context) {
    Intent intent = new Intent(context, SearchActivity.class);
    context.startActivity(intent);
  }
}
