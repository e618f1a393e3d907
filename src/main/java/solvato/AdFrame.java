/*
 * Shows remotely loaded ad content in a scrolling frame. loadContent starts a ContentLoadWorker,
 * and once the content arrives its listener calls resizeToPanel so the frame fits the loaded
 * image.
 */
package solvato;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

import java.awt.Color;

import javax.swing.SwingWorker;

public final class AdFrame
extends BaseFrame {
    InfoPanelSwingXWSNew adPanel;

    public AdFrame() {
        setSize(600, 600);
        adPanel = new InfoPanelSwingXWSNew();
        adPanel.setOpaque(true);
        adPanel.setBackground(new Color(50, 50, 50));
        add(new DualScrollPane(adPanel));
        pack();
    }

    @Override
    public final void setVisible(boolean visible) {
        setLocationRelativeTo(null);
        super.setVisible(visible);
    }

    public final void resizeToPanel(int width, int height) {
        adPanel.setWholePanelSize(width + 10, height + 10);
        pack();
        // Caps tall frames: a packed height above 840 (790 plus 50) is cut to 740 and the width is
        // kept. For example, 900 becomes 740, while 800 stays.
        if (getHeight() - 50 > 790) setSize(getWidth(), 740);
    }

    public final SwingWorker loadContent(String url) {
        ContentLoadWorker worker;
        (worker = new ContentLoadWorker(this, url)).execute();
        return worker;
    }
}
