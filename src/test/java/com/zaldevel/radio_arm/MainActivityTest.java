package com.zaldevel.radio_arm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zaldevel.radio_arm.widgets.SoundWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private static SoundWidgetView startDial() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    return activity.findViewById(R.id.sound_widget);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void showsDialWithArcAndPointerAtItsValue() {
    SoundWidgetView dial = startDial();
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
    assertEquals(circle, bitmap.getPixel(102, 160));
  }
}
