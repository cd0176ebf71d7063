/*
 * Robolectric tests that drive MainActivity through its dial. Each test sets the music volume,
 * starts the activity, then either draws the dial into a bitmap and checks pixel colours, or feeds
 * it synthetic touch drags and reads back the music volume. Expected volumes are written as
 * degrees * 15 / 359, the activity's own conversion with the maximum of 15 checked in one test.
 */
package com.zaldevel.radio_arm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.zaldevel.radio_arm.widgets.SoundWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * The tests rely on this being the same volume state that MainActivity reads and writes.
   */
  private final AudioManager audioManager =
      (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

  private SoundWidgetView startDial(int musicVolume) {
    // Set before the activity starts, because onCreate reads it once to place the dial.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, 0);
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    return activity.findViewById(R.id.sound_widget);
  }

  private int musicVolume() {
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  /**
   * Presses the dial at the first angle, in degrees clockwise from the bottom, and moves through
   * the rest. Half degrees keep the dial's whole degrees clear of rounding.
   */
  private static void drag(SoundWidgetView dial, double... degrees) {
    for (int i = 0; i < degrees.length; i++) {
      double radians = Math.toRadians(degrees[i]);
      // Points lie on a radius-80 circle around (100, 100), the centre of the 200-pixel dial: 0
      // degrees gives (100, 180) straight below, and 90 gives (20, 100) to the left.
      MotionEvent event = MotionEvent.obtain(0, 0,
          i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
          (float) (100 - 80 * Math.sin(radians)), (float) (100 + 80 * Math.cos(radians)), 0);
      dial.dispatchTouchEvent(event);
      event.recycle();
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void showsDialWithArcAndPointerAtItsValue() {
    SoundWidgetView dial = startDial(0);
    assertTrue(dial.isShown());
    assertEquals(200, dial.getWidth());
    dial.setValue(90);
    Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    dial.draw(new Canvas(bitmap));
    int circle = Color.parseColor("#2E8BBC");
    int arc = Color.parseColor("#6DCCE3");
    // The arc fills the bottom-left quarter only.
    assertEquals(arc, bitmap.getPixel(60, 140));
    assertEquals(circle, bitmap.getPixel(60, 60));
    assertEquals(circle, bitmap.getPixel(140, 60));
    assertEquals(circle, bitmap.getPixel(140, 140));
    // The ring of volume_bg at the edge, and the pointer turned from straight down to the left.
    assertEquals(Color.parseColor("#262626"), bitmap.getPixel(100, 194));
    assertEquals(Color.parseColor("#E53935"), bitmap.getPixel(40, 100));
    // Just beside straight down there is only circle colour, so the pointer has left its starting
    // position.
    assertEquals(circle, bitmap.getPixel(102, 160));
  }

  @Test
  public void dragSetsMusicVolumeBothWays() {
    assertEquals(15, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    // Volume 9 opens the dial at 9 * 359 / 15 = 215 degrees.
    SoundWidgetView dial = startDial(9);
    // Two 20-degree steps add 40 to 215, giving 255, or volume 10.
    drag(dial, 5.5, 25.5, 45.5);
    assertEquals(255 * 15 / 359, musicVolume());
    drag(dial, 45.5, 25.5, 5.5);
    // Back at 215 the volume is 3225 / 359 = 8, not the 9 it opened at, because both conversions
    // round down.
    assertEquals(215 * 15 / 359, musicVolume());
  }

  @Test
  public void turnDropsLongStepsStaysWithinRangeAndStopsWhenDisabled() {
    SoundWidgetView dial = startDial(9);
    // A single 50-degree step is dropped, so the volume stays at 9.
    drag(dial, 5.5, 55.5);
    assertEquals(9, musicVolume());

    dial.setValue(359);
    drag(dial, 5.5, 45.5, 5.5);
    // The dial stays at 359 while pushed up, so coming back 40 degrees leaves 319, or volume 13.
    assertEquals(319 * 15 / 359, musicVolume());
    dial.setValue(0);
    drag(dial, 45.5, 5.5, 45.5);
    // The lower end holds at 1 rather than 0, so 40 degrees up gives 41, or volume 1.
    assertEquals(41 * 15 / 359, musicVolume());

    dial.setEnabled(false);
    drag(dial, 5.5, 45.5);
    assertEquals(41 * 15 / 359, musicVolume());
  }
}
