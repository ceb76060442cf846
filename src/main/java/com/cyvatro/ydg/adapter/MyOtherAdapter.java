package com.cyvatro.ydg.adapter;

import android.content.Context;

/**
 * The mine tab's "other" grid, drawn like the enterprise services grid.
 */
public class MyOtherAdapter extends MyEnterpriseServicesAdapter {

    public MyOtherAdapter(Context context) {
        super(context);
    }
}
