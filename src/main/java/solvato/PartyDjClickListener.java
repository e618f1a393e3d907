/*
 * Every mouse click on the party mode button rebuilds the play queue; the button passed to the
 * constructor is not stored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PartyDjClickListener extends MouseAdapter {

        PartyDjClickListener(PartyDjModeButton partyModeButton) {
            
        }

        @Override
        public final void mouseClicked(MouseEvent me) {
            PlayQueue queue = PlayQueue.getInstance();
            queue.rebuildQueue();
        }
    }
