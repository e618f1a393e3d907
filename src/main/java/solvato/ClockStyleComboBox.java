/*
 * Choice box of clock styles; each UI refresh installs a dark combo box UI under a dark theme and
 * the default UI otherwise.
 */
package solvato;

final class ClockStyleComboBox extends ChoiceBox 
{
	
  ClockStyleComboBox(ClockStyleDialog clockStyleDialog, Object[] items) {
         		super(items);
  }

	@Override
       public final void updateUI() {
              	if (PlatformCheck.isDarkTheme())
              		setUI(new DarkComboBoxUI());
              	else
              		super.updateUI();
        }
           
};
