package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the ID3 tag editor for the tracks selected in the file archive.
 */
final class EditId3TagsAction extends AbstractAction {

  EditId3TagsAction( PlayerKeyBindings controller ) {
    super( );
  }

  @Override
  public final void actionPerformed( ActionEvent event ) {
    FileArchivePanel.getInstance( ).showEditId3Tags( false );
  }
}
