package com.briviza.mobile.showtao.view;

/**
 * Publish view; the validate methods return true when the form may be sent.
 */
public interface PublishViewTask extends BaseView {

    boolean validateEditTextTask();

    boolean validatePublishTask();

    /**
     * Receives the task key of the upload and the uploaded image's URL.
     */
    void updateGoodsImageTask(String taskKey, String imageUrl);

    void updatePublishGoodsTask();

    void removeProductViewTask(int viewIndex);

}
