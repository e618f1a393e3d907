/*
 * When run, pages the left deck's sequence-end list down; PlaylistScrollAction posts it in
 * waitlist mode, whichever deck sent the stroke.
 */
package com.solvato.midi.denon.hc4500;

import solvato.WidgetRegistry;

class SequenceEndPageDownRunnable implements Runnable {

    final PlaylistScrollAction playlistScrollAction;

    @Override
    public void run() {
        WidgetRegistry.getInstance().leftDeckWidget.getContentPanel().getSequenceEnd().pageDown();
    }

    SequenceEndPageDownRunnable(PlaylistScrollAction playlistScrollAction) {
        this.playlistScrollAction = playlistScrollAction;
    }
}
