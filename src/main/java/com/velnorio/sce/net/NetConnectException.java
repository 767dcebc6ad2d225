package com.velnorio.sce.net;

/**
 * No network to send a request on; the message is shown to the user.
 */
public class NetConnectException extends RuntimeException {

    public NetConnectException(String message) {
        super(message);
    }
}
