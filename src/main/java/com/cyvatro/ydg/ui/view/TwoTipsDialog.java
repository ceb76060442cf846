/*
 * Builds a titleless dialog from dialog_two_tips, 80 % of the screen wide on a transparent window,
 * with the message set once in the constructor. The setters later relabel or restyle the two
 * buttons, or hide the close mark.
 */
package com.cyvatro.ydg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cyvatro.ydg.R;

/**
 * A question with two answers. Each button closes the dialog and tells the listener; the close
 * mark, back and a tap outside only close it.
 */
public class TwoTipsDialog extends Dialog {

    public interface TipsDialogListener {
        void onClickAgree();

        void onCancel();
    }

    private final TextView tvAgree;
    private final TextView tvCancel;
    private final View tvClose;

    public TwoTipsDialog(Context context, CharSequence message, TipsDialogListener listener) {
        super(context);
        // Must come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_tips);
        Window window = getWindow();
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A 1080 px wide screen gives 864 px; the height follows the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_tips_content)).setText(message);
        tvAgree = findViewById(R.id.tv_tips_agree);
        tvCancel = findViewById(R.id.tv_tips_cancel);
        tvClose = findViewById(R.id.tv_tips_close);
        // The listener is called without a null check, so callers must pass one.
        tvAgree.setOnClickListener(v -> {
            dismiss();
            listener.onClickAgree();
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        // Close only dismisses the dialog; the listener hears nothing.
        tvClose.setOnClickListener(v -> dismiss());
    }

    public void setAgree(String text) {
        tvAgree.setText(text);
    }

    public void setCancel(String text) {
        tvCancel.setText(text);
    }

    /** Shows or hides the close mark. */
    public void showClose(boolean show) {
        tvClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * color is a Color.parseColor string such as #FF6600; a malformed one throws
     * IllegalArgumentException.
     */
    public void setAgreeBackgroundAndTextColor(int drawableRes, String color) {
        tvAgree.setBackgroundResource(drawableRes);
        tvAgree.setTextColor(Color.parseColor(color));
    }

    public void setCancelBackgroundAndTextColor(int drawableRes, String color) {
        tvCancel.setBackgroundResource(drawableRes);
        tvCancel.setTextColor(Color.parseColor(color));
    }
}
