/*
 * Callback contract that reports bytes read against the total length, with a completion flag.
 */
package org.zennora.net.download.listener;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
