/*
 * Keeps the chosen image paths in a four-column ImageAdapter grid whose last entry is the add
 * slot. Tapping that slot launches a multi-content picker registered on the activity, and each
 * returned Uri becomes a path added at the front. The analyse button passes every entry but the
 * slot to the listener.
 */
package com.cyvatro.ydg.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.adapter.ImageAdapter;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the invoice images to analyse: the last slot adds images from the album, "开始分析"
 * hands the chosen ones to the listener.
 */
public class UpDateInvoicesDialog extends Dialog {

    public interface AnalysisDialogListener {
        void onAnalysis(List<String> imgList);
    }

    private final ActivityResultLauncher<String> picker;

    public UpDateInvoicesDialog(BaseActivity activity, AnalysisDialogListener listener) {
        super(activity);
        setContentView(R.layout.dialog_up_date_invoices);
        ImageAdapter adapter = new ImageAdapter(activity);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_img);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(adapter);
        // The placeholder that stays the last entry and acts as the add slot.
        adapter.add("");
        // Registered through the activity's registry under a fixed key rather than with
        // registerForActivityResult, which allows registration after the activity has started; the
        // launcher is unregistered on dismiss.
        picker = activity.getActivityResultRegistry().register("up_date_invoices",
                new ActivityResultContracts.GetMultipleContents(), uris -> {
                    for (Uri uri : uris) {
                        adapter.addFirst(FunctionUtils.getAlbumPath(activity, new Intent().setData(uri)));
                    }
                });
        adapter.setOnItemClickListener((item, position) -> {
            // Only the last position, the add slot, opens the picker; tapping a chosen image does
            // nothing here.
            if (position == adapter.getData().size() - 1) {
                picker.launch("image/*");
            }
        });
        findViewById(R.id.tv_analysis).setOnClickListener(v -> {
            // Copied from a subList view that leaves out the slot, so the list handed to the
            // listener does not change with the adapter.
            List<String> imgList = new ArrayList<>(adapter.getData().subList(0, adapter.getData().size() - 1));
            if (imgList.isEmpty()) {
                activity.showToast("请选择发票");
            } else {
                listener.onAnalysis(imgList);
            }
        });
        setOnDismissListener(dialog -> picker.unregister());
    }
}
