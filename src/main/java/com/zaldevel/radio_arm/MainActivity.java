/*
 * Connects the on-screen volume dial to the music stream in both directions. On creation it scales
 * the current music volume into the dial's degrees. Each change the dial reports is scaled back
 * with the stream maximum and written to the stream without flags.
 */
package com.zaldevel.radio_arm;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

import com.zaldevel.radio_arm.widgets.SoundWidgetView;
import com.zaldevel.radio_arm.widgets.listeners.OnVolumeChangeListener;

/**
 * Shows the volume dial, which turns the music volume.
 */
public class MainActivity extends Activity implements OnVolumeChangeListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    SoundWidgetView soundWidget = findViewById(R.id.sound_widget);
    // Opens at the current volume: the dial's 1–359 degrees span 0 to max.
    soundWidget.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 359 / max);
    soundWidget.setOnVolumeChangeListener(this);
  }

  @Override
  public void onVolumeChanged(int volume) {
    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // Integer division rounds down: with a maximum of 15, a dial value of 255 sets 3825 / 359 =
    // 10, and any value below 359 stays under the maximum.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 359, 0);
  }
}
