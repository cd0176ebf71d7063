package com.zaldevel.radio_arm;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the volume dial.
 */
public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }
}
