/*
 * Transparent panel holding a player's pitch controls and its two pitch sliders in one MigLayout.
 * It registers with SystemPreferences and rebuilds the slider placement whenever the
 * gui.pitchslidermode preference changes, so the slider order follows that setting. Skin updates
 * rerun the same step. Each time, the sliders are detached from their current parent and appended
 * after the fixed controls.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class PitchPanel extends JPanel implements PreferenceChangeListener
{

    public PitchPanel(SoundPlayerPanel soundplayerpanel)
    {
        super();
        skinManager = SkinManager.getInstance();
        this.soundplayerpanel = soundplayerpanel;
        setOpaque(false);
        preferences = SystemPreferences.getInstance();
        preferences.addPreferencesChangeListener(this);
        migLayout = new MigLayout("insets 0 0 0 0", "", "");
        setLayout(migLayout);
        add(soundplayerpanel.firstPitchControl, soundplayerpanel.firstPitchControl.getConstraints());
        add(soundplayerpanel.secondPitchControl, soundplayerpanel.secondPitchControl.getComponentparams());
        add(soundplayerpanel.pitchComponent, "");
        add(soundplayerpanel.thirdPitchControl, soundplayerpanel.thirdPitchControl.getComponentparams());
        add(soundplayerpanel.fourthPitchControl, soundplayerpanel.fourthPitchControl.getComponentparams());
        add(soundplayerpanel.fifthPitchControl, soundplayerpanel.fifthPitchControl.getComponentparams());

        // Appends the sliders last, after the fixed pitch controls.
        refreshLayout();
    }

    /**
     * Re-adds both pitch sliders; their constraints are swapped unless the slider mode is 1.
     */
    public final void refreshLayout()
    {
        // Detaching each slider first lets refreshLayout run repeatedly, re-adding both in the
        // order chosen below.
        if(soundplayerpanel.mainPitchSlider.getParent() != null)
        {
            soundplayerpanel.mainPitchSlider.getParent().remove(soundplayerpanel.mainPitchSlider);
        }
        if(soundplayerpanel.alternatePitchSlider.getParent() != null)
        {
            soundplayerpanel.alternatePitchSlider.getParent().remove(soundplayerpanel.alternatePitchSlider);
        }
        // With mode 1 each slider keeps its own constraints; with any other mode, for example 0,
        // the main slider takes the alternate slider's constraints and the reverse.
        if(preferences.getPitchSliderMode() == 1)
        {
            add(soundplayerpanel.mainPitchSlider, soundplayerpanel.mainPitchSlider.getComponentparams());
            add(soundplayerpanel.alternatePitchSlider, soundplayerpanel.alternatePitchSlider.getComponentparams());
        } else
        {
            add(soundplayerpanel.mainPitchSlider, soundplayerpanel.alternatePitchSlider.getComponentparams());
            add(soundplayerpanel.alternatePitchSlider, soundplayerpanel.mainPitchSlider.getComponentparams());
        }
        // Adding and removing children does not by itself lay the panel out again; revalidate
        // schedules that.
        revalidate();
    }

    public final void updateUI()
    {
        super.updateUI();
        // The JPanel constructor calls updateUI before skinManager, preferences and the owner are
        // set; the guard keeps skinning and refreshLayout from running then, while super.updateUI
        // still installs the look-and-feel UI.
        if(skinManager == null)
        {
            return;
        } else
        {
            Element element = skinManager.getSkinElement("dualsoundplayer/soundplayer/pitchpanel");
            WidgetBuilder.applySkin(element, this);
            // Rebuilds the slider placement after the skin is applied.
            refreshLayout();
            return;
        }
    }

    public final void preferenceChange(PreferenceChangeEvent preferencechangeevent)
    {
        // Only this key leads to a relayout; all other preference changes are ignored.
        if(preferencechangeevent.getKey().equals("gui.pitchslidermode"))
        {
            refreshLayout();
        }
    }

    private SystemPreferences preferences;
    private MigLayout migLayout;
    private SkinManager skinManager;
    private SoundPlayerPanel soundplayerpanel;
}
