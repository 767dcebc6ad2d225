// Stand-in for the Umeng share SDK (com.umeng.socialize.common.QueuedWork): whether SDK work goes to a
// thread pool. This stand-in does its work on the calling thread either way.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
