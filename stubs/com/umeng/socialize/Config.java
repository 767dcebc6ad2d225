// Stand-in for the Umeng share SDK (com.umeng.socialize.Config): the SDK's debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
