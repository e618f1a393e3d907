package solvato;

import com.solvato.midi.MidiDevicePresetsEnum;
import com.solvato.midi.midi_learn.MidiDeviceManager;
import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.combobox.ListComboBoxModel;

/**
 * Settings for one MIDI slot: pick an input device and a mapping file, manage mapping files from a
 * popup menu, and show the config panel that class-based mappings supply.
 */
public final class MidiMappingPanel
extends JXPanel
{

	/*
	 * Internal variables
	 */

	private ChoiceBox deviceCombo;
	/**
	 * Package-private because the listeners in this package read and reselect its items.
	 */
	final JComboBox mappingCombo;
	private final TextLookup labels;
	final MappingPopupMenu popupMenu;
	private final JPanel contentPanel;
	private final WrappingLabel configLabel;
	private MidiMapEditor mapLoader;
	Logger log;
	private int slotIndex;
	MidiSettingsPanel actions;
	private MidiPreferences midiPrefs;
	private Button addButton;
	private Button removeButton;
	private JPanel configContainer;
	private MidiConfigPanel configPanel;
	JXHyperlink infoLink;

	/*
	 * Constructor
	 */

	public
	MidiMappingPanel(int slotIndex, MidiSettingsPanel actionListener)
	{
				
		log = Logger.getLogger(getClass().getName());
		midiPrefs = MidiPreferences.getInstance();
		
		// store actionListener
		this.slotIndex = slotIndex;
		this.actions = actionListener;

		// load string resources
		labels = TextLookup.getInstance();

		// create controls and put in layout
		WrappingLabel deviceLabel = new WrappingLabel(labels.getString("setup/control/midi/jlabel[@id='midi_device']/label"));
		deviceCombo = new ChoiceBox();
		WrappingLabel mappingLabel = new WrappingLabel(labels.getString("setup/control/midi/jlabel[@id='midi_mapping']/label"));
		mappingCombo = new MappingComboBox(this);
		mappingCombo.addItemListener( new MappingSelectionListener(this) );
		// The text is a single glyph drawn with buttonFont, so margin and icon gap are zeroed to
		// keep the button tight.
		Button menuButton = new Button("\uf013");
		menuButton.putClientProperty("JButton.buttonType", "gradient");
		menuButton.setMargin(new Insets(0,0,0,0));
		menuButton.setFont(UiColors.getInstance().buttonFont);
		menuButton.setIconTextGap(0);
		popupMenu = new MappingPopupMenu(this);
		// As component popup it also opens on the platform popup trigger; MenuButtonListener opens
		// it on a plain click.
		menuButton.setComponentPopupMenu(popupMenu);
		menuButton.addActionListener(new MenuButtonListener(this,menuButton));
		configLabel = new WrappingLabel(labels.getString("setup/control/midi/jlabel[@id='midi_configuration']/label"));
		configLabel.setVisible(false);
		Action websiteAction = new OpenControllerWebsiteAction(this);
		infoLink = new JXHyperlink(websiteAction);
		
		addButton = new Button("+ MIDI device");
		// The constructor text is replaced at once by a glyph in buttonFont.
		addButton.setText("\uf067");
		addButton.setFont(UiColors.getInstance().buttonFont);
		addButton.putClientProperty("JButton.buttonType", "gradient");
		addButton.addActionListener(new DeleteMappingListener(this));

		removeButton = new Button("\uf068");
		removeButton.putClientProperty("JButton.buttonType", "gradient");
		removeButton.setFont(UiColors.getInstance().buttonFont);
		removeButton.addActionListener(new DuplicateMappingListener(this,this));
		
		JPanel addRemoveHolder = new JPanel();
		// On macOS the two buttons overlap by 9 pixels; elsewhere they touch with no gap.
		if (PlatformCheck.isMac()) {
			addRemoveHolder.setLayout(new MigLayout("ins 0, gap 0","[]-9![]push","[]"));
		} else {
			addRemoveHolder.setLayout(new MigLayout("ins 0, gap 0","[]0![]push","[]"));
		}
		addRemoveHolder.setOpaque(false);
		addRemoveHolder.add(addButton,"");
		addRemoveHolder.add(removeButton,"");
		
		// config details
		configContainer = new JPanel();
		configContainer.setOpaque(false);
		configContainer.setBorder(PanelBorders.createBorder(configContainer));
		configContainer.setVisible(false);
		
		// panel layout
		contentPanel = new JPanel();
		contentPanel.setOpaque(false);
		// Columns: right-aligned labels, growing combos, then the menu button.
		contentPanel.setLayout(new MigLayout("insets 0, flowx", "[align right][fill,grow][]" , "[][top]"));		
		
		contentPanel.add(deviceLabel,"");
		contentPanel.add(deviceCombo,"grow");
		contentPanel.add(mappingLabel,"newline");
		contentPanel.add(mappingCombo,"grow");
		contentPanel.add(menuButton,"w pref!, h pref!");
		// Skipping the label column puts the link under the mapping combo, spanning combo and
		// button columns.
		contentPanel.add(infoLink,"newline, skip 1, spanx 2, left");

		contentPanel.add(configLabel,"newline, gaptop 20");
		contentPanel.add(configContainer,"left, grow, gaptop 20");
		
		// set title
		setSlotIndex(slotIndex);
		
		// outer panel
		setLayout(new MigLayout("flowy, gap 0, ins 0","[fill,grow]","[][]"));
		setOpaque(false);
		add(contentPanel,"");
		// The add/remove buttons sit below this slot's content panel.
		add(addRemoveHolder,"gapleft 10");
	}

	/*
	 * Delete the currently selected mapping file.
	 */

	
	public final void deleteSelected()
	{
		// get selected map
		MappingFile sel = (MappingFile) mappingCombo.getSelectedItem();

		// Needs a MappingFile selected; built-in maps are never deleted.
		if(sel.isBuiltIn())
			return;		// don't remove built-in maps

		// remove the file physically
		boolean success = FileUtils.deleteQuietly(sel.getFile());
		if(!success)
		{
			log.warning("Couldn't remove file "+sel.getFile());
			return;
		}

		// re-read directory
		reloadMappingList();
	}
	
	/*
	 * Edit current mapping file in integrated editor
	 */
	public final void editMapping(){

		// get selected map
		MappingFile sel = getSelectedMapping();
		// With no device selected, editing still goes ahead with a null device.
		MidiDeviceWrapper midiDevice = getSelectedDevice();
		MidiDevice midiDevice2;
		if(midiDevice==null) {
			midiDevice2 = null;
		} else {
			midiDevice2 = midiDevice.device;
		}

		// avoid overwriting built-in files: edit a copy instead
		if(sel!=null && sel.isBuiltIn()) {
			// duplicateMapping reloads the list and selects the copy, so the preferences saved
			// below and the editor both refer to the copy.
			sel = duplicateMapping();
		}

		// nothing to edit without a mapping
		if(sel==null) {
			log.info("no midi map selected");
			return;
		}

		// check XML type of mapping
		MidiDeviceObject test2 = MidiDeviceManager.getInstance().createMidiDeviceObject(midiDevice2,sel);
		if(test2==null) {
			test2 = new MidiDeviceObject(null,null);
			try {
				test2.loadMidiMapFile(sel);
			} catch (MidiMapException ex) {
				log.log(Level.WARNING,"",ex);
			}
			
			// Save the current device/mapping selection in Preferences:
			saveSettings();
		} else {
			
			// Save the current device/mapping selection in Preferences:
			saveSettings();

			// Update connected devices:
			MidiStartupManager mm = MidiStartupManager.getInstance();
			mm.initMidi();
		}
		
		// check if we have a mapping loader instance
		if(mapLoader==null) {
			
			// create new instance
			mapLoader = new MidiMapEditor();

			// register callback from loader dialog
			mapLoader.addChangeListener(new MappingLoadCallback(this));
		}

		// show dialog
		mapLoader.showForDevice(test2);
	}

	/*
	 * Return selected MIDI input device.
	 */

	private MidiDeviceWrapper getSelectedDevice()
	{
		// Null when the device combo is empty or nothing is selected.
		return (MidiDeviceWrapper) deviceCombo.getSelectedItem();
	}

	/*
	 * Return selected MIDI mapping.
	 */

	private MappingFile getSelectedMapping()
	{
		return (MappingFile) mappingCombo.getSelectedItem();
	}

	/*
	 * Read mapping files from disk and setup combo.
	 */

	final void reloadMappingList()
	{
		// combo not created yet
		if(mappingCombo==null) {
			return;
		}
		
		// read mapping files from disk
		ArrayList items = MidiMapManager.getInstance().getMidiMaps();
		
		// setup combo model
		ListComboBoxModel model = new ListComboBoxModel(items);
		// add "no MIDI" option
		items.add(0, new MappingFile());
		
		mappingCombo.setModel(model);
		// The renderer is set again along with each new model.
		mappingCombo.setRenderer(new MidiMapCellRenderer());
	}

	/*
	 * Creates a copy of the currently selected mapping.
	 */

	public final MappingFile duplicateMapping()
	{
		// get selected item
		Object selectedItem = mappingCombo.getSelectedItem();
		// Returns null with no selection or for non-file items such as presets.
		if(!(selectedItem instanceof MappingFile))
			return null;

		// copy file on disk
		MappingFile src = (MappingFile) selectedItem;
		MappingFile dst = MidiMapManager.getInstance().duplicateMidiMap(src);

		// refresh mapping list
		reloadMappingList();

		// set new item as selected item
		mappingCombo.setSelectedItem(dst);

		return dst;
	}

	/*
	 * Create a new entry in the mapping list
	 */

	public final void newMapping()
	{
		MappingFile file = MidiMapManager.getInstance().createUntitledMidiMap();

		reloadMappingList();

		// Selected by URL equality, then opened in the editor.
		mappingCombo.setSelectedItem(file);

		editMapping();
	}

	/*
	 * Import a mapping file (*.midimap).
	 */

	public final void importMapping()
	{
		FileChooserDialog chooser = new FileChooserDialog
		(
			MainFrame.instance,				// parent
			SystemPreferences.getInstance().getLastDirectory(),		// starting directory
			false,
			false
		);

		// setup dialog
		chooser.setDialogTitle(labels.getString("setup/control/midi/midi_learn/message[@id='fc_midimap_import']"));
		chooser.setFileFilters(new FileNameExtensionFilter[]
		{
			FileFilterType.MIDIMAP.filter
		});
		chooser.setAcceptAllFilterUsed(false);
		chooser.showOpenDialog();

		// copy selected file
		File srcFile = chooser.getSelectedFile();
		if(srcFile!=null)
		{
			// determine path of target file
			File mmum = new File(SystemPreferences.getInstance().getMidiMapUserDirectory(), srcFile.getName());

			// make copy of file
			boolean success = FileHelper.copyFile(srcFile, mmum);
			// If the copy fails the list is still reread, but the selection stays as it was.
			File dstFile = (success) ? mmum : null;

			// refresh mapping list
			reloadMappingList();
			if(dstFile!=null)
				mappingCombo.setSelectedItem(new MappingFile(dstFile));
		}
	}

	/*
	 * Export the selected mapping.
	 */

	public final void exportMapping()
	{
		Object selectedItem = mappingCombo.getSelectedItem();
		String defaultName = "";
		// Default name: resolved base name for files, device UMID for presets, otherwise empty.
		if(selectedItem instanceof MappingFile) { defaultName = MidiMapResolver.resolveFileName(((MappingFile) selectedItem).getName5()); }
		else if(selectedItem instanceof MidiDevicePresetsEnum) { defaultName = ((MidiDevicePresetsEnum) selectedItem).getDeviceUMID(); }

		FileChooserDialog chooser = new FileChooserDialog
		(
			MainFrame.instance,				// parent
			SystemPreferences.getInstance().getLastDirectory(),		// starting directory
			false,
			false
		);

		// setup dialog
		chooser.setDialogTitle(labels.getString("setup/control/midi/midi_learn/message[@id='fc_midimap_export']"));
		chooser.setFileFilters(new FileNameExtensionFilter[]
		{
			FileFilterType.XML.filter
		});
		chooser.setDefaultFileName(defaultName);
		chooser.showSaveDialog();

		// choose file
		File dstFile = chooser.getSelectedFile();
		// Null when the dialog is cancelled.
		if(dstFile==null) { return; }

		// check object type
		if(selectedItem instanceof MidiDevicePresetsEnum)
		{
			MidiDevicePresetsEnum mdpe = (MidiDevicePresetsEnum) mappingCombo.getSelectedItem();
			MidiMapManager.getInstance();
			new MidiPresetExporter();
			MidiPresetExporter.exportPreset(mdpe, dstFile);
		}
		else if(selectedItem instanceof MappingFile)
		{
			MappingFile src = (MappingFile) selectedItem;

			MidiMapManager.getInstance().exportMidiMap(src, dstFile);
		}
	}

	/*
	 * Refresh device listing.
	 */

	public final void refreshDevices()
	{
		// Combo positions follow the order of getInputDevices; the saved device index assumes that
		// order.
		ArrayList inputDevices = MidiManager.getInputDevices();
		ArrayList itemModel = new ArrayList(inputDevices.size());

		for(int i=0; i<inputDevices.size(); ++i)
		{
			// get next device
			MidiDevice midiDevice = (MidiDevice) inputDevices.get(i);

			// create wrapper object
			MidiDeviceWrapper wrapper = new MidiDeviceWrapper("");
			wrapper.device = midiDevice;

			// add to list model
			itemModel.add(wrapper);
		}

		// create combo model
		NamedItemComboModel comboModel = new NamedItemComboModel(itemModel);
		deviceCombo.setModel(comboModel);

		// select last used device
		int deviceIndex = midiPrefs.getMidiDeviceIndex(slotIndex);
		if(deviceIndex < deviceCombo.getItemCount())
			deviceCombo.setSelectedIndex(deviceIndex);

		// refresh mapping list
		reloadMappingList();
		// The reload has to come first so the index refers to the fresh list, with "no MIDI" at 0.
		int mappingIndex = midiPrefs.getMidiMappingIndex(slotIndex);
		if(mappingIndex < mappingCombo.getItemCount())
			mappingCombo.setSelectedIndex(mappingIndex);

		// read parameters from config
		if(configPanel!=null)
			configPanel.readState();
	}

	/*
	 * Save settings to the MIDI preferences
	 */
	public final void saveSettings()
	{
		// save selected device and mapping
		midiPrefs.setMidiDeviceIndex(slotIndex, deviceCombo.getSelectedIndex());
		// Both indexes are stored next to the device and URL saved below.
		midiPrefs.setMidiMappingIndex(slotIndex, mappingCombo.getSelectedIndex());

		// save midi device
		MidiDevice device=null;
		MidiDeviceWrapper wrapper = getSelectedDevice();
		if(wrapper!=null) device = wrapper.device;
		// A null device is stored when none is selected.
		midiPrefs.setMidiInputDevice(slotIndex, device);

		// save midi mapping
		URL url = null;
		MappingFile mapping = getSelectedMapping();

		if(mapping!=null)
			if(mapping.getUrl()!=null)
				url = mapping.getUrl();

		// The URL stays null for the "no MIDI" entry.
		midiPrefs.setMidiMappingXML(slotIndex, url);

		// save config parameters
		if(configPanel!=null)
			configPanel.apply();

		// show hint for pioneer controllers
		URL mappingXml = midiPrefs.getMidiMappingXML(slotIndex);
		// Checks the URL as stored in preferences; the hint appears on every save with that
		// mapping, including saves from editMapping.
		if((mappingXml != null)&&(mappingXml.getFile().contains("Pioneer-DDJ-SX")))
		{
			// get instance
			SetupDialog dialog = SetupDialog.getInstance();

			// show dialog
			HintDialog hint = new HintDialog(dialog.getFrame());
			hint.setVisible(true);
		}
	}

	/*
	 * Set slot index and update panel title
	 */

	public final void setSlotIndex(int index)
	{
		slotIndex = index;

		JPanel panel = contentPanel;
		// The title is 1-based: slot index 0 shows as 1.
		String slotLabel = String.valueOf(slotIndex+1);
		String borderLabel = labels.getString("setup/control/midi/jlabel[@id='midi_choice']/label") + " " + slotLabel;
		panel.setBorder(PanelBorders.createTitledBorder(borderLabel, this));
	}

	public final void setRemoveButtonVisible(boolean visible)
	{
		removeButton.setVisible(visible);
	}
	
	/*
	 * Update info link and configuration panel
	 */
	
	void updateInfo(MidiMap mm)
	{
		// default: no config values
		boolean hasConfig = false;
		
		// remove any existing panel
		if(configPanel!=null) {
			// The old panel is removed first, so at most one config panel is shown.
			configContainer.remove(configPanel);
			configContainer.revalidate();
			configPanel = null;
		}
		
		if(mm!=null) {
			
			// update infos
			infoLink.setName(mm.getInfo().getProductName());
			infoLink.setText(String.format("<html><div style='align:center;'>More information about: <b>%s</b></div></html>",mm.getInfo().getProductName()));

			// check config panel
			if(mm.getMidiClasses().getConfig()!=null) {
				try {
					// The class name comes from the mapping; it has to extend MidiConfigPanel and
					// have a no-arg constructor. Any failure is logged and the config stays
					// hidden.
					Class clazz = Class.forName(mm.getMidiClasses().getConfig());

					// no config class
					if(clazz==null) {
						return;
					}
					
					// create and add configuration panel
					MidiConfigPanel config = (MidiConfigPanel) clazz.newInstance();
					if(config!=null) {	
						config.init();
						// Editable only when FeatureFlags reports feature 4.
						config.setEnabled(FeatureFlags.hasFeature(4));
						configContainer.add(config,"grow");
						configContainer.revalidate();
						configPanel = config;
						
						hasConfig = true;
					}
				} catch(Exception ex) {
					log.log(Level.WARNING,"",ex);
				}
			}
		}

		// show/hide config labels
		configContainer.setVisible(hasConfig);
		configLabel.setVisible(hasConfig);
		
		// resize window
		Window w = SwingUtilities.getWindowAncestor(this);
		if(w!=null) {
			// Repacks the window so it fits the config area being shown or hidden.
			w.pack();
		}
	}
}
