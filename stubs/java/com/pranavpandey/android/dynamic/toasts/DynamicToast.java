/*
 * Small replacement for the dynamic-toasts library, which is not served here: makeError gives a
 * toast of the text on the error colour.
 */
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public final class DynamicToast {

    private static final int ERROR_COLOR = Color.rgb(0xB7, 0x1C, 0x1C);

    private DynamicToast() {
    }

    @SuppressWarnings("deprecation")
    public static Toast makeError(Context context, CharSequence text, int duration) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(ERROR_COLOR);
        textView.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }
}
