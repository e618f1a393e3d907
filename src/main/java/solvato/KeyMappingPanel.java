/*
 * Settings page for editing action shortcuts. setupUI builds a sortable KeyMappingTable plus
 * learn, no-shortcut, reset, import and export buttons, each wired to a listener that holds this
 * panel and reads its package-visible fields. Edits stay in the table model's cloned mapping until
 * applyChanges saves it to ActionManager and refreshes the shortcut displays in the archive table
 * and the overlay. The keymapping nav button made in createSubnavi shows the content card.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyAdapter;
import java.util.logging.Logger;

import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * This panel is used to (re)define the keys used to trigger actions.
 */
public final class KeyMappingPanel 
	extends SettingsPage {
	
	CardPanel contentPanel;
	
	/**
	 * Package-visible so the listeners can read the selection and reach the table model.
	 */
	KeyMappingTable keyTable;
	
	IconToggleButton learnButton;
	
	/**
	 * Shared KeyCaptureAdapter that LearnModeListener attaches to and detaches from this panel,
	 * the learn button and the table.
	 */
	KeyAdapter keyCaptureListener;
	
	private ActionButton noShortcutButton;
	
	private NavButton keymappingButton;
	
	private Translator translator;
	
	/**
	 * Default constructor.
	 */
	public KeyMappingPanel() {
		super();
		Logger.getLogger(this.getClass().getName());
		translator = Translator.getInstance();
	}

	/**
	 * Assigns keymappingButton, which the end of setupUI clicks to show the content card.
	 */
	protected ButtonGroupPanel createSubnavi() {
		keymappingButton = new NavButton("keymapping", translator.getText("setup/keymap/l_keymapping"));
		keymappingButton.addActionListener(new ShowKeyMappingListener(this));
		ButtonGroupPanel navi = super.createSubnavi();
		navi.addItem(keymappingButton);
		return navi;
	}
	

	protected void setupUI() {
		super.setupUI();
		
		// Components are built only on the first call; later calls just show the content card
		// again.
		if (contentPanel == null) {
		  contentPanel = new CardPanel(this);
		  
		  keyTable = new KeyMappingTable();
		  keyCaptureListener = new KeyCaptureAdapter(this);
		  
		  learnButton = new IconToggleButton();
		  translator.localize(learnButton, "setup/keymap/jbutton[@id='learn']");
		  learnButton.addItemListener(new LearnModeListener(this));
		  learnButton.setFont(UIManager.getFont("Button.font"));
		  
		  noShortcutButton = new ActionButton("No Shortcut");
		  translator.localize(noShortcutButton, "setup/keymap/jbutton[@id='no_shortcut']");
		  noShortcutButton.addActionListener(new NoShortcutListener(this));
		  
		  ActionButton resetButton = new ActionButton();
		  translator.localize(resetButton, "setup/keymap/jbutton[@id='reset']");
		  resetButton.addActionListener(new ResetMappingListener(this));
		  
		  ActionButton importButton = new ActionButton();
		  translator.localize(importButton, "setup/keymap/jbutton[@id='import']");
		  importButton.addActionListener(new ImportMappingListener(this));
		  
		  ActionButton exportButton = new ActionButton();
		  translator.localize(exportButton, "setup/keymap/jbutton[@id='export']");
		  exportButton.addActionListener(new ExportMappingListener(this));
		  
		  // Three columns with the last pushed to the right edge; the table row grows to fill the
		  // height, followed by two button rows.
		  contentPanel.setLayout(new MigLayout("insets 0 0 0 0",
				  "[fill][fill]push[fill]", "[fill,grow][][]"));
		  DualScrollPane scrollPane = new DualScrollPane(keyTable);
		  contentPanel.add(scrollPane, "cell 0 0, span 3 0,grow");
		  contentPanel.add(learnButton, "cell 0 1, span 2 0");
		  contentPanel.add(resetButton, "cell 0 2");
		  contentPanel.add(noShortcutButton, "cell 1 2");
		  contentPanel.add(importButton, "cell 2 1");
		  contentPanel.add(exportButton, "cell 2 2");
		  
		  // The whole key mapping area is enabled only when feature flag 4 is on.
		  contentPanel.setEnabled(FeatureFlags.isEnabled(4));
		}
		
		// The click runs ShowKeyMappingListener, which makes contentPanel the visible card.
		keymappingButton.doClick();
	}
	
	
	/**
	 * Leaves learn mode, hands the edited mapping to ActionManager and installs its input map,
	 * then updates the archive table's shortcuts and the overlay if one exists. refreshShortcuts
	 * is called with true before the overlay refresh and with false after it. Always returns
	 * false.
	 */
	public boolean applyChanges() {
		if (learnButton != null) {
			learnButton.setSelected(false);
		}
		if (keyTable != null) {
			keyTable.getKeyMappingModel().saveMapping();
		}
		FileArchiveTablePanel tablePanel = FileArchivePanel.getInstance().tablePanel;
		tablePanel.table.updateShortcuts();
		SystemPreferences.refreshShortcuts(true);
		final ShortcutOverlayPanel overlay = MainFrame.getInstance().getShortcutOverlay();
  	if (overlay != null)
  		overlay.refresh();
		SystemPreferences.refreshShortcuts(false);
		return false;
	}

	public void cancelChanges() {
		// Only leaves learn mode; edits stay in the table model until reloadMappings or
		// applyChanges.
		learnButton.setSelected(false);
	}

	public void readState() {
	}
	
	
	final KeyMappingTableModel getTableModel() {
		  // Casts the table's current model, which the KeyMappingTable constructor sets to its
		  // KeyMappingTableModel.
		  return (KeyMappingTableModel)keyTable.getModel();
	}

	@Override
	public void showIt() {
	}
	
}
