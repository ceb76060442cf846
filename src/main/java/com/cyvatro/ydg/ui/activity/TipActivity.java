/*
 * Full-screen tip image that acts as a single tap-through. Tapping it opens the station picker
 * when a login token is stored, or MainActivity otherwise, then finishes so the tip is not
 * returned to. The status bar is made translucent over the image, and the navigation bar gets a
 * fixed opaque colour.
 */
package com.cyvatro.ydg.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.db.AppDataManager;

public class TipActivity extends BaseActivity {

    @BindView(R.id.view_tips)
    ImageView viewTips;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_tip;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        hideHeader();
        viewTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored token routes through station selection first; an empty or missing token
                // goes straight to the main screen.
                if (!TextUtils.isEmpty(AppDataManager.getInstance().getToken())) {
                    jumpToActivity(DialogTipsActivity.class);
                } else {
                    jumpToActivity(MainActivity.class);
                }

                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, findViewById(R.id.view_tips));
        // Alpha 255 makes the navigation bar colour fully opaque.
        getWindow().setNavigationBarColor(Color.argb(255, 194, 36, 34));
    }

    @Override
    protected void initData() {

        hideHeader();
    }

}
