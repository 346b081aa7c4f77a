/*
 * Shows a summary at the end of a live session. onCreate reads liveId and memberCount from the
 * launching intent and asks MediaFinishPresenter to load the results. When the presenter calls
 * back updateFinishLiveData, four count texts are filled in. The layout and view binding must come
 * before the presenter is created, so the TextViews exist when the callback arrives. The finish
 * button only runs the back handling.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.model.VideoFinishData;
import com.briviza.mobile.showtao.presenter.MediaFinishPresenter;
import com.briviza.mobile.showtao.view.MediaFinishTask;

/**
 * 直播结束界面
 */

public class MediaFinishActivity extends BaseActivity implements MediaFinishTask {

    // 请求数据控制层
    private MediaFinishPresenter mPresenter;

    // 参加人数 粉丝 收花 订单
    @Bind(R.id.id_live_member_count_view)
    TextView idLiveMemberCountView;
    @Bind(R.id.id_live_receive_follow_count_view)
    TextView idLiveReceiveFollowCountView;
    @Bind(R.id.id_live_receive_flower_count_view)
    TextView idLiveReceiveFlowerCountView;
    @Bind(R.id.id_live_sell_goods_count_view)
    TextView idLiveSellGoodsCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化屏幕参数
        setContentView(R.layout.activity_media_finish);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras default to 0, so a launch without them asks for live id 0 with a member
        // count of 0.
        int liveId = intent.getIntExtra("liveId", 0);
        int memberCount = intent.getIntExtra("memberCount", 0);
        // The activity is passed for both constructor parameters, and updateFinishLiveData is the
        // MediaFinishTask callback it implements.
        mPresenter = new MediaFinishPresenter(this, this);
        mPresenter.obtainFinishLiveData(liveId, memberCount);
    }

    /**
     * 点击退出确定按钮
     */
    @OnClick(R.id.id_live_finish_btn)
    public void onClick() {
        // Leaves this screen through the same back handling as the system back key.
        onBackPressed();
    }

    @Override
    public void updateFinishLiveData(VideoFinishData liveData) {
        // Each string resource is a format with one argument, filled from the matching getter:
        // audience, fans, flowers, then orders.
        idLiveMemberCountView.setText(getString(R.string.string_live_finish_member_count_text,
                liveData.getAudience_count()));

        idLiveReceiveFollowCountView.setText(getString(R.string.string_live_finish_follow_count_text,
                liveData.getFans_count()));

        idLiveReceiveFlowerCountView.setText(getString(R.string.string_live_finish_receive_flower_count_text,
                liveData.getFlower_count()));

        idLiveSellGoodsCountView.setText(getString(R.string.string_live_finish_sell_goods_count_text,
                liveData.getOrder_count()));
    }
}
