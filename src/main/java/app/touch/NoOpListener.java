/*
 * Implements every PeerListener callback declared here as an empty method, so an instance ignores
 * all session, channel, range and action events.
 */
package app.touch;

import androidx.annotation.NonNull;

import tp.ChannelListener;
import tp.Session;
import tp.MessageListener;

import up.Range;

import wp.PeerListener;

/**
 * Not final, so a subclass can override only the callbacks it needs and inherit the empty bodies
 * for the rest.
 */
public class NoOpListener implements PeerListener {

    @Override
    public void onSessionStarted(Session session, int offset, int extent) {
        // noop
    }

    @Override
    public void onRangeChanged(@NonNull MessageListener listener, @NonNull Range oldRange, @NonNull Range newRange) {
        // noop
    }

    @Override
    public void onSecondaryAction(@NonNull MessageListener listener) {
        // noop
    }

    @Override
    public void onChannelReleased(ChannelListener channel, int offset, int extent) {
        // noop
    }

    @Override
    public void onSessionFinished(Session session, boolean alive) {
        // noop
    }

    @Override
    public void onPrimaryAction(@NonNull MessageListener listener) {
        // noop
    }

    @Override
    public void onSessionReleased(Session session, int offset, int extent) {
        // noop
    }

    @Override
    public void onChannelFinished(ChannelListener channel, boolean focused) {
        // noop
    }

    /**
     * Drag state, percent, offset, extent and limit are all discarded here, as are the arguments
     * of every other callback.
     */
    @Override
    public void onSessionMoving(Session session, boolean dragging, float percent, int offset, int extent, int limit) {
        // noop
    }

    @Override
    public void onChannelMoving(ChannelListener channel, boolean dragging, float percent, int offset, int extent, int limit) {
        // noop
    }

    @Override
    public void onChannelStarted(ChannelListener channel, int offset, int extent) {
        // noop
    }

}
