/*
 * Callback receiving each new volume; SoundWidgetView passes its clamped angle.
 */
package com.zaldevel.radio_arm.widgets.listeners;

public interface OnVolumeChangeListener {
  void onVolumeChanged(int volume);
}
