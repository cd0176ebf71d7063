/*
 * Callback that receives RadioArmProperties once reading them has finished.
 */
package com.zaldevel.radio_arm.widgets.listeners;

import com.zaldevel.radio_arm.utils.RadioArmProperties;

public interface OnPropertiesReadyListener {
  void onPropertiesReadFinished(RadioArmProperties properties);
}
