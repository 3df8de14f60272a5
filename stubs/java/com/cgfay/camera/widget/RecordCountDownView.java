// Stand-in for the com.cgfay camera library's RecordCountDownView (not published): a text view that
// counts down whole seconds (3 unless set), showing each number, then hides and tells its listener
// the count-down ended; cancel() stops it and tells the listener so.
package com.cgfay.camera.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RecordCountDownView extends TextView {

    public interface OnCountDownListener {
        void onCountDownEnd();

        void onCountDownCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownListener listener;
    private int countDownSeconds = 3;
    private int remaining;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(String.valueOf(remaining));
                handler.postDelayed(this, 1000);
            } else {
                counting = false;
                setVisibility(View.GONE);
                if (listener != null) listener.onCountDownEnd();
            }
        }
    };

    public RecordCountDownView(Context context) {
        this(context, null);
    }

    public RecordCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void setCountDown(int seconds) {
        countDownSeconds = seconds;
    }

    public boolean isCountingDown() {
        return counting;
    }

    public void start() {
        handler.removeCallbacks(tick);
        counting = true;
        remaining = countDownSeconds;
        setVisibility(View.VISIBLE);
        setText(String.valueOf(remaining));
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        if (!counting) return;
        handler.removeCallbacks(tick);
        counting = false;
        setVisibility(View.GONE);
        if (listener != null) listener.onCountDownCancel();
    }
}
