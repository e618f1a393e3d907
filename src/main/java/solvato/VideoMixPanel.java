/*
 * Builds the video mix preferences panel. setupUI creates the check boxes, combo boxes, sliders
 * and lock radio buttons and hands each to a listener object that takes this panel. It groups them
 * into titled sections and lays them out through LayoutPanelsTask. refresh then loads the current
 * preference values and the visual and blurb lists into those controls, so it must run after
 * setupUI. The static helpers let listener classes apply or reload the visual and blurb selections
 * through the panel's package-visible fields.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.blurb.Blurb;
import com.solvato.widgets.video.visualization.Visual;

import java.util.logging.Level;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSlider;

import model.playernative.gotcha.GException;
import model.playernative.gotcha.Gotcha;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.combobox.ListComboBoxModel;

/**
 * Creates a GUI from which the visualization options can be managed.
 */
public final class VideoMixPanel extends BaseGuiPanel {
	/**
	 * This is the shared preferences instance. It seeds the controls, and listeners such as
	 * ContextSharingListener write to it through this field.
	 */
	final VideoMixPreferences preferences = VideoMixPreferences.getInstance();
	/**
	 * These fields are package-visible so the static helpers and listener classes can reach the
	 * controls.
	 */
	ChoiceBox blurbCombo, visualCombo;
	JSlider fpsSlider, memorySlider;
	JPanel visualPanel;
	JPanel blurbPanel;
	CheckBox visualCheckBox, blurbCheckBox;

