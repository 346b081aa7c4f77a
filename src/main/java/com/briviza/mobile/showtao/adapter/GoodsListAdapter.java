/*
 * Shows a two-column staggered feed mixing goods and live entries from one GoodsData list, with an
 * optional registered adapter whose items come first. Positions below that adapter's count go to
 * it for type, creation and binding, and those rows span the full width. Later positions are
 * shifted down by that count to index the data list, and each entry's isLiveType picks the live or
 * the goods row. Binding sizes each cover to the column width, then loads cover and logo images
 * asynchronously, using view tags to drop results that arrive after a view was rebound.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.LiveAllData;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.widget.WrapImageView;

import me.darkeet.android.adapter.BaseRecyclerAdapter;
import me.darkeet.android.util.DeviceUtils;

public class GoodsListAdapter extends BaseRecyclerAdapter<GoodsData, RecyclerView.ViewHolder> {

    /**
     * These two values sit at the top of the int range and share one type space with the
     * registered adapter; a header type equal to either would be created and bound as a goods or
     * live row.
     */
    private final static int ITEM_TYPE_ONLINE = Integer.MAX_VALUE - 1;
    private final static int ITEM_TYPE_GOODS = Integer.MAX_VALUE;

    private Context mContext;
    /**
     * Optional adapter whose rows take positions 0..n-1 ahead of the data list; null means no
     * header rows.
     */
    private RecyclerView.Adapter mBaseAdapter;
    private boolean showStoreState = true;

    /**
     * Pixel width of one column, used as the width of every cover.
     */
    private int mViewWidth;
    private int mImageWidth;
    private int mImageHeight;

    public GoodsListAdapter(Context context) {
        super(context);
        this.mContext = context;

        DisplayMetrics metrics = DeviceUtils.getMetrics(context);
        // Logo size of 30dp, e.g. 90 px at density 3.
        mImageWidth = (int) (30 * metrics.density);
        mImageHeight = (int) (30 * metrics.density);

        int columnCount = 2;
        int measureWidth = DeviceUtils.getScreenWidth(mContext);
        int marginWidth = mContext.getResources().getDimensionPixelSize(R.dimen.recyclerview_divide_height);
        // Screen width minus three margins (two columns plus one), split in two. Example: 1080 px
        // screen and 12 px margin give (1080 - 36) / 2 = 522.
        mViewWidth = (measureWidth - (marginWidth * (columnCount + 1))) / columnCount;
    }

    /**
     * Only stores the reference; counts and position mapping change at once, and no change
     * notification is sent here.
     */
    public void registerAdapter(RecyclerView.Adapter adapter) {
        this.mBaseAdapter = adapter;
    }

    public int getAdapterCount() {
        return (mBaseAdapter != null) ? mBaseAdapter.getItemCount() : 0;
    }

    public void setShowStoreState(boolean showStoreState) {
        this.showStoreState = showStoreState;
    }

    @Override
    public boolean isEmpty() {
        // Counts the registered adapter's rows too, so the list is not empty while only header
        // rows exist.
        return getItemCount() == 0;
    }

    public int getBasicItemCount() {
        return getDataList().size();
    }

    @Override
    public int getItemCount() {
        // Example: 2 header rows plus 10 data entries give 12.
        return getBasicItemCount() + getAdapterCount();
    }

    /**
     * position is an index into the data list, not an adapter position.
     */
    public int getBasicItemType(int position) {
        GoodsData itemBean = getDataList().get(position);
        return itemBean.isLiveType() ? ITEM_TYPE_ONLINE : ITEM_TYPE_GOODS;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Example with 2 header rows: position 1 asks the registered adapter with the unshifted
        // position, and position 5 maps to data index 3.
        if (containPositionForAdapter(position)) {
            viewType = mBaseAdapter.getItemViewType(position);
        } else {
            int positionForListItem = getPositionForListItem(position);
            if (positionForListItem < getBasicItemCount()) {
                viewType = getBasicItemType(positionForListItem);
            } else {
                // A position past the data list gets -1, which onCreateViewHolder hands to the
                // registered adapter.
                viewType = -1;
            }
        }
        return viewType;
    }

    public int getPositionForListItem(final int position) {
        return position - getAdapterCount();
    }

    public boolean containPositionForAdapter(int position) {
        return position < getAdapterCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applies only under StaggeredGridLayoutManager: header rows span both columns and data
        // rows take one, judged by the layout position at attach time.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(holder.getLayoutPosition() < getAdapterCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_GOODS) {
            return new GoodsHolder(inflater.inflate(R.layout.adapter_goods_list_item_view, parent, false));
        } else if (viewType == ITEM_TYPE_ONLINE) {
            return new LiveHolder(inflater.inflate(R.layout.adapter_online_list_item_view, parent, false));
        }
        // Any other type, including -1, is created by the registered adapter; with none registered
        // this returns null.
        return mBaseAdapter != null ? mBaseAdapter.onCreateViewHolder(parent, viewType)
                : null;
    }

    @Override
    public void onBindViewHolder(View convertView, RecyclerView.ViewHolder holder,
                                 int position, int viewType) {
        if (viewType == ITEM_TYPE_GOODS) {
            bindGoodsItemView(holder, position);
        } else if (viewType == ITEM_TYPE_ONLINE) {
            bindOnLineItemView(holder, position);
        } else if (mBaseAdapter != null) {
            // Header rows are bound with the unshifted position because they start at 0.
            mBaseAdapter.onBindViewHolder(holder, position);
        }
    }

    private void bindGoodsItemView(RecyclerView.ViewHolder holder, int position) {
        // Shift past the header rows to index the data list.
        int positionForAdapter = getPositionForListItem(position);
        GoodsData goodsData = getDataList().get(positionForAdapter);

        final GoodsHolder viewHolder = (GoodsHolder) holder;
        // The tag carries the entry so GoodsHolder.onClick can read it back.
        holder.itemView.setTag(goodsData);

        // 商品标题
        viewHolder.mTitleTextView.setText(goodsData.getTitle());

        // 商品价格
        viewHolder.mPriceTextView.setText("￥" + goodsData.getShop_price());
        viewHolder.mGoodsNameTextView.setText(goodsData.getName());

        // 商品头像
        setImagePhoto(goodsData.getLogo(), viewHolder.mGoodsLogoImageView);
        // 商品图片
        measureChildHeight(goodsData.getCover_w(), goodsData.getCover_h(), viewHolder.mGoodsImageView);
        // The cover's size is fixed from the stored width and height before the image arrives, so
        // the row height does not depend on the download.
        loadImagePhoto(goodsData.getImg(), viewHolder.mGoodsImageView);

        // The discount is hidden when empty, so a recycled row does not keep showing a previous
        // entry's discount.
        if (!TextUtils.isEmpty(goodsData.getDiscount())) {
            viewHolder.mDiscountTextView.setText(goodsData.getDiscount());
            viewHolder.mDiscountTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mDiscountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 上线信息
     * @param holder
     * @param position
     */
    private void bindOnLineItemView(RecyclerView.ViewHolder holder, int position) {
        int positionForAdapter = getPositionForListItem(position);
        GoodsData liveData = getDataList().get(positionForAdapter);
        // Only LiveAllData entries are bound; a live-type entry of another class leaves the row as
        // it was.
        if (liveData instanceof LiveAllData) {
            LiveAllData allData = (LiveAllData) liveData;

            // The tag carries the entry for LiveHolder.onClick, which casts it to LiveAllData.
            holder.itemView.setTag(allData);

            LiveHolder viewHolder = (LiveHolder) holder;

            viewHolder.mDescTextView.setText(allData.getDesc());
            viewHolder.mLiveNameTextView.setText(allData.getName());
            viewHolder.mLiveCountTextView.setText(allData.getUser_count());

            // 直播头像
            setImagePhoto(allData.getLogo(), viewHolder.mLiveLogoImageView);
            // 直播封面
            measureChildHeight(liveData.getCover_w(), liveData.getCover_h(), viewHolder.mLiveImageView);
            loadImagePhoto(allData.getCover(), viewHolder.mLiveImageView);
        }
    }

    private void measureChildHeight(int outWidth, int outHeight, View childView) {
        // Height comes from UIUtils.calculateWidthRatio, given the column width and the source
        // width and height.
        int viewHeight = UIUtils.calculateWidthRatio(mViewWidth, outWidth, outHeight);

        ViewGroup.LayoutParams params = childView.getLayoutParams();
        // Existing params are edited in place, which keeps the parent's LayoutParams subclass and
        // its margins; new params are created only when the view has none.
        if (null != params) {
            params.width = mViewWidth;
            params.height = viewHeight;
        } else {
            // 设置好视图的宽度和高度
            childView.setLayoutParams(
                    new ViewGroup.LayoutParams(mViewWidth, viewHeight));
        }
    }

    /**
     * The URL is stored as the tag first; the callback compares against it so a result for a URL
     * the view no longer shows is discarded after recycling.
     */
    public void loadImagePhoto(final String imageUrl, final WrapImageView imageView) {
        imageView.setTag(imageUrl);
        // Clears the old picture so a recycled view does not show the previous cover while
        // loading.
        imageView.setImageDrawable(null);

        // Glide返回的格式是byte[]
        UIUtils.load(mContext, imageUrl, false, new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                // 视图未被复用时才显示
                if (imageView.getTag().equals(imageUrl)) {
                    imageView.setImageByteData(resource);
                }
            }
        });
    }

    private void setImagePhoto(final String imagePath, final ImageView imageView) {
        imageView.setTag(imagePath);
        imageView.setImageDrawable(null);

        // Loads the logo at 30dp square with center crop, keeping only the source on disk, and
        // delivers it to a SimpleTarget guarded by the same tag check.
        Glide.with(mContext).load(imagePath).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default_avatar)
                .centerCrop().override(mImageWidth, mImageHeight).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                if (imageView.getTag().equals(imagePath)) {
                    imageView.setImageDrawable(resource);
                }
            }
        });
    }

    static class LiveHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.id_desc_textview)
        TextView mDescTextView;
        @Bind(R.id.id_imageView)
        WrapImageView mLiveImageView;
        @Bind(R.id.id_live_logo_imageView)
        ImageView mLiveLogoImageView;
        @Bind(R.id.id_live_name_textView)
        TextView mLiveNameTextView;
        @Bind(R.id.id_live_count_textView)
        TextView mLiveCountTextView;

        public LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View v) {
            // The tag was set to the LiveAllData during binding; its shop id is passed as a string
            // to start the player screen.
            LiveAllData allData = (LiveAllData) v.getTag();
            JumpUtils.startMediaPlayerAction(v.getContext(), String.valueOf(allData.getShop_id()));
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.id_goods_discount_view)
        TextView mDiscountTextView;
        @Bind(R.id.id_goods_price_view)
        TextView mPriceTextView;
        @Bind(R.id.id_goods_title_view)
        TextView mTitleTextView;
        @Bind(R.id.id_goods_name_textView)
        TextView mGoodsNameTextView;
        @Bind(R.id.id_goods_logo_imageView)
        ImageView mGoodsLogoImageView;
        @Bind(R.id.id_goods_imageView)
        WrapImageView mGoodsImageView;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View v) {
            // Reads the GoodsData stored by bindGoodsItemView and opens its detail screen by id.
            GoodsData goodsData = (GoodsData) v.getTag();
            JumpUtils.startGoodsDetailAction(v.getContext(), goodsData.getId());
        }
    }
}
