/*
 * When run, selects the next row of the left deck's sequence-end list; PlaylistScrollAction posts
 * it in waitlist mode, whichever deck sent the stroke.
 */
package com.solvato.midi.denon.hc4500;

import solvato.WidgetRegistry;

class SequenceEndSelectNextRunnable implements Runnable {

    final PlaylistScrollAction playlistScrollAction;

    @Override
    public void run() {
        WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd().selectNext(false);
    }

    SequenceEndSelectNextRunnable(PlaylistScrollAction playlistScrollAction) {
        this.playlistScrollAction = playlistScrollAction;
    }
}
