package com.cyvatro.ydg.base.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cyvatro.ydg.R;

/**
 * The loading dialog that the screens show while they wait for the server.
 */
public class SimpleLoadingDialog extends Dialog {

    private final TextView tvMessage;

    public SimpleLoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_simple_loading);
        setCancelable(false);
        tvMessage = findViewById(R.id.tv_message);
    }

    /**
     * Shows the dialog with this message, or only changes the message when it already shows.
     */
    public void showFirst(String message) {
        tvMessage.setText(message);
        if (!isShowing()) {
            show();
        }
    }
}
