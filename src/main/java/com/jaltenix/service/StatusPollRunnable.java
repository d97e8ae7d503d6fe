/*
 * Escalates a playback error step by step: while playState is 107, it sends message 0 to
 * errorRetryHandler when retryCount is 0 and message 1 when it is 1. For any other count, or any
 * other state, it does nothing.
 */
package com.jaltenix.service;

final class StatusPollRunnable
    implements Runnable
{

    StatusPollRunnable(tyPlayerService service)
    {
        this.service = service;
    }

    @Override
    public final void run()
    {
        if(service.playState != 107)
            return;
        if(service.retryCount == 0)
        {
            service.errorRetryHandler.sendEmptyMessage(0);
            return;
        }
        if(service.retryCount == 1)
            service.errorRetryHandler.sendEmptyMessage(1);
    }

    final tyPlayerService service;
}
