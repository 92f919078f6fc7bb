/*
 * Signals closure by sending Unit into a channel that a receiver can wait on.
 */
package app.brarevel.ui;

import M7.Unit;

import N.ChannelCloser;

import R6.ArrowIcons;

import o8.Channel;

public final class CloseableChannel implements ChannelCloser {
    public final Channel closeSignal = ArrowIcons.create(0, 7, null);

    @Override // N.ChannelCloser
    public final void close() {
        this.closeSignal.send(Unit.INSTANCE);
    }
}
