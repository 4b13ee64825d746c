/*
 * Builds a dialog without a window title, showing a title text, a scrolling message and three
 * buttons, each forwarding its click to an OnDialogRateConfirmListener and then closing the
 * dialog. Because back presses and outside taps are ignored, only the buttons close it.
 */
package com.it.fruitbenefits.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.it.fruitbenefits.R;

//confirmation dialog
public class DialogYesNoRate extends Dialog {
    Context context;

    public DialogYesNoRate(final Context context, String yes, String no, String rate,
            String title, String message, final OnDialogRateConfirmListener listener) {
        super(context);
        try {
            this.context = context;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_box_yes_no_rate);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // A transparent window, so only the layout's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ((TextView) findViewById(R.id.tv_title)).setText(title);

            TextView tvMessage = findViewById(R.id.tv_message);
            // The empty-string prefix turns a null message into the text null instead of passing
            // null to setText.
            tvMessage.setText("" + message);
            tvMessage.setMovementMethod(new ScrollingMovementMethod());

            TextView tvYes = findViewById(R.id.tv_yes);
            tvYes.setText(yes);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it sees the dialog still showing; a
                    // null listener fails only here, at click time.
                    listener.onYes();
                    dismiss();
                }
            });

            TextView tvNo = findViewById(R.id.tv_no);
            tvNo.setText(no);
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNo();
                    // No uses cancel, which also notifies any cancel listener before dismissing,
                    // while yes and rate call dismiss alone.
                    cancel();
                }
            });

            TextView tvRate = findViewById(R.id.tv_rate);
            tvRate.setText(rate);
            tvRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRate();
                    dismiss();
                }
            });
        } catch (Exception e) {
            // A failure while building leaves the dialog partly set up; it is only printed.
            e.printStackTrace();
        }
    }
}
