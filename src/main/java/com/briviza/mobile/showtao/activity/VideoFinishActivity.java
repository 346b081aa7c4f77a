/*
 * Shows a summary once a live broadcast ends. onCreate reads the shopId, liveTime and liveFlower
 * extras and fills the two text views with the formatted duration and the count. The button opens
 * the shop detail for mShopId and closes this screen.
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
import com.briviza.mobile.showtao.util.JumpUtils;

import java.util.Locale;

public class VideoFinishActivity extends BaseActivity {

    @Bind(R.id.id_live_finish_time_view)
    TextView idLiveFinishTimeView;
    @Bind(R.id.id_live_finish_flower_view)
    TextView idLiveFinishFlowerView;
    private String mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_finish);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopId");
        // A missing liveTime or liveFlower extra falls back to 0, which shows as 00:00:00 and 0.
        long liveTime = intent.getLongExtra("liveTime",0);
        int flower = intent.getIntExtra("liveFlower",0);
        idLiveFinishTimeView.setText(getString(R.string.string_live_finish_live_time_text,stringForTime(liveTime)));
        idLiveFinishFlowerView.setText(getString(R.string.string_live_finish_buy_goods_count_text,flower));
    }

    // formats milliseconds as HH:mm:ss, rounded to the nearest second
    private String stringForTime(long timeMs) {
        // Adding 0.5 before the cast rounds to the nearest second: 3,725,600 ms gives 3726.1, so
        // 3726 s, which prints as 01:02:06.
        int totalSeconds = (int) ((timeMs / 1000.0) + 0.5);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24, so 100 hours prints as 100:00:00.
        int hours = totalSeconds / 3600;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    @OnClick(R.id.id_live_finish_btn)
    public void onClick() {
        JumpUtils.startShopDetailAction(this,mShopId);
        finish();
    }
}
