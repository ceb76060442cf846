/*
 * A screen titled 优惠券 over the plain mine layout. Its listener and data hooks are empty, so no
 * coupons are loaded here.
 */
package com.cyvatro.ydg.ui.discountcoupon;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;

/**
 * 优惠券: a plain screen under its title.
 */
public class DiscountCouponListActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        // This layout is shared with the settings and user info screens.
        return R.layout.activity_mine_plain;
    }

    @Override
    protected String setTitle() {
        return "优惠券";
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
