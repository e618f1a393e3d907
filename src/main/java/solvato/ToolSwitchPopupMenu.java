/*
 * Singleton popup menu of file-archive tools, filled from translated menu definitions, that adapts
 * its items to the running edition and forwards each chosen item to the FileArchivePanel given on
 * first creation. The constructor prepares the archive, fills the items, and disables and relabels
 * edition-limited ones. It also hides the index item unless the lucene test setting is on and
 * appends keyboard shortcuts. The menu is its own action listener: it hides itself, then
 * dispatches on the source component's name.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public final class ToolSwitchPopupMenu
  extends BaseMenu
  implements ActionListener
{
  /**
   * Set only by getInstance; later getInstance calls return it and ignore their controller
   * argument.
   */
  public static ToolSwitchPopupMenu instance = null;
  
  private FileArchivePanel controller;
  
  /**
   * Hint appended to the YouTube search item in editions that disable it.
   */
  private static String proHint = Translator.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
  /**
   * True for limited or demo editions; in that case the constructor disables the undock item.
   */
  private boolean proEdition = (FeatureFlags.isLimitedEdition()) || (FeatureFlags.isDemoEdition());
  
  public static ToolSwitchPopupMenu getInstance(FileArchivePanel controller)
  {
    if (instance == null)
      instance = new ToolSwitchPopupMenu(controller);
    return instance;
  }
  
  private ToolSwitchPopupMenu(FileArchivePanel controller) {
    Logger.getLogger(getClass().getName());
    
    this.controller = controller;
    controller.prepareArchive();
    
    Translator.getMenuTranslator().fillMenu("toolswitchpanel/popupmenu", this, this);
    
    JMenuItem menuItem;
    (menuItem = Translator.getMenuTranslator().getMenuItem(this, "search_in_youtube")).setVisible(true);
    if ((FeatureFlags.isStarterEdition()) || (FeatureFlags.isLimitedEdition()) || (FeatureFlags.isDemoEdition())) {
      menuItem.setEnabled(false);
      menuItem.setText(menuItem.getText() + proHint);
    } else {
      menuItem.setEnabled(true);
    }
    // Hidden unless test.fa.use_lucene is true; actionPerformed checks the same setting again
    // before indexing.
    if (!Settings.getBoolean("test.fa.use_lucene", false))
    {
      if ((menuItem = Translator.getMenuTranslator().getMenuItem(this, "index_fa")) != null)
      {
        menuItem.setVisible(false);
      }
    }
    // Below edition level 3, the normalize item is disabled and its label names the Professional
    // edition.
    if (!FeatureFlags.hasEditionLevel(3)) {
      setItemChecked("normalize_fa", false);
      if ((menuItem = Translator.getInstance().getMenuItem(this, "normalize_fa")) != null) {
        menuItem.setText(menuItem.getText() + " (SolvaTo Professional" + ")");
      }
    }
    // The BPM import stays enabled only outside free, home, limited and demo editions.
    setItemChecked("import_bpm_fa", (!FeatureFlags.isFreeEdition()) && 
      (!FeatureFlags.isHomeEdition()) && (
      (!FeatureFlags.isLimitedEdition()) && (!FeatureFlags.isDemoEdition())));
    
    // Below edition level 10, these five items are disabled and the two archive import and export
    // labels get a Basic edition suffix.
    if (!FeatureFlags.hasEditionLevel(10)) {
      setItemChecked("calc_bpm", false);
      setItemChecked("analyze", false);
      setItemChecked("import_um_fa", false);
      setItemChecked("import_um_fa_backup", false);
      setItemChecked("export_um_fa", false);
      if ((menuItem = Translator.getInstance().getMenuItem(this, "import_um_fa")) != null) {
        menuItem.setText(menuItem.getText() + " (>= " + "SolvaTo Basic" + ")");
      }
      if ((menuItem = Translator.getInstance().getMenuItem(this, "export_um_fa")) != null)
        menuItem.setText(menuItem.getText() + " (>= " + "SolvaTo Basic" + ")");
    }
    // Unselects a check box or toggle button invoker when the menu closes.
    addPopupMenuListener(new PopupUncheckListener(this));
    
    // append the keyboard shortcut to items that do not show one yet
    Component[] components;
    int count = (components = getComponents()).length; for (int index = 0; index < count; index++) { Component component;
      if (((component = components[index]) instanceof JMenuItem)) {
        JMenuItem item;
        // Any '(' counts as an existing suffix, so edition-labelled items get no shortcut; a
        // shortcut text Ctrl+F turns Search into Search (Ctrl+F). Shortcuts are looked up by
        // component name, the same name actionPerformed dispatches on.
        if ((item = (JMenuItem)component).getText().indexOf('(') < 0)
        {
          String shortcut;
          if (((shortcut = ActionManager.getInstance().getShortcutText(item.getName())) != null) && (shortcut.length() > 0)) {
            item.setText(item.getText().concat(" (".concat(shortcut).concat(")")));
          }
        } }
    }
    JMenuItem undockItem;
    if (this.proEdition) {
      undockItem = Translator.getInstance().getMenuItem(this, "undock");
      if (undockItem != null) {
        undockItem.setText(undockItem.getText());
      }
      
      setItemChecked("undock", false);
    }
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    Component source = (Component)event.getSource();
    String name = source.getName();
    // Hidden first, so the menu is closed even if the action opens a dialog or throws.
    setVisible(false);
    
    // Names are the component names the menu translator assigns; an unknown name does nothing.
    if (name.equals("import_um_fa")) {
      this.controller.importArchive();
    }
    if (name.equals("import_um_fa_backup")) {
      this.controller.importArchiveBackup();
      return;
    }
    if (name.equals("import_itunes")) {
      this.controller.importItunes(true);
      return;
    }
    if (name.equals("import_from_ipod")) {
      IpodImportDialog.getInstance().setVisible(true);
      return;
    }
    
    if (name.equals("import_bpm_fa")) {
      this.controller.importBpm();
      return;
    }
    
    if (name.equals("export_um_fa")) {
      this.controller.exportArchive();
      return;
    }
    
    if (name.equals("backup_um_fa")) {
      this.controller.backupArchive();
      return;
    }
    
    if (name.equals("export_um_fa_csv")) {
      this.controller.exportArchiveCsv();
      return;
    }
    
    // The iTunes export item is accepted but triggers nothing.
    if (name.equals("export_itunes")) {
      return;
    }
    
    if (name.equals("clear")) {
      this.controller.clearArchive();
      return;
    }
    if (name.equals("search")) {
      this.controller.showSearch();
      return;
    }
    if (name.equals("search_in_youtube")) {
      this.controller.searchInYoutube();
      return;
    }
    if (name.equals("check_consistency")) {
      this.controller.checkConsistency();
      return;
    }
    
    if ("reset_hits".equals(name)) {
      this.controller.resetHits();
      return;
    }
    if ("statistics".equals(name)) {
      this.controller.showStatistics();
      return;
    }
    if ("analyze".equals(name)) {
      this.controller.analyze();
      return;
    }
    if ("calc_bpm".equals(name)) {
      this.controller.calculateBpm();
      return;
    }
    if ("read_id3tags".equals(name)) {
      this.controller.readId3Tags();
      return;
    }
    
    // Undock acts on the main frame's content panel instead of the controller.
    if ("undock".equals(name)) {
      MainFrame.getInstance().getContentPanel().setUndocked(true);
      return;
    }
    
    if ("sync_fa".equals(name)) {
      this.controller.syncArchive();
      return;
    }
    if ("index_fa".equals(name)) {
      if (Settings.getBoolean("test.fa.use_lucene", false)) {
        this.controller.indexArchive();
      }
    }
  }
  
  /**
   * Despite its name, this enables or disables the named item through the translator.
   */
  private void setItemChecked(String itemName, boolean enabled) {
    Translator.getInstance().setMenuItemEnabled(this, itemName, enabled);
  }
}
