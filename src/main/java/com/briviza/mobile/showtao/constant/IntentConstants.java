/*
 * Holds the keys for Intent extras passed between screens. It extends Constants, so anything
 * implementing it also sees the file, cache and action names.
 */
package com.briviza.mobile.showtao.constant;

public interface IntentConstants extends Constants {

	String INTENT_HEADER_EXTRA = "headerData";
	String INTENT_NAVLIST_EXTRA = "navList";
	String INTENT_PRODUCT_EXTRA = "product";
	String INTENT_LIVE_EXTRA = "liveData";
	/**
	 * Its value equals MessageDispatch's goods action string, but one keys an extra and the other
	 * matches a URI parameter.
	 */
	String INTENT_GOODS_EXTRA = "goods";
	String INTENT_SALE_MODE_EXTRA = "saleMode";
	String INTENT_TITLE_EXTRA = "title";
	String INTENT_SHOP_ID_EXTRA = "shopId";
	String INTENT_GOODS_ID_EXTRA = "goodsId";
	String INTENT_GOODS_COUNT_EXTRA = "goodsCount";	
	String INTENT_MEMBER_COUNT_EXTRA = "memberCount";
	String INTENT_LIMIT_EXTRA = "limit";
	String INTENT_ORDER_LIST_EXTRA = "orderListNav";
	String INTENT_ORDER_ID_EXTRA = "orderId";
	String INTENT_ADDRESS_EXTRA = "address";
	String INTENT_LIVE_ID_EXTRA = "liveId";
	String INTENT_PICK_EXTRA = "isPick";
	String INTENT_CATEGORY_ID = "navId";
	String INTENT_RESET_EXTRA = "reset";
	String INTENT_VIDEO_PATH = "videoPath";
	String INTENT_SYSTEM_EXTRA = "systemData";
	String INTENT_USER_GUIDE_EXTRA = "userGuide";
	String INTENT_EMOJICON_POSITION = "position";
	String INTENT_LIVE_TIME = "liveTime";
	String INTENT_LIVE_FLOWER = "liveFlower";
	
}
