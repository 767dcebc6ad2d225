/*
 * Unchecked wrapper that carries a rejected server response to error handlers.
 */
package com.velnorio.sce.net;

public class ApiException extends RuntimeException {

    public final HttpResponse mHttpResponse;

    public ApiException(HttpResponse httpResponse) {
        this.mHttpResponse = httpResponse;

    }

}
