/*
 * Dialog panel for choosing a clock style with a live preview. createContentPanel builds the combo
 * box, and buildContent selects the saved style and remembers it. Each change of selection
 * restyles the widget's clock display at once through the item listener. OK stores the chosen
 * style in preferences and applies it, while cancel puts back the style remembered in
 * buildContent.
 */
package solvato;

import java.awt.Color;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

final class ClockStyleDialog extends ConfigDialogPanel 
{

	ChoiceBox styleCombo;
	private ClockType selectedStyle;
	final ClockWidget clockWidget;
	
	@Override
	protected final void buildContent() 
	{
		styleCombo.setSelectedItem(preferences.getGeneralClocktype());
		// The saved style is kept so onCancel can undo whatever the item listener previewed while
		// the dialog was open.
		selectedStyle = preferences.getGeneralClocktype();
		
		if (PlatformCheck.isDarkTheme()) {
			buttonPanel.setVisible(false);
		}
	}
	
	 public ClockStyleDialog(ClockWidget clockWidget) {
		 super();
		 this.clockWidget = clockWidget;
		 // listens once the widget is known: the superclass constructor already selects the saved style
		 styleCombo.addItemListener(new ClockStyleItemListener(this));
	 }

	@Override
	protected final void onCancel() {
		// Reverts the live preview; preferences were never touched, so nothing else needs undoing.
		clockWidget.clockDisplay.setStyle(selectedStyle);
	}

	@Override
	public final JPanel createContentPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		if (PlatformCheck.isDarkTheme())
			panel.setBorder( PanelBorders.titled("Clock Style", panel, Color.white) );
		else
			panel.setBorder( PanelBorders.titled("Clock Style", panel) );
		styleCombo = new ClockStyleComboBox(this, ClockType.getAll());
		panel.setLayout( new MigLayout("insets 0 0 0 0,flowy","fill,grow","") );
		panel.add(styleCombo);
		return panel;
	}

	@Override
	protected final void apply() {
	}

	@Override
	protected final void onOk() {
		// The cast holds because the combo box is filled only from ClockType.getAll().
		ClockType selectedItem = (ClockType) styleCombo.getSelectedItem();
		preferences.setGeneralClocktype(selectedItem);
		clockWidget.clockDisplay.setStyle(selectedItem);
	}

}
