/*
 * Sends SAX parser diagnostics for a locale file to the loader's logger, tagged with the file's
 * URL. Warnings and fatal errors are only logged, while recoverable errors also show a translated
 * locale-corrupt dialog.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.JFrame;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

final class XmlErrorHandler implements ErrorHandler {

    private LocaleXmlLoader owner;

    XmlErrorHandler(LocaleXmlLoader owner) {
        this.owner = owner;
    }

    public final void warning(SAXParseException e) {
        owner.logger.log(Level.WARNING, "XML error (" + owner.url + ")", e);
    }

    public final void error(SAXParseException e) {
        owner.logger.log(Level.WARNING, "XML error (" + owner.url + ")", e);
        String title = owner.settings.getText("setup/dialogs/dialog[@id='locale_corrupt_error']/title");
        String message = owner.settings.getText("setup/dialogs/dialog[@id='locale_corrupt_error']/message");
        // The dialog is parented to the first frame returned by JFrame.getFrames(), and "$1" in
        // the translated message is replaced with the URL's path part.
        DialogHelper.showErrorDialog(JFrame.getFrames()[0], message.replace("$1", owner.url.getFile()), title);
    }

    public final void fatalError(SAXParseException e) {
        owner.logger.log(Level.WARNING, "XML error (" + owner.url + ")", e);
    }
}
