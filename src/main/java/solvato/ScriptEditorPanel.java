/*
 * Swing panel for editing a MIDI map's script as XML. It uses a JXEditorPane with the
 * XMLEditorKit's colouring, auto-indentation and tag completion, a row header holding line numbers
 * and a folding margin, and a button panel below. loadScript fills the editor from a MidiMap, and
 * getScriptText reads back whatever the editor holds now.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiMap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

import org.bounce.text.LineNumberMargin;
import org.bounce.text.ScrollableEditorPanel;
import org.bounce.text.xml.XMLEditorKit;
import org.bounce.text.xml.XMLFoldingMargin;
import org.jdesktop.swingx.JXEditorPane;

public final class ScriptEditorPanel extends JPanel {

    private final JXEditorPane editor;
    private Logger logger = Logger.getLogger(ScriptEditorPanel.class.getName());

    public ScriptEditorPanel() {

        this.editor = new JXEditorPane();

        XMLEditorKit editorKit = new XMLEditorKit();
        this.editor.setEditorKit(editorKit);
        this.editor.setFont(new Font("Courier", Font.PLAIN, 14));

        // Document properties read by the XML kit: a tab width of 4 and error highlighting
        // switched on.
        this.editor.getDocument().putProperty("tabSize", new Integer(4));
        editorKit.setAutoIndentation(true);
        editorKit.setTagCompletion(true);
        this.editor.getDocument().putProperty("errorHighlighting", new Boolean(true));
        editorKit.setStyle("attribute-name", new Color(150, 0, 0), 1);
        editorKit.setStyle("element-name", new Color(5, 32, 144), 1);
        editorKit.setStyle("attribute-value", new Color(85, 168, 77), 1);

        ScrollableEditorPanel scrollableEditorPanel = new ScrollableEditorPanel(this.editor);

        JScrollPane scrollPane = new JScrollPane(scrollableEditorPanel);

        JPanel rowHeader = new JPanel(new BorderLayout());

        // The folding margin's constructor declares IOException; on failure the exception is
        // logged and the panel is built with line numbers only.
        try {
            rowHeader.add(new XMLFoldingMargin(this.editor), "East");
        } catch (IOException ex) {
            this.logger.log(Level.WARNING, "", ex);
        }

        rowHeader.add(new LineNumberMargin(this.editor), "West");

        // Placed in the row header, the margins scroll vertically together with the editor.
        scrollPane.setRowHeaderView(rowHeader);

        JPanel buttonPanel = new JPanel(new MigLayout("ins 2, flowx", "[]push", "[]"));
        buttonPanel.setOpaque(false);

        Button beautifyButton = new Button("Beautify Script");
        beautifyButton.addActionListener(new BeautifyListener(this));

        // flowy stacks the components: the scroll pane takes the growing first row, and the button
        // panel takes a second row sized to its content.
        setLayout(new MigLayout("ins 0, flowy, gap 0", "[fill,grow]", "[fill,grow][]"));
        setOpaque(false);
        add(scrollPane, "grow");
        add(buttonPanel, "");
    }

    public final void loadScript(MidiMap midiMap) {

        // midiMap must not be null.
        if (midiMap.getScript() != null) {
            this.editor.setText(midiMap.getScript());
        } else {
            // A map without a script does not keep the previous map's script.
            this.editor.setText("");
        }
    }

    /**
     * Returns the editor's current text, including any edits made in the panel.
     */
    public final String getScriptText() {
        String scriptText = this.editor.getText();

        return scriptText;
    }
}
