/*
 * Runnable queued by its listener. It reaches the console through that listener and sets the
 * second player's transport inactive.
 */
package com.solvato.midi.hercules.rmx2;

class Player2TransportOffTask implements Runnable {     
        final Player2TransportOffListener listener;
    
        Player2TransportOffTask(Player2TransportOffListener listener) {
            this.listener = listener;
        }
        
        @Override
        public void run() { 
                listener.console.getSoundPlayerPanel2().getTransport().setActive(false);
        }
}
