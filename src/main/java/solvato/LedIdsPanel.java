/*
 * Builds a read-only HTML list with one link per LEDComponentsEnum constant, whose href and text
 * are both the constant's id. Clicks reach a LedLinkListener that holds this panel, and
 * notifyListeners passes the chosen LED to every registered listener in the order they were added.
 */
package solvato;

import com.solvato.midi.midi_learn.LEDComponentsEnum;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;

/**
 * Lists the LED ids of the MIDI map output part, the sibling of ActionIdsPanel. A click on an id
 * tells the selection listeners.
 */
public class LedIdsPanel extends JXPanel
{
  /**
   * Raw list that holds only LedIdListener objects. A listener added twice is told twice, and none
   * can be removed.
   */
  ArrayList selectionListeners = new ArrayList();

  public LedIdsPanel()
  {
    super(new MigLayout("flowy, ins 0", "10[fill,grow]", "5[][fill,grow]"));
    this.setBackground(UiColors.panelBackground);
    JXEditorPane idPane = new JXEditorPane();
    idPane.setContentType("text/html");
    idPane.setOpaque(false);
    idPane.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 2));
    idPane.setEditable(false);
    // The link listener gets the panel, and each link's href carries the LED id for it to resolve.
    idPane.addHyperlinkListener(new LedLinkListener(this));
    String txt = "";
    for (LEDComponentsEnum led : LEDComponentsEnum.values())
    {
      txt = txt.concat(String.format("<div><a href=\"%s\">%s</a></div>", led.getId(), led.getId()));
    }
    idPane.setText("<html><style>div{font-family: Arial,sans-serif;font-size: 10px;margin: 2px 0 2px 0;} a{color: #777777}</style><body>" + txt + "</body></html>");
    DualScrollPane scroller = new DualScrollPane(idPane);
    scroller.setBorder(null);
    WrappingLabel headerLabel = new WrappingLabel("LED IDs");
    headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
    headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.add(headerLabel, "center");
    this.add(scroller, "grow");
  }

  public final void addSelectionListener(LedIdListener l)
  {
    selectionListeners.add(l);
  }

  /**
   * This is static and takes the panel, so the link listener can notify without holding a listener
   * list of its own.
   */
  static void notifyListeners(LedIdsPanel panel, LEDComponentsEnum led)
  {
    for (Iterator iter = panel.selectionListeners.iterator(); iter.hasNext(); )
    {
      ((LedIdListener) iter.next()).onLedChosen(led);
    }
  }
}
