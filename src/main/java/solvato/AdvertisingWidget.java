/*
 * Builds a widget that cannot be docked and whose body is one info panel, with the shared header
 * stacked below it in a one-column MigLayout. The constructor registers a resize listener, so the
 * panel is given the widget's size each time the widget is resized. initPanel starts the panel
 * loading its content. showSettings only shows a no-settings message, and only while the widget is
 * visible. updateUI applies skin attributes again once the skin manager is set.
 */
package solvato;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public final class AdvertisingWidget extends AbstractWidget {

    private Logger logger = Logger.getLogger(getClass().getName());

    // main components
    private SkinManager skinManager;
    private String skinName;


    private String titleText;
    /**
     * Package-visible so that AdvertisingPanelResizeListener can push the widget's width and
     * height into it.
     */
    InfoPanelSwingXWSNew infoPanel;

    public AdvertisingWidget() {
        skinManager = SkinManager.getInstance();
        setOpaque(false);

        // set the title
        titleText = Translator.getInstance().translate("widgetchooser/dialogs/message[@id='info']");
        infoPanel = new InfoPanelSwingXWSNew();

        header = createHeader();

        // content only the advertising panel
        setLayout(new MigLayout("insets 0,  fill , hidemode 2, flowy ", "[grow,fill]", "[grow, fill]0![]"));
        add(infoPanel, "grow");
        // add header
        add(header);

        addComponentListener(new AdvertisingPanelResizeListener(this));
    }



    @Override
    public final String getWidgetId() {
        return "info";
    }

    @Override
    public final String getName() {
        return titleText;
    }

    @Override
    public final boolean isDockable() {
        return false;
    }

    @Override
    public final void onActivate() {
    };

    @Override
    public final void onDeactivate() {
    };

    @Override
    public final void showSettings(Point location) {
        // Nothing is shown while the widget is hidden, so no dialog opens for a widget the user
        // cannot see.
        if (isVisible()) {
            String title = Translator.getInstance().translate(
                    "widgetchooser/dialogs/no_settings_confirmation/title");
            String message = Translator.getInstance().translate(
                    "widgetchooser/dialogs/no_settings_confirmation/message");
            DialogHelper.showMessageDialog(this, message, title, JOptionPane.CLOSED_OPTION);
        }
    }

    @Override
    public final void updateUI() {
        super.updateUI();

        // Skinning is skipped until the constructor has set skinManager.
        if (skinManager != null) {

            if (skinManager == null) {
                logger.warning("No skin loaded!");
                return;
            }
            logger.info("Skinning Advertising Panel...");
            Element mainEl = skinManager.findElement(skinName);

            if (mainEl != null) {
                SkinAttributes attributes = new SkinAttributes();
                ButtonConfigurer.configure(mainEl, attributes);
                ButtonConfigurer.configure(this, attributes);
            }
        }
    }

    @Override
    public final void initPanel() {
        // starts loading the infos
        infoPanel.init();
    };
}
