package com.velnorio.sce.net;

import org.zennora.net.resp.IResponse;

/**
 * A server reply: code and msg from IResponse, plus its data.
 */
public class HttpResponse<T> extends IResponse {

    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
