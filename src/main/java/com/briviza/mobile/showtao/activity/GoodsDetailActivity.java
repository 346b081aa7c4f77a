/*
 * Shows one product's detail page. The product id arrives in the launching intent;
 * GoodsDetailPresenter is started with it and reports back through the GoodsDetailViewTask
 * callbacks, and updateGoodsDetailView then fills the title, prices, shop row, content list,
 * recommendations and video area from the returned GoodsDetailData. The video player is a
 * GoodsVideoView built on an inflated ViewStub. It is driven by the horizontal video strip, by its
 * completion callback (which loops through mVideoList) and by lifecycle and connectivity events.
 * Buying goes through GoodsBuyWindow, which first asks for a product variant when the goods have
 * variants and none is chosen yet; collecting and following need a logged-in user and otherwise
 * open the login screen.
 */
package com.briviza.mobile.showtao.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsDetailAdapter;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.adapter.VideoListAdapter;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.model.GoodsContentData;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.GoodsVideoData;
import com.briviza.mobile.showtao.model.ProductData;
import com.briviza.mobile.showtao.model.ShareData;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.popup.GoodsBuyWindow;
import com.briviza.mobile.showtao.popup.GoodsVideoView;
import com.briviza.mobile.showtao.presenter.GoodsDetailPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.GoodsDetailViewTask;

import java.util.List;

import me.darkeet.android.log.DebugLog;
import me.darkeet.android.receiver.DRConnectivityBroadcastReceiver;
import me.darkeet.android.util.DeviceUtils;
import me.darkeet.android.view.recyclerview.itemclick.ItemClickSupport;
import me.darkeet.android.view.recyclerview.itemclick.OnItemClickListener;

public class GoodsDetailActivity extends BaseActivity implements GoodsDetailViewTask {

