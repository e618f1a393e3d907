/*
 * Holds a warning text and title so that run, queued on the Swing event thread by ShaderProgram,
 * passes them to Dialogs.showMessage.
 */
package solvato;

final class GraphicsWarningTask implements Runnable {
    private String message;
    private String title;
    
    
    GraphicsWarningTask(ShaderProgram shader, String message, String title) {
        this.message = message;
        this.title = title;
    }
    
    
    @Override
    public final void run() {
        Dialogs.showMessage(message, title, 0);
    }
}
