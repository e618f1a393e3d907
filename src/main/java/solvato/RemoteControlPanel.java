/*
 * Builds the remote control settings page: name and password fields, an enable toggle, and IP and
 * port labels. Settings are read from SystemPreferences at the end of construction, and
 * saveSettings writes them back. The toggle, both labels, the logger and the state field are
 * package-visible so RemoteControlToggleListener and the two UI update runnables can change them.
 * The state field records which of the four RemoteControlState phases the toggle is in.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Remote Control Panel
 *
 */
public final class RemoteControlPanel extends JPanel {
				private final PathField nameField;
				final WrappingLabel ipLabel;
				final WrappingLabel portLabel;
				private JPasswordField passwordField;
				StyledCheckBox enableButton;
				/**
				 * Read by the toggle listener to choose between starting and stopping; written by
				 * that listener and by the two UI update runnables.
				 */
				RemoteControlState state;
				Logger logger;
				
				/**
     * Creates the remote control panel
     */
				public RemoteControlPanel() {

				state = RemoteControlState.STATE_DEACTIVATED;

				logger = Logger.getLogger(this.getClass().getName());
				
        final WrappingLabel nameLabel;
				
				setOpaque(false);
				
				enableButton = new StyledCheckBox("Enable");
				
				// Replaces the placeholder "Enable" with the label for the starting state,
				// STATE_DEACTIVATED.
				enableButton.setText(RemoteControlState.STATE_DEACTIVATED.getLabel());
				
				enableButton.addActionListener(new RemoteControlToggleListener(this));

        nameLabel = new WrappingLabel("Name");
        IconCache.getInstance().setLabelText(nameLabel, "setup/control/remote_control/jlabel[@id='name']");
        
        final WrappingLabel passwordLabel;
        passwordLabel = new WrappingLabel("Password");
        IconCache.getInstance().setLabelText(passwordLabel, "setup/control/remote_control/jlabel[@id='password']");
        
        nameField = new PathField();
		// These lines run after the IconCache call on nameLabel, so prompt and caption copy
		// whatever text the label holds at that point.
		nameField.setPrompt(nameLabel.getText());
		nameField.setCaption(nameLabel.getText());
		nameField.setPromptVisible(true);
		
		passwordField = new SearchTextField();
		nameField.setPromptVisible(true);
		
		final WrappingLabel ipCaption;
		ipCaption = new WrappingLabel("IP");
		
		ipCaption.setFont(ipCaption.getFont().deriveFont(Font.BOLD));
		
		IconCache.getInstance().setLabelText(ipCaption, "setup/control/remote_control/jlabel[@id='ip']");
		
		final WrappingLabel portCaption;
		portCaption = new WrappingLabel("Port");
		
		portCaption.setFont(portCaption.getFont().deriveFont(Font.BOLD));
		
		IconCache.getInstance().setLabelText(portCaption, "setup/control/remote_control/jlabel[@id='port']");
		
		// Both start empty; ActivatedUiUpdate fills them and DeactivatedUiUpdate clears them
		// again.
		ipLabel = new WrappingLabel();
		portLabel = new WrappingLabel();


        final JLabel iconLabel;

        iconLabel = new JLabel();
        iconLabel.setIcon(IconLoader.loadIcon("/res/pics/remotecontrol/UM4-RemoteControl-77x150.png", true));
        
        final JXPanel remoteControlPanel;
		
		// flowy stacks each added component below the previous one in a single filling column.
		remoteControlPanel = new JXPanel(new MigLayout("ins 0,flowy,fill", "[fill,grow][]","[]0!"));
		
		remoteControlPanel.setOpaque(false);
		
		remoteControlPanel.setBorder(PanelBorders.createTitledBorder(IconCache.getInstance().getText("setup/control/remote_control/jlabel[@id='remote_control']/text"), remoteControlPanel));
		remoteControlPanel.add(nameLabel, "grow");
		remoteControlPanel.add(nameField, "grow,gapbottom 10");
		remoteControlPanel.add(passwordLabel, "grow");
		remoteControlPanel.add(passwordField, "grow,gapbottom 10");
		remoteControlPanel.add(enableButton, "grow 0");
		
		
		final JXPanel appDataPanel = new JXPanel(new MigLayout("ins 0,flowy,fill", "[fill,grow][]","[]0!"));
		
		appDataPanel.setOpaque(false);
		
		appDataPanel.setBorder(PanelBorders.createTitledBorder(IconCache.getInstance().getText("setup/control/remote_control/jlabel[@id='app_data']/text"), appDataPanel));
		appDataPanel.add(ipCaption, "grow");
		appDataPanel.add(ipLabel, "grow,gapbottom 10");
		
		appDataPanel.add(portCaption, "grow");
		appDataPanel.add(portLabel, "grow,gapbottom 10");


        // The push gaps on both sides centre three columns: the icon, then two boxes of at least
        // 250 px each, 10 px and 4 px apart; the row is centred vertically the same way.
        setLayout(new MigLayout("ins 0", "push[]10[250::,fill]4[250::,fill]push", "push[center]push"));
        
        add(iconLabel, "center, gaptop 18");
        add(remoteControlPanel, "center, top");
		add(appDataPanel, "center, top");
		
		// Runs last, once both fields and the toggle exist.
		loadSettings();
    }
    
		/**
		 * Copies name and password into the fields. Only an enabled preference touches the toggle,
		 * selecting it; a disabled one leaves the current selection as it is.
		 */
		public final void loadSettings() {
			nameField.setText(SystemPreferences.getInstance().getRemoteControlName());
			
			passwordField.setText(SystemPreferences.getInstance().getRemoteControlPassword());
			
			if (SystemPreferences.getInstance().isRemoteControlEnabled()) {
				enableButton.setSelected(true);
			}
		}
		
		/**
		 * The toggle listener calls this just before startAsync, so the stored name, password and
		 * enabled flag match the fields at that moment.
		 */
		public final void saveSettings() {

			SystemPreferences.getInstance().setRemoteControlEnabled(enableButton.isSelected());
			
			// getPassword returns a char array, which String.valueOf turns into the stored text.
			SystemPreferences.getInstance().setRemoteControlPassword(String.valueOf(passwordField.getPassword()));
			
			SystemPreferences.getInstance().setRemoteControlName(nameField.getText());
		}
}
