/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.valrezo.dqk.sharelibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