	/**
	 * Builds the user interface for visualization of the mixer.
	 */
	protected final void setupUI( ) {
		CheckBox contextSharingCheck, blendingCheck, videoTilingCheck, beatModeCheck, crossFadeCheck, autoMixCheck;
		// The listener constructors take this reference and keep it so they can reach the panel's
		// fields.
		final VideoMixPanel owner = this;

		/* Context Sharing */
		contextSharingCheck = new CheckBox( PreferencesDialog.translate( "contextsharing" ), preferences.isContextSharing() );
		contextSharingCheck.setFocusable( true );
		contextSharingCheck.setOpaque( false );
		// The box is built with the stored value before its listener is attached, so that initial
		// state is not written back to the preferences.
		contextSharingCheck.addItemListener(
			new ContextSharingListener( owner, contextSharingCheck )
		);
		
		/* Blending */
		blendingCheck = new CheckBox( PreferencesDialog.translate( "blending" ), preferences.isBlendingEnabled() );
		blendingCheck.setOpaque( false );
		blendingCheck.addItemListener(
			new BlendingToggleListener( owner, blendingCheck )
		);

		/* Video tiling */
		videoTilingCheck = new CheckBox( PreferencesDialog.translate( "tiling" ), preferences.isVideoTilingEnabled() );
		videoTilingCheck.setOpaque( false );
		videoTilingCheck.addItemListener(
			new VideoTilingToggleListener( owner, videoTilingCheck )
		);

		/* Beat Effect */
		beatModeCheck = new CheckBox( PreferencesDialog.translate( "beateffect" ), preferences.isBeatEffectEnabled() );
		beatModeCheck.setOpaque( false );
		beatModeCheck.addItemListener(
			new BeatEffectToggleListener( owner, beatModeCheck )
		);

		/* Visualization Panel */
		visualCheckBox = new CheckBox();
		IconCache.getInstance().bind(
			visualCheckBox,
			"video/visualisation/jcheckbox[@id='enable_visualisation']"
		);
		visualCheckBox.setOpaque( false );
		visualCheckBox.addItemListener( new VisualizationToggleListener( owner ) );

		visualCombo = new ChoiceBox();
		visualCombo.setFocusable( true );
		// The selection is set before the item listener is added, so it does not reach
		// VisualSelectionListener.
		visualCombo.setSelectedItem( owner.preferences.getVisual() );
		visualCombo.addItemListener( new VisualSelectionListener( owner ) );

		final Button visualRefreshButton = new Button( "Refresh" );
		IconCache.getInstance().bindButton(
			visualRefreshButton,
			"general/jbutton[@id='refresh']"
		);
		visualRefreshButton.addActionListener( new RefreshActionListener( owner ) );

		this.visualPanel = new JPanel();
		visualPanel.setBorder( PanelBorders.titled( PreferencesDialog.translate( "visualisation/message[@id='title']" ), this.visualPanel ) );
		visualPanel.setLayout( new MigLayout( "ins 0", "[fill,grow][]", "[][]" ) );
		visualPanel.add( visualCheckBox, "spanx 2" );
		// wmin 10 lets the combo shrink to 10 pixels inside the growing first column, and the
		// refresh button keeps the second column.
		visualPanel.add( visualCombo, "grow,newline, wmin 10" );
		visualPanel.add( visualRefreshButton );

		/* Blurb Panel */
		blurbCheckBox = new CheckBox();
		IconCache.getInstance().bind(
			blurbCheckBox,
			"video/blurb/jcheckbox[@id='enable_blurb']"
		);
		blurbCheckBox.setFocusable( true );
		blurbCheckBox.setOpaque( false );
		blurbCheckBox.addItemListener( new BlurToggleListener( this ) );

		blurbCombo = new ChoiceBox();
		blurbCombo.setFocusable( true );
		// As with the visual combo, the stored blurb is selected before BlurbSelectionListener is
		// attached.
		blurbCombo.setSelectedItem( preferences.getBlurb() );
		blurbCombo.addItemListener( new BlurbSelectionListener( this ) );

		final Button blurbRefreshButton = new Button( "Refresh" );
		IconCache.getInstance().bindButton(
			blurbRefreshButton,
			"general/jbutton[@id='refresh']"
		);
		blurbRefreshButton.addActionListener( new ApplyActionListener( this ) );

		blurbPanel = new JPanel();
		blurbPanel.setBorder( PanelBorders.titled( PreferencesDialog.translate( "blurb/message[@id='title']" ), this.blurbPanel ) );
		blurbPanel.setLayout( new MigLayout( "ins 0", "[fill,grow][]", "[][]" ) );
		blurbPanel.add( blurbCheckBox, "spanx 2" );
		blurbPanel.add( blurbCombo, "grow,newline, wmin 10" );
		blurbPanel.add( blurbRefreshButton );


		/* Crossfader and Automix */
		crossFadeCheck = new CheckBox( PreferencesDialog.translate( "crossfader" ), !preferences.isCrossfaderLocked() );
		crossFadeCheck.setOpaque( false );

		autoMixCheck = new CheckBox( PreferencesDialog.translate( "automix" ), preferences.isAutoMixing() );
		// Automix is enabled only while the crossfader is unlocked. The crossfader listener is
		// built after this line because it receives both boxes.
		autoMixCheck.setEnabled( !preferences.isCrossfaderLocked() );
		autoMixCheck.setOpaque( false );
	
		crossFadeCheck.addItemListener(
			new CrossfaderLockListener(
				owner, crossFadeCheck, autoMixCheck
			)
		);
		autoMixCheck.addItemListener( new AutoMixingToggleListener( this, autoMixCheck ) );

		/* General panel */
		JPanel generalPanel = new JPanel( new MigLayout( "fillx, flowx, insets 0", "[fill, grow][]", "[]0!" ) );
		generalPanel.setBorder( PanelBorders.titled( PreferencesDialog.translate( "general" ), generalPanel ) );
		generalPanel.setOpaque( false );
		generalPanel.add( crossFadeCheck, "span 2,newline" );
		generalPanel.add( autoMixCheck, "span 2,newline" );
		generalPanel.add( blendingCheck, "span 2,newline" );
		generalPanel.add( contextSharingCheck, "span 2,newline" );
		generalPanel.add( videoTilingCheck, "span 2,newline" );
		generalPanel.add( beatModeCheck, "span 2,newline" );

		/* FPS slider panel */
		fpsSlider = new JSlider( 10, 60 );
		fpsSlider.setFocusable( true );
		fpsSlider.setOpaque( false );
		fpsSlider.setMajorTickSpacing( 5 );
		fpsSlider.setMinorTickSpacing( 1 );
		fpsSlider.setSnapToTicks( true );
		fpsSlider.setPaintTicks( true );
		fpsSlider.setPaintLabels( true );
		fpsSlider.addChangeListener( new MaxFpsSliderListener( this ) );

		JPanel fpsPanel = new JPanel( new MigLayout( "fillx, flowy, insets 0", "[fill, grow]", "[]0!" ) );
		fpsPanel.setBorder( PanelBorders.titled( PreferencesDialog.translate( "fps" ), generalPanel ) );
		fpsPanel.setOpaque( false );
		fpsPanel.add( fpsSlider );

		/* Memory slider panel */
		int minValue = 64;
		int maxValue = 128;
		try {
			minValue = ( int )Gotcha.GetGotchaSystemInstance().getMinimalVideoImageBufferSize();
			// The maximum is the JVM's currently free heap in megabytes plus the current video
			// buffer size. For example, 200 MB free and a buffer of 128 gives 328.
			maxValue = ( int )( Runtime.getRuntime().freeMemory() / 1024 / 1024 + Gotcha.GetGotchaSystemInstance().getVideoImageBufferSize() );
		} catch ( GException e1 ) {
			e1.printStackTrace();
		}
		this.memorySlider = new JSlider( minValue, maxValue );
		memorySlider.setFocusable( true );
		memorySlider.setOpaque( false );
		// Integer division gives a tenth of the range. For 64 to 128 that is 6, so labels fall at
		// 64, 70, 76 and so on.
		memorySlider.setMajorTickSpacing( ( ( maxValue - minValue ) / 10 ) );
		memorySlider.setMinorTickSpacing( 1 );
		memorySlider.setSnapToTicks( true );
		memorySlider.setPaintTicks( true );
		memorySlider.setPaintLabels( true );
		memorySlider.addChangeListener( new VideoBufferSliderListener( this ) );

		JPanel memoryPanel = new JPanel( new MigLayout( "fillx, flowy, insets 0", "[fill, grow]", "[]0!" ) );
		memoryPanel.setBorder( PanelBorders.titled( PreferencesDialog.translate( "memory" ), generalPanel ) );
		memoryPanel.setOpaque( false );
		memoryPanel.add( memorySlider );
		
		/* Lock Panel (lock modes: 0 off, 1 video, 2 blackout) */
		final MidiRadioButton lockOffButton = new MidiRadioButton( PreferencesDialog.translate( "lock/off" ), preferences.getLockMode() == 0 );
		final MidiRadioButton lockVideoButton = new MidiRadioButton( PreferencesDialog.translate( "lock/video" ), preferences.getLockMode() == 1 );
		final MidiRadioButton lockBlackoutButton = new MidiRadioButton( PreferencesDialog.translate( "lock/blackout" ), preferences.getLockMode() == 2 );

		lockOffButton.setFocusable( true );
		lockVideoButton.setFocusable( true );
		lockBlackoutButton.setFocusable( true );
		lockOffButton.setOpaque( false );
		lockVideoButton.setOpaque( false );
		lockBlackoutButton.setOpaque( false );

		final ButtonGroup lockButtonGroup = new ButtonGroup();
		lockButtonGroup.add( lockOffButton );
		lockButtonGroup.add( lockVideoButton );
		lockButtonGroup.add( lockBlackoutButton );

		// A single listener instance serves all three buttons.
		LockModeButtonListener lockListener = new LockModeButtonListener( this, lockVideoButton, lockBlackoutButton );
		lockOffButton.addActionListener( lockListener );
		lockVideoButton.addActionListener( lockListener );
		lockBlackoutButton.addActionListener( lockListener );		

		JPanel lockPanel = new JPanel( new MigLayout( "fillx, flowy, insets 0", "[fill, grow]", "[]0!" ) );
		lockPanel.setBorder( PanelBorders.titled( PreferencesDialog.translate( "lock/title" ), lockPanel ) );
		lockPanel.setOpaque( false );

		lockPanel.add( lockOffButton );
		lockPanel.add( lockVideoButton );
		lockPanel.add( lockBlackoutButton );
		
        try {
            // setupUI already runs on the event dispatch thread (BaseGuiPanel.initGUI), where the
            // layout task runs directly.
            new LayoutPanelsTask( this, generalPanel, fpsPanel, memoryPanel, lockPanel ).run();
        } catch ( Throwable t ) {
            // A layout error is logged here and does not leave setupUI.
            logger.log( Level.WARNING, "", t );
        }
	}

