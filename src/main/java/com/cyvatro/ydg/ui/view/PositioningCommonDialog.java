/*
 * Shows a two-button prompt from the dialog_positioning_common layout. Its four TextViews are
 * found once in the constructor, and the setters only replace their texts. Each button dismisses
 * the dialog before calling the optional listener.
 */
package com.cyvatro.ydg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cyvatro.ydg.R;

/**
 * A prompt with a title, a text and two buttons (commit, cancel); either button closes it.
 */
public class PositioningCommonDialog extends Dialog {

    public interface OnDialogClickListener {
        void onCommit();

        void onCancel();
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCommit;
    private final TextView tvCancel;
    /**
     * May stay null; the buttons then only close the dialog.
     */
    private OnDialogClickListener onDialogClickListener;

    public PositioningCommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_positioning_common);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);
        tvCommit = findViewById(R.id.tv_dialog_commit);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvCommit.setOnClickListener(v -> {
            // Dismissed first, so the dialog is already closed when onCommit runs; the cancel
            // button follows the same order.
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCommit();
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * into the layout's title view and not into the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setCommit(String commit) {
        tvCommit.setText(commit);
    }

    public void setCancel(String cancel) {
        tvCancel.setText(cancel);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
