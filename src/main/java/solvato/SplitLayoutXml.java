/*
 * Converts a JXMultiSplitPane's layout model to and from XML with the java.beans XMLEncoder and
 * XMLDecoder, so text from saveLayout can later be passed to loadLayout to restore the same
 * splits.
 */
package solvato;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout.Node;

public class SplitLayoutXml
{
    static
    {
        Logger.getLogger(SplitLayoutXml.class.getName());
    }

    /**
     * Loads a layout.
     * @param J the splitpane
     * @param content the XML content
     * @return true, if successful
     */
    public static boolean loadLayout(JXMultiSplitPane J, String content)
    {
        return applyLayout(J, content);
    }

    private static boolean applyLayout(JXMultiSplitPane J, String content)
    {
        boolean result = false;
        // Any failure, including null or malformed content or a root object that is not a Node, is
        // swallowed and returns false, leaving the previous model.
        try
        {
            // XMLDecoder decodes the MultiSplitLayout data model
            XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new ByteArrayInputStream(content.getBytes())));

            Node model = (Node) decoder.readObject();
            J.setModel(model);
            J.getMultiSplitLayout().setFloatingDividers(false);

            decoder.close();
            result = true;

        }
        catch (Exception e2)
        {
            e2.toString();
        }

        // Runs on success and failure alike, so the pane lays out again either way.
        J.revalidate();

        return result;
    }

    public static String saveLayout(JXMultiSplitPane J)
    {
        Node model = J.getMultiSplitLayout().getModel();

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(output));

        // write the serialized model
        encoder.writeObject(model);
        // Closing flushes the buffered XML into output; reading it before this could give an
        // incomplete document.
        encoder.close();
        return output.toString();
    }

}
