/*
 * Rescans the current directory of a RecentFolderChooser; the chooser binds this action to F5
 * under the name refresh while focus is inside it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction extends AbstractAction {
  private RecentFolderChooser chooser;

  /*
   * Constructor
   */
  RefreshAction( RecentFolderChooser chooser ) {
    super( );
    this.chooser = chooser;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    chooser.rescanCurrentDirectory( );
  }
}
