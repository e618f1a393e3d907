/*
 * Sortable table of skins, backed by a SkinTableModel and owned by a SkinningPanel. Selection
 * changes go through updateSelection to the panel's details view and apply button. Double clicks
 * apply the skin, and rows are bolded by the renderer or grayed by the highlighter. reload runs on
 * a worker thread and hands the table refresh to the event thread.
 */
package solvato;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.decorator.Highlighter;

public final class SkinTable extends SortableTable {
	
	SkinTableModel model;
	
	private Logger logger = Logger.getLogger(getClass().getName());

	SkinningPanel owner;
	

	public SkinTable(SkinningPanel owner) {
		Startup.init();
		this.owner = owner;
		
		setFocusable(true);
		
		model = new SkinTableModel();
		setModel(model);
		setDefaultRenderer(Object.class, new SkinCellRenderer(this));
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		getSelectionModel().addListSelectionListener(new SkinSelectionListener(this));
		addMouseListener(new SkinDoubleClickListener(this));
		setSortable(true);
		setColumnControlVisible(true);
		setHighlighters(new Highlighter[]{new UnavailableSkinHighlighter(this)});
		Translator.initialize();
	    JTableHeader header = getTableHeader();
	    header.setReorderingAllowed(true);
	    
		MixerUtils.bindEnterKey(this, 10);
	}
	
	/**
	 * Takes a model row index, not a view index.
	 */
	public final SkinFile getSkin(int row) {
		return model.getSkin(row);
	}
	
	/**
	 * getSelectedModelRow gives -1 when nothing is selected, and the model maps -1 to null.
	 */
	public final SkinFile getSelectedSkin() {
		return model.getSkin(getSelectedModelRow());
	}
	
	/**
	 * A skin that is not in the model falls back to selecting the first row in view order.
	 */
	public final void selectSkin(SkinFile skin) {
		int index = model.indexOfSkin(skin);
		if (index != -1)
			selectRow(convertRowIndexToView(index));
		else
			((BaseTable) (this)).selectRow(0);
	}
	
	
	public final void updateSelection() {
		
		SkinFile selectedSkin = getSelectedSkin();
		if (selectedSkin == null)
			return;
		
		// Skips the update when the owner already holds the same skin, so repeated events for one
		// row do nothing. The apply button follows whether the skin now selected in the table is
		// available.
		if (!selectedSkin.equals(owner.getSelectedSkin())) {
			
			owner.getApplyButton().setEnabled(owner.canApplySelectedSkin());
			owner.setSelectedSkin(selectedSkin);
			owner.showSkinDetails(selectedSkin);
		}
		
	}
	
	public final boolean deleteSelectedSkin() {
		
		SkinFile skinFile = getSelectedSkin();
		if (skinFile == null)
			return false;
		
		File skin = skinFile.file;
		if (skin == null)
			return false;
		
		boolean deleted;
		if (deleted = skin.delete())
			return true;
		
		logger.info("Failed deleting skin " + skin.getAbsolutePath());
		
		return deleted;
	}
	
	/**
	 * Must be called off the event thread, because SwingUtilities.invokeAndWait throws an Error
	 * when called on it; ReloadSkinsTask calls it from doInBackground. Interrupts and refresh
	 * failures are only logged.
	 */
	public final void reload() {
		
		model.loadSkins();
		
		
		TableRefresher refresher = new TableRefresher(this);
		try {
			SwingUtilities.invokeAndWait(refresher);
		} catch (InterruptedException ex) {
			logger.log(Level.WARNING, "", ex);
		} catch (InvocationTargetException ex) {
			logger.log(Level.WARNING, "", ex);
		}
	}
}
