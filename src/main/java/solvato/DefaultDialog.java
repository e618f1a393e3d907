package solvato;

import javax.swing.JFrame;

/**
 * Tells the user at start that the program runs unregistered.
 */
final class DefaultDialog {

    DefaultDialog() {
        AppContext4 texts = AppContext4.getInstance();
        Dialogs.showMessage(JFrame.getFrames()[0], texts.getString("activation/messages/message[@id='not_registered']"));
    }
}
