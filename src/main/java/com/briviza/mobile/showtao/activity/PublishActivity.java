/*
 * A form screen for publishing a goods item: title, description, a head image, a grid of detail
 * images, a category, and either one shop price, market price and stock or a list of per-model
 * rows. Picked images are shown at once, compressed off the main thread by
 * compressBitmapToThumbnail and handed to PublishPresenter for upload. The upload results come
 * back through updateGoodsImageTask into mGoodsHeadImage and mGoodsDetailImage. Publishing runs
 * validatePublishTask, packs the uploaded addresses and model rows into JSON strings and calls the
 * presenter, which answers through updatePublishGoodsTask, onError or onFailure. A non-cancelable
 * progress dialog, one for uploads and one for publishing, is shown before each request and
 * dismissed by these callbacks.
 */
package com.briviza.mobile.showtao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsImageAdapter;
import com.briviza.mobile.showtao.adapter.ModelListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.CategoryData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.ProductData;
import com.briviza.mobile.showtao.presenter.PublishPresenter;
import com.briviza.mobile.showtao.util.BitmapUtils;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.PublishViewTask;
import com.briviza.mobile.showtao.widget.PhotoGridLayout;

import java.util.ArrayList;
import java.util.List;

import me.darkeet.android.util.Toaster;
import me.darkeet.android.util.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishActivity extends BaseToolBarActivity implements PublishViewTask, PhotoGridLayout.OnItemClickListener {

    /**
     * These are dialog ids for showDialog, onCreateDialog and dismissDialog. The 2000 to 4000
     * values below are separate request codes that onActivityResult matches.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;
    private static final int SHOW_GOODS_DIALOG = 1001;
    private static final int PICK_MULTI_PHOTO = 2000;
    private static final int PICK_SINGLE_PHOTO = 3000;
    private static final int GET_CATEGORY_CODE = 4000;

    /**
     * Task keys are passed to the presenter and come back in its callbacks. onFailure and
     * updateGoodsImageTask compare against them to tell which upload finished.
     */
    private final static String UPLOAD_GOODS_HEADER_TASK = "UPLOAD_GOODS_HEADER_TASK";
    private final static String UPLOAD_GOODS_DETAIL_TASK = "UPLOAD_GOODS_DETAIL_TASK";

    @Bind(R.id.id_publish_title_edittext)
    EditText mGoodsTitleView;

    @Bind(R.id.id_publish_desc_edittext)
    EditText mGoodsDescView;

    @Bind(R.id.id_publish_category_view)
    TextView mPublishNavTextView;

    @Bind(R.id.id_photo_imageView)
    ImageView mGoodsHeadImageView;

    @Bind(R.id.id_photo_deleteView)
    ImageView mGoodsHeadDeleteView;

    @Bind(R.id.id_listview)
    ListView idListview;

    @Bind(R.id.id_photo_grid_view)
    PhotoGridLayout mGridLayout;

    @Bind(R.id.id_publish_price_view)
    View mPublishPriceView;

    @Bind(R.id.id_publish_stock_view)
    View mPublishStockView;

    @Bind(R.id.id_publish_stock_edittext)
    EditText mStockEditText;

    @Bind(R.id.id_publish_shop_price_editext)
    EditText mShopPriceEditText;

    @Bind(R.id.id_publish_market_price_editext)
    EditText mMarketPriceEditText;


    /**
     * Holds the uploaded detail-image addresses in the order their results arrive, and each
     * becomes one url entry when publishing. The grid adapter keeps the local paths separately.
     */
    private List<String> mGoodsDetailImage;
    private GoodsImageAdapter mImageAdapter;
    private PublishPresenter mPresenter;
    private ModelListAdapter mListAdapter;

    /**
     * Stays zero until a category is picked in onActivityResult, and validatePublishTask treats
     * zero as no category.
     */
    private int mCategoryDataId;
    /**
     * Holds the uploaded head-image address, set only when the header upload succeeds. Until then
     * the image view's tag holds the local path, so a visible head image still fails validation.
     */
    private String mGoodsHeadImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);

        // Binding must come before initializeView, which dereferences the bound grid and list
        // views.
        ButterKnife.bind(this);

        initializeView();
    }

    private void initializeView() {
        mGoodsDetailImage = new ArrayList<>();

        mPresenter = new PublishPresenter(this, this);

        mImageAdapter = new GoodsImageAdapter(this);
        mImageAdapter.setmShowTitle(true);
        mGridLayout.setAdapter(mImageAdapter);
        mGridLayout.setmOnItemClickListener(this);

        mListAdapter = new ModelListAdapter(this);
        mListAdapter.setmPublishViewTask(this);
        idListview.setAdapter(mListAdapter);
    }

    /**
     * Adding a model row hides the shared price and stock rows, since each model row carries its
     * own price and stock. validateEditTextTask likewise skips those fields once the list is
     * non-empty.
     */
    private void addModelItemView() {
        showPriceAndStockView(false);
        mListAdapter.addDataList(new ProductData());
        mListAdapter.notifyDataSetChanged();
    }

    private void showPriceAndStockView(boolean isShown) {
        int visibleOrGone = isShown ? View.VISIBLE : View.GONE;
        mPublishPriceView.setVisibility(visibleOrGone);
        mPublishStockView.setVisibility(visibleOrGone);
    }

    /**
     * A non-empty path shows the picked image, reveals the delete badge and stores the path as the
     * view's tag, which onClick reads to choose between picking and clearing. A null or empty path
     * resets the slot to the upload placeholder and also drops the uploaded address.
     */
    private void showGoodsHeadImageView(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            mGoodsHeadDeleteView.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePath).thumbnail(0.2f).into(mGoodsHeadImageView);
            mGoodsHeadImageView.setTag(imagePath);
        } else {
            mGoodsHeadImage = null;
            mGoodsHeadImageView.setTag(null);
            mGoodsHeadDeleteView.setVisibility(View.INVISIBLE);
            mGoodsHeadImageView.setImageResource(R.drawable.ic_upload_goods_header);
        }
    }

    /**
     * Nothing is sent unless validation passes. Detail addresses become an array such as
     * [{"url":"a"},{"url":"b"}], and each model row becomes an object with price, stock and attr.
     * With no model rows the product array is "[]", and validation has already required the shop
     * price and stock fields instead. Empty text fields are sent as "" and the category id as its
     * decimal string.
     */
    private void publishGoodsTask() {
        if (validatePublishTask()) {
            showDialog(SHOW_GOODS_DIALOG);
            JSONArray imageJsonArray = new JSONArray();
            for (String imageUrl : mGoodsDetailImage) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", imageUrl);
                imageJsonArray.add(jsonObject);
            }

            List<ProductData> productDataList = mListAdapter.getDataList();
            JSONArray resultJsonArray = new JSONArray(productDataList.size());
            for (ProductData product : productDataList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("price", product.getPrice());
                jsonObject.put("stock", product.getStock());
                jsonObject.put("attr", product.getAttr_name());
                resultJsonArray.add(jsonObject);
            }
            String headImage =  mGoodsHeadImage;
            String title = obtainEditTextValue(mGoodsTitleView);
            String desc = obtainEditTextValue(mGoodsDescView);
            String detailImage = imageJsonArray.toJSONString();
            String productArray = resultJsonArray.toJSONString();
            String categoryId = String.valueOf(mCategoryDataId);
            String shopPrice = obtainEditTextValue(mShopPriceEditText);
            String marketPrice = obtainEditTextValue(mMarketPriceEditText);
            String stock = obtainEditTextValue(mStockEditText);
            mPresenter.publishGoodsTask(title, headImage, detailImage, desc, shopPrice, marketPrice, stock,
                    productArray,categoryId);
        }
    }

    /**
     * Turns an empty or null text into "", so this method never hands a null string to the
     * presenter.
     */
    private String obtainEditTextValue(EditText editText) {
        return TextUtils.isEmpty(editText.getText()) ? "" : editText.getText().toString();
    }

    /**
     * Once the last model row is removed, the shared price and stock rows are shown again, which
     * undoes addModelItemView.
     */
    @Override
    public void removeProductViewTask(int position) {
        if (mListAdapter.isEmpty()) {
            showPriceAndStockView(true);
        }
    }

    /**
     * The checks run in order and only the first failure is toasted: title, then description, then
     * the uploaded head image, then category, then price and stock. The description check passes
     * if either the text or at least one uploaded detail image exists. For example, a filled title
     * with an empty description and no uploaded detail images shows only the description message
     * and returns false.
     */
    @Override
    public boolean validatePublishTask() {
        boolean isCorrect = false;
        if (TextUtils.isEmpty(mGoodsTitleView.getText())) {
            Toaster.show(this, R.string.string_publish_validate_title_text);
        } else if (TextUtils.isEmpty(mGoodsDescView.getText()) && mGoodsDetailImage.isEmpty()) {
            Toaster.show(this, R.string.string_publish_validate_desc_text);
        } else if (TextUtils.isEmpty(mGoodsHeadImage)) {
            Toaster.show(this, R.string.string_publish_validate_head_image_text);
        } else if (mCategoryDataId == 0) {
            Toaster.show(this, R.string.string_publish_validate_category_text);
        } else if (validateEditTextTask()) {
            isCorrect = true;
        }
        return isCorrect;
    }

    /**
     * Applies only when there are no model rows, and then shop price and stock must be non-empty,
     * in that order. Market price is never required, and when model rows are present this returns
     * true without any checks.
     */
    @Override
    public boolean validateEditTextTask() {
        boolean isCorrect = true;
        if (mListAdapter.isEmpty()) {
            if (TextUtils.isEmpty(mShopPriceEditText.getText())) {
                Toaster.show(this, R.string.string_publish_validate_shop_price_text);
                isCorrect = false;
            } else if (TextUtils.isEmpty(mStockEditText.getText())) {
                Toaster.show(this, R.string.string_publish_validate_stock_text);
                isCorrect = false;
            }
        }
        return isCorrect;
    }

    /**
     * A refused or failed publish closes the progress dialog, so the form can be corrected.
     */
    @Override
    public void onError(String taskName, HttpResult result) {
        dismissDialog(SHOW_GOODS_DIALOG);
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        // A failed image upload closes the upload dialog, so the image can be picked again.
        boolean isUpload = taskName.equals(UPLOAD_GOODS_HEADER_TASK) || taskName.equals(UPLOAD_GOODS_DETAIL_TASK);
        dismissDialog(isUpload ? SHOW_UPLOAD_DIALOG : SHOW_GOODS_DIALOG);
    }

    /**
     * A successful publish closes the publish dialog and leaves the screen.
     */
    @Override
    public void updatePublishGoodsTask() {
        dismissDialog(SHOW_GOODS_DIALOG);
        finish();
    }

    /**
     * Each finished upload closes the upload dialog. Header results replace the stored head image;
     * detail results are appended one at a time, in the grid's order.
     */
    @Override
    public void updateGoodsImageTask(String taskKey, String result) {
        dismissDialog(SHOW_UPLOAD_DIALOG);
        if (taskKey.equals(UPLOAD_GOODS_HEADER_TASK)) {
            mGoodsHeadImage = result;
        } else if (taskKey.equals(UPLOAD_GOODS_DETAIL_TASK)) {
            mGoodsDetailImage.add(result);
        }
    }

    /**
     * Both dialogs are non-cancelable, so back cannot dismiss them. Only the matching
     * dismissDialog calls in the callbacks close them.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == SHOW_UPLOAD_DIALOG) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.string_publish_upload_image_loading_text));
            progressDialog.setCancelable(false);
            return progressDialog;
        } else if (id == SHOW_GOODS_DIALOG) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.string_publish_goods_info_loading_text));
            progressDialog.setCancelable(false);
            return progressDialog;
        }
        return super.onCreateDialog(id);
    }

    @OnClick({R.id.id_photo_imageView, R.id.id_publish_draft_button_view, R.id.id_publish_goods_button_view
            , R.id.id_publish_category_view, R.id.id_publish_add_model_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_photo_imageView:
                // showGoodsHeadImageView sets the tag when an image is shown, so tapping a filled
                // head slot clears it instead of opening the gallery.
                if (view.getTag() == null) {
                    JumpUtils.startGalleryAction(this, 1, PICK_SINGLE_PHOTO);
                } else {
                    showGoodsHeadImageView(null);
                }
                break;
            case R.id.id_publish_category_view:
                JumpUtils.startNavListAction(this, GET_CATEGORY_CODE);
                break;
            case R.id.id_publish_draft_button_view:
                break;
            case R.id.id_publish_goods_button_view:
                publishGoodsTask();
                break;
            case R.id.id_publish_add_model_view:
                addModelItemView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View convertView, int position, String itemData) {
        // A selected cell opens the gallery for up to 10 images; any other cell is removed from
        // the grid, the adapter and the uploaded addresses so they stay aligned.
        if (convertView.isSelected()) {
            JumpUtils.startGalleryAction(this, 10, PICK_MULTI_PHOTO);
        } else {
            mGridLayout.removeView(convertView);
            mImageAdapter.removeItem(position);
            if (position < mGoodsDetailImage.size()) {
                mGoodsDetailImage.remove(position);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all state untouched. Detail picks are added to the grid at once
        // and uploaded as one batch. A head pick shows the local image before its upload starts,
        // and a category pick sets both the label and the id that validation checks.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_MULTI_PHOTO) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("data");
                mImageAdapter.addDataList(imagePaths);
                mImageAdapter.notifyDataSetChanged();

                showDialog(SHOW_UPLOAD_DIALOG);
                compressBitmapToThumbnail(imagePaths, UPLOAD_GOODS_DETAIL_TASK);
            } else if (requestCode == PICK_SINGLE_PHOTO) {
                ArrayList<String> imagePaths = data.getStringArrayListExtra("data");
                // Only the first path is shown, which matches the single-image gallery request
                // made from onClick.
                showGoodsHeadImageView(imagePaths.get(0));
                showDialog(SHOW_UPLOAD_DIALOG);
                compressBitmapToThumbnail(imagePaths, UPLOAD_GOODS_HEADER_TASK);
            } else if (requestCode == GET_CATEGORY_CODE) {
                CategoryData categoryData = data.getParcelableExtra("navList");
                mPublishNavTextView.setText(categoryData.getName());
                mCategoryDataId = categoryData.getId();
            }
        }
    }

    /**
     * Each path is turned into a stored compressed copy on the IO scheduler, one at a time and in
     * input order, and the resulting paths are collected on the main thread. Only after every path
     * succeeds does a single updatePhoto call hand the whole batch to the presenter under taskKey.
     */
    private void compressBitmapToThumbnail(List<String> imagePaths, final String taskKey) {
        Observable.from(imagePaths).map(new Func1<String, String>() {
            @Override
            public String call(String imagePath) {
                return BitmapUtils.storeImage(imagePath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Each call gets a fresh list, so batches from separate picks never mix.
                    List<String> dataList = new ArrayList<>();

                    @Override
                    public void onCompleted() {
                        mPresenter.updatePhoto(dataList, taskKey);
                    }

                    // On error onCompleted never runs, so updatePhoto is not called; the failure
                    // closes the upload dialog.
                    @Override
                    public void onError(Throwable e) {
                        onFailure(taskKey, e);
                    }

                    @Override
                    public void onNext(String thumbnailPath) {
                        dataList.add(thumbnailPath);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard attached to the focused view before the default back handling
        // closes the activity.
        Utils.hideSoftInputFromWindow(this.getCurrentFocus());
        super.onBackPressed();
    }
}
