/*
 * User detail callbacks: update actions and show-view methods for nickname and store remark, plus
 * completion notices for face, nickname and remark updates.
 */
package com.briviza.mobile.showtao.view;

public interface UserDetailViewTask extends BaseView{

    void updateUserNickNameTask();

    void updateStoreRemarkTask();

    void showNickNameView();

    void showStoreRemarkView();

    void callBackUpdateFaceTask();

    void callBackUpdateNicknameTask();

    void callBackUpdateStoreRemarkTask();

}
