/*
 * Draws a round volume dial and turns circular drags into an angle that is used as the volume.
 * onTouchEvent turns each touch into an angle around the centre and passes the change since the
 * last event to addCurrentVolume. addCurrentVolume clamps currentAngle, tells the listener and
 * redraws. onDraw paints the disc, a sector sweeping currentAngle from the bottom, the front image
 * and the rotated pointer, all around the centre that onMeasure sets from the width.
 */
package com.zaldevel.radio_arm.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaldevel.radio_arm.R;
import com.zaldevel.radio_arm.widgets.listeners.OnVolumeChangeListener;

public class SoundWidgetView extends View {

  private int circleRadius = 100;
  private Paint circlePaint;
  private Paint arcPaint;
  private Paint bitmapPaint;
  /**
   * Sweep of the filled sector in degrees, and also the value reported as the volume; any drag
   * keeps it within 1..359.
   */
  private int currentAngle = 0;
  private RectF circleRect = null;
  private RectF bitmapRect = null;
  /**
   * Angle of the previous touch event, so each move applies only the change since then.
   */
  private int startAngle = 0;
  private boolean isEnabled = true;
  private Bitmap pointerBitmap = null;
  private int pointerWidth = 0;
  private int pointerHeight = 0;
  private int iconHeight = 0;

  private float borderLineWidthPercent = 8.8f;
  private float visibleLineWidthPercent = 13.5f;
  private Bitmap frontImage = null;
  private OnVolumeChangeListener listener = null;

  public SoundWidgetView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public SoundWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SoundWidgetView(Context context) {
    super(context);
    init();
  }

  private void init() {
    circlePaint = new Paint();
    arcPaint = new Paint();
    bitmapPaint = new Paint();
    pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.volume_pointer);
    circlePaint.setAntiAlias(true);
    arcPaint.setAntiAlias(true);
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setFilterBitmap(true);
    arcPaint.setColor(Color.parseColor("#6DCCE3"));
    circlePaint.setColor(Color.parseColor("#2E8BBC"));
    circlePaint.setStyle(Paint.Style.FILL);
    arcPaint.setStyle(Paint.Style.FILL);
    circlePaint.setStrokeWidth(0f);
    arcPaint.setStrokeWidth(0f);
    // Inset 3 px; onMeasure rebuilds it once the real width is known.
    circleRect = new RectF(3, 3, circleRadius * 2 - 3, circleRadius * 2 - 3);
    frontImage = BitmapFactory.decodeResource(getResources(), R.drawable.volume_bg);
  }

  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled) {
      return false;
    }
    float x = event.getX();
    float y = event.getY();
    // Угол точки касания относительно центра круга, в градусах
    double tan = (double) (x - circleRadius) / (circleRadius - y);
    int deg = (int) (Math.atan(tan) * 180d / Math.PI);
    int degr = 0;
    if (x > circleRadius && y < circleRadius) {
      degr = (deg + 180);
    }
    if (x < circleRadius && y < circleRadius) {
      degr = (deg + 180);
    }
    if (x < circleRadius && y > circleRadius) {
      degr = deg;
    }
    if (x > circleRadius && y > circleRadius) {
      degr = (deg + 360);
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      startAngle = degr;
    } else {
      // Скорость прокрутки (текущий угол - начальный)
      int deltaAngle = degr - startAngle;

      // Drops jumps of 50 degrees or more, such as the change of nearly 360 when the finger
      // crosses the bottom, where degr wraps between 0 and 359.
      if (Math.abs(deltaAngle) < 50) {
        addCurrentVolume(deltaAngle);
      }
      // Updated even when the delta is dropped, so the next move is measured from the new
      // position.
      startAngle = degr;
    }
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    if (circleRadius != width / 2) {
      circleRadius = width / 2;
      circleRect = new RectF(3, 3, circleRadius * 2 - 3, circleRadius * 2 - 3);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setCircleColor(int color) {
    circlePaint.setColor(color);
  }

  public void setArcColor(int color) {
    arcPaint.setColor(color);
  }

  public void setValue(float value) {
    // Truncates to int without clamping, notifying or invalidating; the sector shows the new value
    // at the next draw.
    this.currentAngle = (int) value;
  }

  public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
    this.listener = listener;
  }

  public void setEnabled(boolean enabled) {
    // Only read by onTouchEvent, which returns false while this is off.
    this.isEnabled = enabled;
  }

  public void setPointerBitmap(Bitmap bitmap) {
    this.pointerBitmap = bitmap;
    this.pointerWidth = bitmap.getWidth();
    this.pointerHeight = bitmap.getHeight();
  }

  /**
   * Clamps to 1..359, so 350 + 20 stores 359 and 5 - 10 stores 1, and the listener receives the
   * clamped value.
   */
  private void addCurrentVolume(int addVolume) {
    currentAngle += addVolume;
    if (currentAngle > 359) {
      currentAngle = 359;
    }
    if (currentAngle < 1) {
      currentAngle = 1;
    }
    if (listener != null) {
      listener.onVolumeChanged(currentAngle);
    }
    invalidate();
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Круг заднего фона
    canvas.drawCircle(
        circleRadius,
        circleRadius,
        circleRadius - 6,
        circlePaint);
    // Синий цвет
    canvas.save();
    // Turning the canvas 90 degrees moves the arc's 0 from the right to the bottom, which matches
    // the angle convention in onTouchEvent.
    canvas.rotate(90, circleRadius, circleRadius);
    canvas.drawArc(
        circleRect, 0, currentAngle, true, arcPaint);
    canvas.restore();

    canvas.drawBitmap(frontImage, 0, 0, bitmapPaint);

    if (pointerBitmap != null) {
      canvas.save();
      // Rotates the pointer about the centre by the same angle as the sector's sweep.
      canvas.rotate(currentAngle, circleRadius, circleRadius);
      canvas.drawBitmap(
          pointerBitmap, 0, 0, bitmapPaint);
      canvas.restore();
    }
  }
}
