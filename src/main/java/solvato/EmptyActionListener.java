/*
 * An action listener whose handler does nothing for any event it receives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
    EmptyActionListener(FadingWidget widget) {
    }

    @Override
    public final void actionPerformed(ActionEvent e) { }
}
