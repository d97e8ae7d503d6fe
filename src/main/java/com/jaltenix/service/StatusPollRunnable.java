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
        if(service.skipCount == 0)
        {
            service.progressHandler.sendEmptyMessage(0);
            return;
        }
        if(service.skipCount == 1)
            service.progressHandler.sendEmptyMessage(1);
    }

    final tyPlayerService service;
}
