// Stand-in for the Umeng share SDK (com.umeng.socialize.utils.Log): the SDK's logging switch.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = true;
}
