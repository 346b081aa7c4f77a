/*
 * The setting list is built from ParseXml.parseSetting, and this activity handles row clicks. The
 * NELivePreparePresenter is created in onCreate and released in onDestroy. A "live" row click only
 * starts obtainPrepareData. Navigation happens when the presenter calls callBackLivePrepareTask,
 * which opens the media preview with the LiveVideoData it received. callBackLiveStartTask is left
 * empty.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.SettingAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.SettingBean;
import com.briviza.mobile.showtao.presenter.NELivePreparePresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.ParseXml;
import com.briviza.mobile.showtao.view.NELivePrepareTask;

/**
 * 个人中心界面: lists the sections of R.xml.setting; each row opens its page by its tag, and "live"
 * fetches the prepare data before it opens the live preview.
 */
public class MineActivity extends BaseToolBarActivity implements NELivePrepareTask,
        AdapterView.OnItemClickListener {

    private NELivePreparePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化屏幕参数
        setContentView(R.layout.activity_mine);
        SettingAdapter adapter = new SettingAdapter(this);
        // Rows appear in the order of the list parsed from the XML resource.
        adapter.setDataList(ParseXml.parseSetting(this));
        ListView listView = (ListView) findViewById(R.id.id_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The presenter must exist before a "live" row is tapped, because onItemClick uses it
        // without a check.
        mPresenter = new NELivePreparePresenter(this, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingBean bean = (SettingBean) parent.getItemAtPosition(position);
        // null is a divider row
        if (bean == null) {
            return;
        }
        // Tags not listed below do nothing, and the string switch needs a non-null tag.
        switch (bean.getTag()) {
            case "profile":
                JumpUtils.startUserDetailAction(this);
                break;
            case "order":
                // The four order rows differ only in the index passed: 0 for "order", then 1, 2
                // and 3 for wait_pay, wait_receive and wait_comment.
                JumpUtils.startOrderListAction(this, 0);
                break;
            case "wait_pay":
                JumpUtils.startOrderListAction(this, 1);
                break;
            case "wait_receive":
                JumpUtils.startOrderListAction(this, 2);
                break;
            case "wait_comment":
                JumpUtils.startOrderListAction(this, 3);
                break;
            case "collect":
                JumpUtils.startCollectGoodsAction(this);
                break;
            case "follow":
                JumpUtils.startFollowAction(this);
                break;
            case "address":
                JumpUtils.startAddressListAction(this, false, 0);
                break;
            case "publish":
                JumpUtils.startPublishAction(this);
                break;
            case "manage":
                JumpUtils.startGoodsManageAction(this);
                break;
            case "live":
                // This row does not navigate on its own; the preview opens only when
                // callBackLivePrepareTask delivers the data.
                mPresenter.obtainPrepareData();
                break;
            case "setting":
                JumpUtils.startSettingAction(this);
                break;
        }
    }

    @Override
    public void callBackLivePrepareTask(LiveVideoData liveVideoData) {
        // The preview receives the LiveVideoData exactly as the presenter returned it.
        JumpUtils.startMediaPreviewAction(this, liveVideoData);
    }

    /**
     * Left empty because this screen acts only on the prepare callback.
     */
    @Override
    public void callBackLiveStartTask(LiveVideoData liveVideoData) {
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown runs.
        mPresenter.release();
        super.onDestroy();
    }
}
