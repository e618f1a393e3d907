package com.solvato.midi.hercules.rmx2;

class ActionMap_HerculesDJConsoleRmx2$2$1 implements Runnable {     
        final ActionMap_HerculesDJConsoleRmx2$2 listener;
    
        ActionMap_HerculesDJConsoleRmx2$2$1(ActionMap_HerculesDJConsoleRmx2$2 listener) {
            this.listener = listener;
        }
        
        @Override
        public void run() {                     
            // Runs on the Swing event thread and turns off the transport of sound player panel 1
            // only.
            listener.map.getSoundPlayerPanel1().getTransport().setActive(false);
        }
    }
