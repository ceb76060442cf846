/*
 * An edit field that opens the numeric keyboard and reads its text back as a String, giving an
 * empty string when getText returns null.
 */
package com.cyvatro.ydg.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The box where the user types the SMS code.
 */
public class VerificationCodeView extends AppCompatEditText {

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getInputData() {
        return getText() == null ? "" : getText().toString();
    }
}
