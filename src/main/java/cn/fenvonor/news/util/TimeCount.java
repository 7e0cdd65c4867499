package cn.fenvonor.news.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on an SMS code button: while it runs the button shows the seconds left and takes no
 * clicks; at the end it is clickable again and asks for a new code.
 */
public class TimeCount extends CountDownTimer {
    private final TextView button;
    /** The button's own label is put back at the end, instead of "重新获取验证码". */
    private final boolean keepLabel;
    private final CharSequence label;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button, Activity activity) {
        this(millisInFuture, countDownInterval, button, activity, false);
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView button, Activity activity,
                     boolean keepLabel) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.keepLabel = keepLabel;
        this.label = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(keepLabel ? label : "重新获取验证码");
        button.setClickable(true);
    }
}