    @Bind(R.id.id_toolbar)
    Toolbar mToolBar;
    @Bind(R.id.id_appbar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    @Bind(R.id.id_bottom_view)
    View mBottomView;
    @Bind(R.id.id_content_main)
    View mContentView;

    @Bind(R.id.id_placeholder_view)
    ImageView mDefaultImageView;
    @Bind(R.id.id_imageView)
    ImageView mVideoImageView;
    @Bind(R.id.id_viewstub)
    ViewStub mViewStub;

    @Bind(R.id.id_detail_title_view)
    TextView mTitleTextView;
    @Bind(R.id.id_detail_sale_price_view)
    TextView mSalePriceTextView;
    @Bind(R.id.id_detail_market_price_view)
    TextView mMarketPriceTextView;
    @Bind(R.id.id_detail_desc_view)
    TextView mDescTextView;
    @Bind(R.id.id_detail_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_video_recyclerView)
    RecyclerView mVideoRecyclerView;

    @Bind(R.id.id_shop_avatar_imageView)
    ImageView mShopAvatarImageView;
    @Bind(R.id.id_shop_title_view)
    TextView mShopTitleTextView;
    @Bind(R.id.id_shop_goods_count_view)
    TextView mShopGoodsCountTextView;
    @Bind(R.id.id_shop_follow_count_view)
    TextView mShopFollowCountTextView;
    @Bind(R.id.id_follow_button)
    TextView mShopFollowButton;
    @Bind(R.id.id_shop_arrow_view)
    ImageView mShopArrowImageView;

    @Bind(R.id.id_detail_recommend_view)
    TextView mRecommendTextView;
    @Bind(R.id.id_recommend_recyclerView)
    RecyclerView mRecommendRecyclerView;

    @Bind(R.id.id_bottom_collect_view)
    ImageView mCollectButtonView;
    @Bind(R.id.id_detail_attr_view)
    TextView mGoodsAttrTextView;
    @Bind(R.id.id_now_buy_view)
    TextView mNowBuyButton;

    private ActionBar mActionBar;
    private GoodsDetailAdapter mListAdapter;
    private GoodsListAdapter mGoodsListAdapter;
    private VideoListAdapter mVideoListAdapter;
    private GoodsBuyWindow mGoodsBuyWindow;
    private GoodsDetailPresenter mPresenter;
    private GoodsVideoView mVideoView;
    /**
     * Null until the first non-null detail arrives. The buy and variant actions do nothing while
     * it is null.
     */
    private GoodsDetailData mGoodsData;
    private ShareData mShareData;//分享数据
    /**
     * The same list the video adapter shows, so strip positions index into it. It is null or empty
     * when the goods have no video.
     */
    private List<GoodsVideoData> mVideoList;
    private View mVideoParentView;

    /**
     * Local collected state. It is set from the detail data and flipped by updateCollectGoods.
     */
    private boolean isCollect;
    /**
     * True when the detail data lists at least one product variant.
     */
    private boolean hasProduct;
    /**
     * Set once a variant is picked and never cleared here, so later buys skip the picker.
     */
    private boolean selectProduct;

    /**
     * Index into mVideoList of the video now playing. Item clicks set it and video completion
     * advances it.
     */
    private int mVideoStart = 0;
    private int mGoodsId;
    /**
     * Kept from the shop info because updateFollowState builds the follow button text from it.
     */
    private int mFollowCount;
    /**
     * Stays 0 when the detail data has no shop info; the shop and follow clicks still send that
     * value.
     */
    private int mShopId;
    private DRConnectivityBroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must come after setContentView, because it looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        // A missing extra gives id 0, which is passed to the presenter unchanged.
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        // The lists, adapters and buy window are all set up before the presenter starts, so any
        // update callback it delivers finds them ready.
        initActionBarView();
        initGoodsListView();
        initRecommendView();
        initGoodsVideoView();

        mGoodsBuyWindow = new GoodsBuyWindow(this);
        mGoodsBuyWindow.setmDetailViewTask(this);
        mPresenter = new GoodsDetailPresenter(this, this);
        mPresenter.setmGoodsId(mGoodsId);
        mPresenter.start();

        mReceiver = new DRConnectivityBroadcastReceiver(this);
        // mVideoView exists only after a video list with items has arrived, hence the null checks
        // in both branches.
        mReceiver.setOnNetworkAvailableListener(new DRConnectivityBroadcastReceiver.OnNetworkAvailableListener() {
            @Override
            public void onNetworkAvailable() {
                // When the network comes back as a mobile connection, the video is paused rather
                // than left running.
                if (mVideoView != null && mVideoView.isMobileNetwork()) {
                    mVideoView.pauseVideoTask();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                if (mVideoView != null) {
                    mVideoView.stopVideoTask();
                }
            }
        });
        // Paired with the unregister call in onDestroy.
        mReceiver.register(this);
    }

    private void initActionBarView() {
        setSupportActionBar(mToolBar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("");
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(R.drawable.ic_indicator);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and reaches minus the total
                // scroll range when fully collapsed. With a range of 300, an offset of -300 shows
                // the title with the plain indicator, while -150 and 0 both show no title and the
                // white indicator.
                if (verticalOffset == 0) {
                    mCollapsingToolbar.setTitle("");
                    mActionBar.setHomeAsUpIndicator(R.drawable.ic_indicator_white);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mCollapsingToolbar.setTitle(getString(R.string.string_goods_detail_title));
                    mActionBar.setHomeAsUpIndicator(R.drawable.ic_indicator);
                } else {
                    mCollapsingToolbar.setTitle("");
                    mActionBar.setHomeAsUpIndicator(R.drawable.ic_indicator_white);
                }
            }
        });
    }

    private void initGoodsListView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        // Auto-measure lets the list take the height of its content rather than only its parent's
        // bounds.
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        mListAdapter = new GoodsDetailAdapter(this);
        mRecyclerView.setAdapter(mListAdapter);
    }

    private void initRecommendView() {
        // Recommended goods are laid out in two vertical columns whose items can differ in height.
        RecyclerView.LayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        mRecommendRecyclerView.setHasFixedSize(true);
        mRecommendRecyclerView.setLayoutManager(manager);

        mGoodsListAdapter = new GoodsListAdapter(this);
        mRecommendRecyclerView.setAdapter(mGoodsListAdapter);
    }

    private void initGoodsVideoView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        manager.setAutoMeasureEnabled(true);
        mVideoRecyclerView.setHasFixedSize(true);
        mVideoRecyclerView.setLayoutManager(manager);
        ItemClickSupport.addTo(mVideoRecyclerView).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Recording the position lets the completion callback continue from the video the
                // user picked.
                mVideoStart = position;
                parent.scrollToPosition(position);
                // The URL comes from the GoodsVideoData held as the item view's tag, not from
                // mVideoList. mVideoView is non-null here because the strip only has items after
                // updateVideoView created the player.
                GoodsVideoData videoData = (GoodsVideoData) view.getTag();
                mVideoView.setVideoPath(videoData.getUrl());

                // callBackVideoPrepareTask reads the adapter's selected position to size the
                // player, so it must change with every switch.
                mVideoListAdapter.setmSelectPosition(position);
                mVideoListAdapter.notifyDataSetChanged();
            }
        });

        mVideoListAdapter = new VideoListAdapter(this);
        mVideoRecyclerView.setAdapter(mVideoListAdapter);
    }

    @Override
    public void updateCollectGoods() {
        // Flips the stored state instead of reading a result, so each call must match exactly one
        // completed collect or uncollect.
        isCollect = !isCollect;
        mCollectButtonView.setSelected(isCollect);
    }

    @Override
    public void callBackFollowTask() {
        updateFollowState(true);
    }

    @Override
    public void callBackVideoPrepareTask() {
        // Sizes the player to the width and height of the video now selected in the strip, once
        // that video is prepared.
        int position = mVideoListAdapter.getmSelectPosition();
        GoodsVideoData videoData = mVideoList.get(position);
        measureVideoWidth(videoData.getVideo_w(), videoData.getVideo_h());
    }

    @Override
    public void callBackVideoCompletionTask() {
        if (mVideoList != null && !mVideoList.isEmpty()) {
            // With three videos, finishing index 2 resets to 0 and finishing index 0 moves to 1.
            // With a single video the index stays 0 and that video replays.
            if (mVideoStart >= (mVideoList.size() - 1)) {
                mVideoStart = 0;
            } else {
                mVideoStart++;
            }
            GoodsVideoData videoData = mVideoList.get(mVideoStart);
            mVideoView.setVideoPath(videoData.getUrl());
            mVideoListAdapter.setmSelectPosition(mVideoStart);
            mVideoListAdapter.notifyDataSetChanged();
            DebugLog.d("播放视频：" + videoData.getText());
        }
    }

    @Override
    public void startBuyGoodsTask() {
        if (mGoodsData != null) {
            // With variants but none picked, the picker opens over the decor view. Otherwise,
            // including goods without variants, the order flow starts at once.
            if (hasProduct && !selectProduct) {
                mGoodsBuyWindow.showGoodsWindow(getWindow().getDecorView());
            } else {
                mGoodsBuyWindow.startOrderPayAction();
            }
        }
    }

    /**
     * Unlike startBuyGoodsTask, this opens the picker even after a variant was picked, so the
     * choice can be changed.
     */
    public void selectProductTask() {
        if (mGoodsData != null && hasProduct) {
            mGoodsBuyWindow.showGoodsWindow(getWindow().getDecorView());
        }
    }

    @Override
    public void updateProductData(ProductData productData) {
        // Marks a variant as chosen, so startBuyGoodsTask goes straight to the order next time.
        selectProduct = true;
        mGoodsAttrTextView.setText(getString(R.string.string_goods_detail_popup_select_attr_text, productData.getAttr_name()));
    }

    @Override
    public void updateFollowState(boolean isFollow) {
        if (isFollow) {
            // Once the shop is followed, the follow button gives way to the arrow and the follower
            // count.
            mShopFollowButton.setVisibility(View.GONE);
            mShopArrowImageView.setVisibility(View.VISIBLE);
            mShopFollowCountTextView.setVisibility(View.VISIBLE);
        } else {
            mShopArrowImageView.setVisibility(View.GONE);
            mShopFollowButton.setVisibility(View.VISIBLE);

            // The format receives the add-follow label and mFollowCount. The resulting text must
            // contain a newline, or indexOf returns -1 and setSpan throws.
            String content = getString(
                    R.string.string_goods_detail_follow_count_text,
                    getString(R.string.string_goods_detail_add_follow_text),
                    mFollowCount);
            int position = content.indexOf("\n");
            Spannable spannable = new SpannableStringBuilder(content);
            // The first line, up to but not including the newline, is drawn bold, 12 dip and red.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mShopFollowButton.setText(spannable);
        }
    }

    @Override
    public void updateGoodsDetailView(GoodsDetailData detailData) {
        // A null detail is ignored and leaves the placeholder showing.
        if (detailData != null) {
            // mGoodsData is stored before updateVideoView, because its no-video branch loads
            // mGoodsData's image.
            mGoodsData = detailData;
            mShareData = detailData.getShare();
            isCollect = detailData.is_collect();//收藏

            updateVideoView(detailData.getVideo());
            updateGoodsView(detailData);
            updateShopView(detailData.getShop_info());

            List<GoodsContentData> dataList = detailData.getContent();
            // An empty or missing list leaves its views at the visibility the layout gave them.
            if (dataList != null && dataList.size() > 0) {
                mListAdapter.setDataList(detailData.getContent());
                mListAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
            }

            List<GoodsData> goodsDatas = detailData.getRecommend_list();
            if (goodsDatas != null && goodsDatas.size() > 0) {
                mGoodsListAdapter.setDataList(detailData.getRecommend_list());
                mGoodsListAdapter.notifyDataSetChanged();
                mRecommendTextView.setVisibility(View.VISIBLE);
                mRecommendRecyclerView.setVisibility(View.VISIBLE);
            }

            List<ProductData> productDatas = detailData.getProduct();
            // hasProduct decides whether the attribute row shows and whether buying opens the
            // picker first.
            hasProduct = (productDatas != null && productDatas.size() > 0);
            mGoodsAttrTextView.setVisibility(hasProduct ? View.VISIBLE : View.GONE);

            mGoodsBuyWindow.setmGoodsData(detailData);
            // The variant list is passed even when it is null.
            mGoodsBuyWindow.setProductList(productDatas);
            mGoodsBuyWindow.updateGoodsData(detailData.getImg(), detailData.getStyle_name());

            // Content and the bottom bar appear, and the placeholder hides, only after every
            // section above has been filled.
            mContentView.setVisibility(View.VISIBLE);
            mDefaultImageView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
        }
    }

    private void updateGoodsView(GoodsDetailData detailData) {
        // The buy button is disabled when hasStock reports no stock.
        mNowBuyButton.setEnabled(detailData.hasStock());

        mTitleTextView.setText(detailData.getTitle());
        mMarketPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mMarketPriceTextView.setText("￥" + detailData.getMarket_price());
        mSalePriceTextView.setText("￥" + detailData.getShop_price());
        mCollectButtonView.setSelected(detailData.is_collect());
        // The description row is hidden when the brief is null or empty.
        if (!TextUtils.isEmpty(detailData.getBrief())) {
            mDescTextView.setVisibility(View.VISIBLE);
            mDescTextView.setText(detailData.getBrief());
        } else {
            mDescTextView.setVisibility(View.GONE);
        }
    }

    private void updateShopView(ShopData shopData) {
        if (shopData != null) {
            // mFollowCount is stored before updateFollowState runs, because that method builds its
            // text from it.
            mShopId = shopData.getShop_id();
            mFollowCount = shopData.getFollow_count();

            mShopTitleTextView.setText(shopData.getName());
            mShopGoodsCountTextView.setText(getString(R.string.string_live_goods_count_text, shopData.getGoods_count()));
            mShopFollowCountTextView.setText(getString(R.string.string_goods_detail_follow_text, "" + shopData.getFollow_count()));
            // The shop avatar is loaded at 48 by 48.
            UIUtils.loadAvatar(this, shopData.getLogo(), 48, 48, mShopAvatarImageView);
            updateFollowState(shopData.isFollow());
        }
    }

    private void updateVideoView(List<GoodsVideoData> videoList) {
        mVideoList = videoList;
        if (videoList != null && !videoList.isEmpty()) {
            // One video needs no switcher, so the strip is hidden, but the adapter still gets the
            // list.
            if (videoList.size() == 1) {
                mVideoRecyclerView.setVisibility(View.GONE);
            }
            mVideoListAdapter.setDataList(videoList);
            mVideoListAdapter.notifyDataSetChanged();

            // mVideoStart is 0 on first load, so playback starts with the first video.
            GoodsVideoData videoData = videoList.get(mVideoStart);
            JumpUtils.stopVideoService(this);
            String videoUrl = videoData.getUrl();

            // ViewStub.inflate works only once and throws IllegalStateException on a second call,
            // so this branch can run once per activity. The inflated view must exist before
            // measureVideoWidth sizes it.
            mVideoParentView = mViewStub.inflate();
            measureVideoWidth(videoData.getVideo_w(), videoData.getVideo_h());

            // The player starts on the inflated view with the chosen URL and reports back to this
            // activity.
            mVideoView = new GoodsVideoView(mVideoParentView, videoUrl);
            mVideoView.setmDetailViewTask(this);
            mVideoParentView.setVisibility(View.VISIBLE);
            mVideoImageView.setVisibility(View.GONE);
        } else {
            // Without videos the strip is hidden and the goods image fills the video area instead.
            mVideoRecyclerView.setVisibility(View.GONE);
            mVideoImageView.setVisibility(View.VISIBLE);
            UIUtils.loadImage(this, mGoodsData.getImg(), R.drawable.color_placeholder_drawable, mVideoImageView);
        }
    }

    private void measureVideoWidth(int outWidth, int outHeight) {
        // The width is always the full screen width. The height comes from
        // UIUtils.calculateWidthRatio, given the screen width and the video's own width and
        // height.
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int height = UIUtils.calculateWidthRatio(screenWidth, outWidth, outHeight);
        ViewGroup.LayoutParams params = mVideoParentView.getLayoutParams();
        // Existing params are changed in place and set again, which requests a new layout.
        if (params != null) {
            params.width = screenWidth;
            params.height = height;
            mVideoParentView.setLayoutParams(params);
        } else {
            // If the view has no layout params yet, new ones with the same size are set.
            params = new ViewGroup.LayoutParams(screenWidth, height);
            mVideoParentView.setLayoutParams(params);
        }
    }

    @OnClick({R.id.id_now_buy_view, R.id.id_bottom_share_view, R.id.id_bottom_collect_view, R.id.id_detail_attr_view,
            R.id.id_shop_item_view, R.id.id_follow_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_now_buy_view://立即购买
                startBuyGoodsTask();
                break;
            case R.id.id_bottom_share_view:
                // mShareData stays null until detail data arrives.
                UIUtils.startShare(this, mShareData);
                break;
            case R.id.id_bottom_collect_view:
                // Collecting needs login. Otherwise the login screen opens and nothing is
                // collected.
                if (mModule.isLogin()) {
                    mPresenter.collectGoodsData();
                } else {
                    JumpUtils.startLoginAction(this);
                }
                break;
            case R.id.id_detail_attr_view:
                selectProductTask();
                break;
            case R.id.id_shop_item_view:
                // The shop id is sent as a string; it is 0 if no shop info came.
                JumpUtils.startShopDetailAction(this, String.valueOf(mShopId));
                break;
            case R.id.id_follow_button:
                // Following also needs login. A successful follow comes back through
                // callBackFollowTask.
                if (mModule.isLogin()) {
                    mPresenter.followShopData(String.valueOf(mShopId));
                } else {
                    JumpUtils.startLoginAction(this);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // Resumes the video each time the activity returns to the foreground, pairing with the
            // pause in onStop.
            mVideoView.resumeVideoTask();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            mVideoView.pauseVideoTask();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter, receiver and player are released before super.onDestroy. mPresenter and
        // mReceiver are always set in onCreate, so they need no null check.
        mPresenter.release();
        mReceiver.unregister(this);
        if (mVideoView != null) {
            mVideoView.releaseVideoTask();
        }
        super.onDestroy();
    }
}
