/*
 * Error callback for Rx subscriptions that only prints the throwable's stack trace and swallows
 * any failure while printing.
 */
package com.velnorio.sce.rx;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            throwable.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
