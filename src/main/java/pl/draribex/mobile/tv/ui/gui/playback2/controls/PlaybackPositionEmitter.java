/*
 * Publishes playback positions as a SharedFlow. emitPosition converts epoch milliseconds with
 * fromEpochMillis and emits the result without suspending.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import common.TimeUtilsKt;

public final class PlaybackPositionEmitter {
    /**
     * Uses no replay and a one-slot buffer that drops the oldest value. tryEmit therefore always
     * succeeds, a slow collector sees only the newest position, and a position emitted with no
     * collectors is lost.
     */
    private final MutableSharedFlow mutablePositions = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    private final SharedFlow positions = mutablePositions;

    public final SharedFlow getPositions() {
        return this.positions;
    }

    public final void emitPosition(long timeMillis) {
        this.mutablePositions.tryEmit(TimeUtilsKt.fromEpochMillis(timeMillis));
    }
}
