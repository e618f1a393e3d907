/*
 * Runnable queued by its listener. It reaches the map through that listener and sets the first
 * player's transport inactive.
 */
package com.solvato.midi.hercules.rmx2;

class Player1TransportOffTask implements Runnable {     
        final Player1TransportOffListener listener;
    
        Player1TransportOffTask(Player1TransportOffListener listener) {
            this.listener = listener;
        }
        
        @Override
        public void run() {                     
            listener.map.getSoundPlayerPanel1().getTransport().setActive(false);
        }
    }