	/**
	 * Loads the preferences
	 */
	public final void refresh( ) {
		// The combo models are replaced on every call, so both lists match the loaders' current
		// contents.
		this.visualCheckBox.setSelected( this.preferences.isVisualizationEnabled() );
		this.visualCombo.setModel( new ListComboBoxModel( VisualLoader.getInstance().getAllVisuals() ) );
		this.blurbCheckBox.setSelected( this.preferences.isBlurbEnabled() );
		this.blurbCombo.setModel( new ListComboBoxModel( BlurbRepository.getInstance().getAllBlurbs() ) );
		this.fpsSlider.setValue( this.preferences.getMaximumFPS() );
		// JSlider clamps setValue to its range, so a stored size outside the queried bounds shows
		// at the nearest end. If that changes the value, the change listener fires.
		this.memorySlider.setValue( this.preferences.getMaximumVideoBuffer() );
	}

	/**
	 * Stores the visual chosen in the combo box and activates it.
	 */
	static void applySelectedVisual( final VideoMixPanel panel ) {
		// A null selection is cast and passed on as null to both the preferences and the
		// visualizer manager.
		final Visual selectedItem = ( Visual )panel.visualCombo.getSelectedItem();
		panel.preferences.setVisual( selectedItem );
		VisualizerManager.getInstance().setVisual( selectedItem );
	}

