/*
 * Lets a seller upload goods images and then publish or update a goods entry. Images go through
 * the RxJava chain in updatePhoto, which uploads them one at a time off the main thread. It
 * reports each image URL to the PublishViewTask view on the main thread under the caller's task
 * name. The publish and update calls send the auth value in the query and the goods data as form
 * fields, and their replies come back through onSuccess. A failing upload reaches the view as
 * onFailure. A non-ok task reply goes to the view's onError and is also shown as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.PublishViewTask;

import java.io.File;
import java.util.List;

import me.darkeet.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishPresenter extends ManagePresenter<PublishViewTask> {

    private static final String PUBLISH_GOODS_TASK = "PUBLISH_GOODS_TASK";
    private static final String UPDATE_GOODS_TASK = "UPDATE_GOODS_TASK";
    private static final String GET_EDIT_GOODS_TASK = "GET_EDIT_GOODS_TASK";

    public PublishPresenter(Context context, PublishViewTask viewTask) {
        super(context, viewTask);
    }

    @Override
    public void start() {

    }

    /**
     * Builds the upload for a single path: the whole file is the request body with media type
     * multipart/form-data, and the query carries type=goods.
     */
    private Observable<HttpResult<String>> updatePhoto(String imagePath) {
        RequestParams params = new RequestParams();
        params.addParam("type", "goods");
        File destFile = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), destFile);
        return mService.upload(fileBody, params.query());

    }

    public void updatePhoto(List<String> imagePathList, final String taskName) {
        // concatMap runs the uploads one after another, so onNext arrives in the order of
        // imagePathList. Each result is passed back under the same taskName. An empty list
        // completes without any callback.
        Observable.from(imagePathList)
                .concatMap(new Func1<String, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(String imagePath) {
                        return updatePhoto(imagePath);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the first error the subscription stops, so later images are not
                        // reported; the view is told of the failure under the same taskName.
                        mBaseView.onFailure(taskName, e);
                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // A reply that is not ok is dropped without telling the view, and the
                        // chain moves on to the next image.
                        if (result.isOk()) {
                            mBaseView.updateGoodsImageTask(taskName, result.getImageUrl());
                        }
                    }
                });

    }


    /**
     * The auth value goes in the query, while the goods data goes in form fields.
     */
    public void publishGoodsTask(String title, String image, String detailImage, String brief, String shopPrice, String marketPrice, String stock, String productText, String categoryId) {

        // Values are added as given, with none checked or parsed here, so prices and stock stay
        // strings.
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addField("title", title);
        params.addField("img", image);
        params.addField("detail_img", detailImage);
        params.addField("brief", brief);
        params.addField("shop_price", shopPrice);
        params.addField("market_price", marketPrice);
        params.addField("stock", stock);
        params.addField("product_text", productText);
        params.addField("cid", categoryId);
        executeTask(mService.publishGoods(params.fields(), params.query()), PUBLISH_GOODS_TASK);
    }

    public void updateGoodsTask(int goodsId, String title, String image, String detailImage, String brief, String shopPrice, String marketPrice, String stock, String productText, String categoryId) {

        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // Same fields as publishGoodsTask plus good_id, sent as the decimal string of goodsId.
        params.addField("good_id", goodsId + "");
        params.addField("title", title);
        params.addField("img", image);
        params.addField("detail_img", detailImage);
        params.addField("brief", brief);
        params.addField("shop_price", shopPrice);
        params.addField("market_price", marketPrice);
        params.addField("stock", stock);
        params.addField("product_text", productText);
        params.addField("cid", categoryId);
        executeTask(mService.updateGoodsTask(params.fields(), params.query()), UPDATE_GOODS_TASK);
    }


    public void obtainEditGoodsTask(int goods_Id){
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // This request uses the key goods_id in the query, while updateGoodsTask sends good_id as
        // a form field.
        params.addParam("goods_id", goods_Id + "");
        executeTask(mService.obtainEditGoodsTask(params.query()), GET_EDIT_GOODS_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(PUBLISH_GOODS_TASK)) {
               mBaseView.updatePublishGoodsTask();
            } else if (taskName.equals(UPDATE_GOODS_TASK)){

            }else if (taskName.equals(GET_EDIT_GOODS_TASK)){

            }

        } else {
            // On failure the view is told first, with the task name so it can tell which request
            // failed, and then the toast is shown.
            mBaseView.onError(taskName, result);
            Toaster.show(mContext, result.getMsg());
        }
    }

}
