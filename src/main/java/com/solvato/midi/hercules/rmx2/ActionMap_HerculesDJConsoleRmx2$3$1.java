package com.solvato.midi.hercules.rmx2;

class ActionMap_HerculesDJConsoleRmx2$3$1 implements Runnable {     
        final ActionMap_HerculesDJConsoleRmx2$3 listener;
    
        ActionMap_HerculesDJConsoleRmx2$3$1(ActionMap_HerculesDJConsoleRmx2$3 listener) {
            this.listener = listener;
        }
        
        @Override
        public void run() { 
                // Same as the panel 1 task, but it turns off the transport of sound player panel
                // 2.
                listener.console.getSoundPlayerPanel2().getTransport().setActive(false);
        }
}