	/**
	 * Reloads the available visuals, keeping the selected index.
	 */
	static void reloadVisuals( final VideoMixPanel panel ) {
		// The selection is restored by position, not by item. Index 5 with 3 items selects index
		// 2. An empty list gives -1, which clears the selection.
		final int selectedIndex = panel.visualCombo.getSelectedIndex();
		panel.visualCombo.setModel( new ListComboBoxModel( VisualLoader.getInstance().getAllVisuals() ) );
		panel.visualCombo.setSelectedIndex( Math.min( selectedIndex, panel.visualCombo.getItemCount() - 1 ) );
	}

	/**
	 * Stores the blurb chosen in the combo box and shows it with the active track,
	 * or with demo text when no player is active.
	 */
	static void applySelectedBlurb( final VideoMixPanel panel ) {
		// The overlay is reset and then shown again, so the chosen blurb appears straight away.
		panel.preferences.setBlurb( ( Blurb )panel.blurbCombo.getSelectedItem() );
		BlurbOverlay.getInstance().reset();
		// The returned instance is discarded, and the call is made only for its effect before the
		// static lookup below.
		PlayerEventDispatcher.getInstance();
		final Player player = PlayerEventDispatcher.getActivePlayer( false );
		if ( player != null ) {
			BlurbOverlay.getInstance().show( player.track.getArtist(), player.track.getTitle() );
			return;
		}
		// With no active player, placeholder artist and title text is shown.
		BlurbOverlay.getInstance().show( "Demo Artist", "Demo Title" );
	}

	/**
	 * Reloads the available blurbs, keeping the selected index.
	 */
	static void reloadBlurbs( final VideoMixPanel panel ) {
		final int selectedIndex = panel.blurbCombo.getSelectedIndex();
		panel.blurbCombo.setModel( new ListComboBoxModel( BlurbRepository.getInstance().getAllBlurbs() ) );
		// This uses the same position-based clamp as reloadVisuals.
		panel.blurbCombo.setSelectedIndex( Math.min( selectedIndex, panel.blurbCombo.getItemCount() - 1 ) );
	}
}
