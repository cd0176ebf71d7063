package com.zaldevel.radio_arm.utils;

/**
 * Settings handed to OnPropertiesReadyListener once read.
 */
public class RadioArmProperties {
}
