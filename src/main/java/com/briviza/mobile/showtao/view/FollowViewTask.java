/*
 * View callback receiving the FollowData list, plus BaseView's failure and error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.FollowData;

import java.util.List;

public interface FollowViewTask extends BaseView {

    void updateFollowListTask(List<FollowData> followList);

}
