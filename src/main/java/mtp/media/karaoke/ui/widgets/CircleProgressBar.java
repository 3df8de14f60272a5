/*
 * Draws a circular progress indicator as a faint full ring (the track) with an arc on top whose
 * sweep grows with progress relative to max. The constructor reads stroke width, progress, colour
 * and range from XML attributes, then builds the two stroke paints so they share one colour source
 * and one width. Each setter updates its field, and the paints where they depend on it, then
 * invalidates so onDraw repaints. onMeasure forces a square and recomputes arcBounds from the
 * stroke width, so onDraw depends on a measure pass having run first.
 */
package mtp.media.karaoke.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import mtp.media.karaoke.R;

public class CircleProgressBar extends View {

  public RectF arcBounds;
  public int color;
  public int max;
  public int min;
  public float progress;
  public Paint progressPaint;
  public float strokeWidth;
  public int startAngle;
  public Paint trackPaint;

  /**
   * Keeps the RGB channels and scales only alpha, rounding to the nearest int. For example, an
   * opaque colour with fraction 0.3 gets alpha round(255 * 0.3) = 77. Both the constructor and
   * setColor use this to tint the track at 30 % of the progress colour.
   */
  public int alphaColor(int color, float fraction) {
    return Color.argb(
        Math.round(Color.alpha(color) * fraction),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    );
  }

  public int getColor() {
    return this.color;
  }

  public int getMax() {
    return this.max;
  }

  public int getMin() {
    return this.min;
  }

  public float getProgress() {
    return this.progress;
  }

  public float getStrokeWidth() {
    return this.strokeWidth;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawOval(this.arcBounds, this.trackPaint);
    // The sweep in degrees is progress as a share of max. For example, progress 25 with max 100
    // gives 25 * 360 / 100 = 90 degrees. With max 0 the float division gives Infinity, or NaN when
    // progress is also 0.
    float angle = this.progress * 360.0f / ((float) this.max);
    // Canvas angles start at three o'clock and run clockwise, so the default startAngle of -90
    // begins at the top. Passing false for useCenter draws only the curved stroke, with no wedge
    // to the centre.
    canvas.drawArc(this.arcBounds, (float) this.startAngle, angle, false, this.progressPaint);
  }

  @Override
  public void onMeasure(int suggestedWidth, int suggestedHeight) {
    suggestedHeight = getDefaultSize(getSuggestedMinimumHeight(), suggestedHeight);
    suggestedWidth = getDefaultSize(getSuggestedMinimumWidth(), suggestedWidth);
    // Both sides take the smaller measured side, so a 300x200 slot measures as 200x200.
    suggestedHeight = Math.min(suggestedWidth, suggestedHeight);
    setMeasuredDimension(suggestedHeight, suggestedHeight);
    RectF rectF = this.arcBounds;
    float f = this.strokeWidth;
    // A stroke is centred on its path, so the bounds are inset by half the stroke width on every
    // side to keep it inside the view. With stroke 4 and side 200 the bounds run from 2 to 198.
    rectF.set((f / 2.0f) + 0.0f, (f / 2.0f) + 0.0f, ((float) suggestedHeight) - (f / 2.0f), ((float) suggestedHeight) - (f / 2.0f));
  }

  public void setColor(int color) {
    this.color = color;
    this.trackPaint.setColor(alphaColor(color, 0.3f));
    this.progressPaint.setColor(color);
    invalidate();
    requestLayout();
  }

  public void setMax(int max) {
    this.max = max;
    invalidate();
  }

  public void setMin(int min) {
    this.min = min;
    invalidate();
  }

  public void setProgress(float value) {
    this.progress = value;
    invalidate();
  }

  public void setProgressWithAnimation(float value) {
    // ObjectAnimator resolves "progress" to setProgress(float), so every frame stores the value
    // and invalidates. Given only one value, it starts from the current getProgress().
    ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", new float[]{value});
    animation.setDuration(1000);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.start();
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    this.trackPaint.setStrokeWidth(strokeWidth);
    this.progressPaint.setStrokeWidth(strokeWidth);
    invalidate();
    // Layout is requested again because onMeasure derives arcBounds from strokeWidth.
    requestLayout();
  }

  public CircleProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.strokeWidth = 4.0f;
    this.progress = 0.0f;
    this.min = 0;
    this.max = 100;
    this.startAngle = -90;
    this.color = -12303292;
    this.arcBounds = new RectF();
    // The defaults above are fallbacks for absent attributes. The indices are positions in
    // R.styleable.CircleProgressBar.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
    try {
      this.strokeWidth = a.getDimension(3, this.strokeWidth);
      this.progress = a.getFloat(2, this.progress);
      this.color = a.getInt(4, this.color);
      this.min = a.getInt(1, this.min);
      this.max = a.getInt(0, this.max);
    } finally {
      a.recycle();
    }
    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved strokes.
    this.trackPaint = new Paint(1);
    this.trackPaint.setColor(alphaColor(this.color, 0.3f));
    this.trackPaint.setStyle(Paint.Style.STROKE);
    this.trackPaint.setStrokeWidth(this.strokeWidth);
    this.progressPaint = new Paint(1);
    this.progressPaint.setColor(this.color);
    this.progressPaint.setStyle(Paint.Style.STROKE);
    this.progressPaint.setStrokeWidth(this.strokeWidth);
  }
}
