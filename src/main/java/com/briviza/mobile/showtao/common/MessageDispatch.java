/*
 * Turns an incoming intent's data URI into a navigation jump. The actiontype query parameter picks
 * shop, live-play or goods handling, and the matching id parameter goes to JumpUtils with the
 * context given at construction.
 */
package com.briviza.mobile.showtao.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.briviza.mobile.showtao.util.JumpUtils;

public class MessageDispatch {
    private static final String ACTION_GOODS = "goods";
    private static final String ACTION_SHOP = "shop";
    private static final String ACTION_LIVE = "liveplay";

    private Context mContext;

    public MessageDispatch(Context context) {
        this.mContext = context;
    }

    public void dispatchMessage(Intent intent) {
        // An intent without data does nothing. So does a URI whose actiontype is missing or empty,
        // or whose actiontype names no case below.
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();
        String action = uri.getQueryParameter("actiontype");
        if (TextUtils.isEmpty(action)) {
            return;
        }
        String param = null;
        switch (action) {
            case ACTION_SHOP:
                param = uri.getQueryParameter("shopid");
                if (!TextUtils.isEmpty(param)) {
                    JumpUtils.startShopDetailAction(mContext, param);
                }
                break;
            case ACTION_LIVE:
                // Live play reads the shopid parameter, the same one the shop case reads, not a
                // separate live id.
                param = uri.getQueryParameter("shopid");
                if (!TextUtils.isEmpty(param)) {
                    JumpUtils.startMediaPlayerAction(mContext, param);
                }
                break;
            case ACTION_GOODS:
                param = uri.getQueryParameter("goodsid");
                if (!TextUtils.isEmpty(param)) {
                    try {
                        // Goods ids are passed on as integers, so goodsid=12 becomes 12, while
                        // shop and live ids stay strings.
                        JumpUtils.startGoodsDetailAction(mContext, Integer.valueOf(param));
                    } catch (NumberFormatException e) {
                        // A goodsid that is not a number opens nothing, as a missing one does.
                    }
                }
                break;
            default:
                break;
        }
    }
}
