/*
 * Listener for the play queue's one-shot 500 ms timer; because events restart the timer, a burst
 * of them leads to one firing, which asks the queue to schedule a single refresh on its executor.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QueueRefreshListener implements ActionListener
{
        private PlayQueue queue;
        
        QueueRefreshListener(PlayQueue queue) 
        {
                this.queue = queue;
        }
        
        @Override
        public final void actionPerformed( ActionEvent evt ) 
        {
                queue.scheduleRefresh();
        }
   }
