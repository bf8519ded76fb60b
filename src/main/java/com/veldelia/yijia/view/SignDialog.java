/*
 * Builds the sign-in result dialog. The Builder collects the streak length and a list of daily
 * scores, and create() inflates dialog_sign, fills in the streak text, adds one label per score
 * and makes the OK button dismiss the dialog. The constructor is private, so the Builder is the
 * only way to get one.
 */
package com.veldelia.yijia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldelia.yijia.R;

import java.util.List;

/**
 * Sign-in result: the days signed in a row and the score of each day, the signed ones marked.
 */
public class SignDialog extends Dialog {

    private SignDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private int day;
        private List<String> scores;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setScores(List<String> scores) {
            this.scores = scores;
            return this;
        }

        public SignDialog create() {
            final SignDialog dialog = new SignDialog(context);
            // The no-title feature has to be requested before setContentView, or the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sign);
            ((TextView) dialog.findViewById(R.id.sign_day)).setText("已连续签到" + day + "天");
            LinearLayout box = (LinearLayout) dialog.findViewById(R.id.sign_scores);
            // setScores must be called before create, since the loop reads the list's size; list
            // order is day order.
            for (int i = 0; i < scores.size(); i++) {
                TextView item = new TextView(context);
                item.setGravity(Gravity.CENTER);
                item.setText("第" + (i + 1) + "天\n+" + scores.get(i));
                // Days 1 to day are red and the rest gray: with day 3 and seven scores, labels 1–3
                // are red and 4–7 gray.
                item.setTextColor(i < day ? Color.RED : Color.GRAY);
                // Zero width with weight 1 splits the row evenly between the labels.
                box.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            dialog.findViewById(R.id.sign_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
