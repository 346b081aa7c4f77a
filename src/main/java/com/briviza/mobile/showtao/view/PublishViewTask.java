package com.briviza.mobile.showtao.view;

/**
 * Publish view; the validate methods return true when the form may be sent.
 */
public interface PublishViewTask extends BaseView {

    boolean validateEditTextTask();

    boolean validatePublishTask();

    /**
     * Receives both the uploaded URL and the local path of an image.
     */
    void updateGoodsImageTask(String targetUrl, String localUrl);

    void updatePublishGoodsTask();

    void removeProductViewTask(int viewIndex);

}
