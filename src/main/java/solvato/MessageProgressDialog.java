/*
 * A progress dialog for a SwingWorker, with a wrapped message, an indeterminate bar and a cancel
 * button stacked in one column. Both constructors store the title and message before calling
 * showDialog.
 */
package solvato;

import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

public class MessageProgressDialog 
  extends ProgressDialog
{
  private String title;
  private String message;
  
  public MessageProgressDialog(SwingWorker worker, String title, String message)
  {
    super(worker);
    this.title = title;
    this.message = message;
    showDialog();
  }
  
  public MessageProgressDialog(SwingWorker worker, Window parent, String title, String message) {
    super(worker, parent);
    this.title = title;
    this.message = message;
    showDialog();
  }
  
  @Override
  protected final void buildUi()
  {
    setTitle(this.title);
    
    // One column; rows 0, 2 and 4 hold the message, bar and button, and rows 1 and 3 are 20-pixel
    // gaps between them.
    TableLayout layout = new TableLayout(new double[][] { { -1.0D }, { -2.0D, 20.0D, -2.0D, 20.0D, -2.0D, -1.0D } });
    JPanel panel = new JPanel();
    panel.setLayout(layout);
    
    panel.add(new WrappingLabel(this.message), "0,0");
    this.progressBar = new JProgressBar(SwingConstants.HORIZONTAL);
    this.progressBar.setIndeterminate(true);
    
    panel.add(this.progressBar, "0,2");
    
    ActionButton cancelButton = new ActionButton();
    TextLookup.getInstance().configureButton(cancelButton, "general/jbutton[@id='cancel']");
    
    // The listener gets this dialog, so cancelling acts on this dialog and its worker.
    cancelButton.addActionListener(new ProgressDialogCancelListener(this));
    panel.add(cancelButton, "0,4");
    
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    
    add(panel);
    // Sizes the dialog to the panel's preferred size, including the 10-pixel border.
    pack();
  }
  
  @Override
  public void cancel() {}
  
  @Override
  public void ok() {}
}
