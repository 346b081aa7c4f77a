/*
 * View callback receiving an IndexData list, plus BaseView's error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.IndexData;

import java.util.List;

public interface DiscoveryTask extends BaseView {

    void updateListTask(List<IndexData> list);

}
