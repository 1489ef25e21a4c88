package pl.draribex.mobile.domain;

import tb.l_2;

public interface Runner {
    /**
     * onComplete is the callback to run when the work finishes; the flags come from options.
     */
    public void start(Options options, l_2 onComplete);

    /**
     * Stops work begun by start.
     */
    public void stop();
}
