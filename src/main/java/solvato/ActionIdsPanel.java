/*
 * Builds a panel that lists, under a bold header, one collapsible task pane per action target.
 * Each pane shows that target's actions as HTML, with each action's ID as a link. Clicking an ID
 * reaches ActionLinkListener, which looks the action up by that ID and calls notifyListeners, so
 * every listener added through addSelectionListener receives the chosen action. The panes sit in a
 * borderless container inside a scroll pane, and the panel and container share one background
 * painter.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.UMActionsEnum_New;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkListener;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;

public class ActionIdsPanel extends JXPanel
{
  /**
   * Replaced in the constructor by a TaskPaneContainerNoBorder before any pane is added.
   */
  private TaskPaneContainer taskContainer = new TaskPaneContainer();;

  /**
   * Holds ActionIdListener objects; notifyListeners calls them in the order they were added, and a
   * listener added twice is called twice.
   */
  ArrayList selectionListeners = new ArrayList();

  public ActionIdsPanel()
  {
    this("Action IDs", UMActionsEnum_New.getUsedUMActionTargets());
  }

  public ActionIdsPanel(String title, Set targetsToDisplay)
  {
    // flowy stacks the header above the scroller; the single column starts after a 10px gap and
    // fills the width, and the second row takes all spare height.
    super(new MigLayout("flowy, ins 0", "10[fill,grow]", "5[][fill,grow]"));

    this.setBackground(UiColors.panelBackground);
    BackgroundPainter bgp = new BackgroundPainter();
    this.setBackgroundPainter(bgp);

    taskContainer = new TaskPaneContainerNoBorder(this);
    taskContainer.setBackgroundPainter(bgp);

    // Task panes appear in the set's iteration order.
    for (Iterator iter = targetsToDisplay.iterator(); iter.hasNext(); )
    {
      ActionTarget target = (ActionTarget) iter.next();
      ActionIdsTaskPane targetPane = new ActionIdsTaskPane(taskContainer);
      targetPane.setTitle(target.getTitle());
      JComponent targetGui = buildTargetPane(target);
      targetPane.add(targetGui);
      taskContainer.addTaskPane(targetPane);
    }

    DualScrollPane scroller = new DualScrollPane(taskContainer);
    scroller.setBorder(null);
    WrappingLabel headerLabel = new WrappingLabel(title);
    headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
    headerLabel.setHorizontalAlignment(SwingConstants.CENTER);

    this.add(headerLabel, "center");
    this.add(scroller, "grow");
    this.setBorder(PanelBorders.createBorder(scroller));
  }

  protected JComponent buildTargetPane(ActionTarget target)
  {
    JXEditorPane idPane = new JXEditorPane();
    idPane.setContentType("text/html");
    idPane.setOpaque(false);
    idPane.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 2));
    idPane.setEditable(false);

    HyperlinkListener idListener = new ActionLinkListener(this);
    idPane.addHyperlinkListener(idListener);

    String fontFamily = "Arial,sans-serif";
    String fontSizeString = "10px";
    // The link href is the action ID itself, which ActionLinkListener reads back through
    // getDescription; e.g. text Play with ID 7 gives a line Play (ID: 7) whose link points to 7.
    String elementFormatString = "<div><div>%s</div> <span class=\"id\">(ID: <a href=\"%s\">%s</a>)</span></div>";

    // A target with no actions leaves the body empty.
    String txt = "";
    ArrayList actions = UMActionsEnum_New.getActionsByTarget(target);

    for (Iterator iter = actions.iterator(); iter.hasNext(); )
    {
      UMActionsEnum_New a = (UMActionsEnum_New) iter.next();
      String elementTxt = String.format(elementFormatString, a.getText(), a.getId(), a.getId());
      txt = txt.concat(elementTxt);
    }

    String htmlFmtString = "<html><style>div{font-family: %s;font-size: %s;margin: %s;} a{color: #777777}</style><body>%s</body></html>";
    String fullHtmlString = String.format(htmlFmtString, fontFamily, fontSizeString, "2px 0 2px 0", txt);

    idPane.setText(fullHtmlString);

    return idPane;
  }

  public final void addSelectionListener(ActionIdListener l)
  {
    selectionListeners.add(l);
  }

  /**
   * Called by ActionLinkListener with its owner panel; each registered listener gets the looked-up
   * action in turn.
   */
  static void notifyListeners(ActionIdsPanel panel, UMActionsEnum_New action)
  {
    for (Iterator iter = panel.selectionListeners.iterator(); iter.hasNext(); )
    {
      ActionIdListener l = (ActionIdListener) iter.next();
      l.onActionChosen(action);
    }
  }

}
