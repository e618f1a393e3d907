/*
 * On any action event, it defers deactivation of the first player's transport to the event
 * dispatch thread by queuing a Player1TransportOffTask through SwingUtilities.invokeLater.
 */
package com.solvato.midi.hercules.rmx2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class Player1TransportOffListener implements ActionListener {
    final ActionMap_HerculesDJConsoleRmx2 map;
    
    Player1TransportOffListener(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new Player1TransportOffTask(this));                
    }
}
