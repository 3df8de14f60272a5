/*
 * A TextureView that swaps the width and height measure specs while it is rotated by exactly 90 or
 * 270 degrees, so the turned content is measured against the space the parent offers. setRotation
 * requests layout only when the angle changes, because onMeasure's result depends on it.
 */
package mtp.media.karaoke.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class VideoTextureView extends TextureView {
  public VideoTextureView(Context context) {
    super(context);
  }

  public VideoTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float rotation = getRotation();
    int width = widthMeasureSpec;
    int height = heightMeasureSpec;
    // Only these exact values swap; for example, -90 or 450 keep the original order.
    if (rotation == 90f || rotation == 270f) {
      width = heightMeasureSpec;
      height = widthMeasureSpec;
    }
    width = getDefaultSize(0, width);
    height = getDefaultSize(0, height);
    setMeasuredDimension(width, height);
  }

  @Override
  public void setRotation(float rotation) {
    if (rotation != getRotation()) {
      super.setRotation(rotation);
      requestLayout();
    }
  }
}
