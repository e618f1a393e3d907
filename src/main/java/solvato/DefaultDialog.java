package solvato;

import javax.swing.JFrame;

/**
 * Tells the user at start that the program runs unregistered.
 */
final class DefaultDialog {

    DefaultDialog() {
        TextLookup texts = TextLookup.getInstance();
        Dialogs.showMessage(JFrame.getFrames()[0], texts.getString("activation/messages/message[@id='not_registered']"));
    }
}
