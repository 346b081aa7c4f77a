/*
 * View callback receiving SystemData, plus BaseView's failure and error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.SystemData;

public interface DiscoverViewTask extends BaseView {

    void updateSystemData(SystemData systemData);

}
