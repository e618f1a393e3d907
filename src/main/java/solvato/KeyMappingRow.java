/*
 * Holds one table row: an action name and its shortcut, which is null once the shortcut has been
 * removed.
 */
package solvato;

import javax.swing.KeyStroke;

public final class KeyMappingRow {
  
  String actionName;
  KeyStroke keyStroke;
  
	public KeyMappingRow(String name, KeyStroke ks) {
    actionName = name;
    keyStroke = ks;
  }
  
	public KeyMappingRow() {}
}
