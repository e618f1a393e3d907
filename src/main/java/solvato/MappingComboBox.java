/*
 * Combo box that installs CustomComboBoxUI on Macs each time the look and feel refreshes.
 */
package solvato;

import javax.swing.JComboBox;

final class MappingComboBox extends JComboBox{
	
	MappingComboBox(MidiMappingPanel parent)
	{
		super();
	}
	
	@Override
    public final void updateUI(){
		
		super.updateUI();
		
		if(PlatformCheck.isMac())
			setUI(new CustomComboBoxUI());
    }
	
}
