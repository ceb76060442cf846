/*
 * Keeps a clear icon in the end compound-drawable slot while the field holds text. A TextWatcher
 * shows or hides the icon after each edit. onTouchEvent empties the field when a finger lifts over
 * the icon, which fires the watcher and hides the icon again.
 */
package com.cyvatro.ydg.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input field with a clear button at its end while it holds text; a tap on the button empties
 * the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds must be set by hand because setCompoundDrawablesRelative keeps a drawable's own
        // bounds; the icon is a square 1.2 times the text size, so 40 px text gives 48 × 48.
        clear.setBounds(0, 0, (int) (getTextSize() * 1.2f), (int) (getTextSize() * 1.2f));
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Slot 2 is the end slot; the start, top and bottom drawables already set are passed back
        // unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the x position is tested: with width 500, end padding 20 and icon width 48, a lift
        // at x ≥ 432 while the icon shows clears the text, and returning true keeps that event
        // from the normal text handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingEnd() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
