/*
 * Fetches the station cities from the server and shows them as plain text rows. The tapped city
 * goes back to the caller as a String under "EXTRA_DATA" with RESULT_OK. The click listener is set
 * in initListener, before any data arrives, and the adapter is attached only when the request
 * succeeds. On failure the list stays empty and a toast shows the error.
 */
package com.cyvatro.ydg.ui.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.network.NetworkManager;
import com.cyvatro.ydg.network.ResponseTransformer;
import com.cyvatro.ydg.network.api.ApiRequestService;
import com.cyvatro.ydg.network.exception.ApiException;
import com.cyvatro.ydg.network.exception.ErrorConsumer;
import com.cyvatro.ydg.utils.ToastUtil;

/**
 * Lists the cities the service has sites in; the picked one goes back in "EXTRA_DATA".
 */
public class CitySelectActivity extends BaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_city_select;
    }

    @Override
    protected String setTitle() {
        return "选择城市";
    }

    @Override
    protected void initListener() {
        ListView listCity = findViewById(R.id.list_city);
        listCity.setOnItemClickListener((parent, view, position, id) -> {
            // The cast to String assumes the cities arrive as strings. The activity finishes
            // straight after setResult, so the result reaches the caller at once.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_DATA", (String) parent.getItemAtPosition(position)));
            finish();
        });
    }

    @Override
    protected void initData() {
        // The response passes through ResponseTransformer before the subscriber gets the city
        // list. A new adapter is then built from that list with the platform's one-line row
        // layout.
        NetworkManager.getInstance().initRetrofitRxJava().create(ApiRequestService.class)
                .getStationCities()
                .compose(ResponseTransformer.obtain())
                .subscribe(cities -> ((ListView) findViewById(R.id.list_city))
                        .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities)), new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Failures arrive as ApiException through ErrorConsumer. Only their
                        // display message is shown, and the list is left as it was.
                        ToastUtil.show(e.getDisplayMessage());
                    }
                });
    }
}
