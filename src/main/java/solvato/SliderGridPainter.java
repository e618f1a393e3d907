/*
 * Draws a slider's scale onto either its secondary or its primary image. The scale is a horizontal
 * zero line, with long and short lines alternating every 5 pixels outward from it, and a black
 * track line with a gray core down the middle. The double-buffered pass also fills a 7-pixel
 * column in the grid color behind the center.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JSlider;

public final class SliderGridPainter extends AbstractSliderGridPainter {

    public SliderGridPainter(JSlider slider) {
        super(slider);
    }

    @Override
    public final void paintGrid(boolean doubleBuffer) {
        Graphics2D target;
        int w;
        int h;
        if (doubleBuffer) {
            target = (Graphics2D) secondaryComponent.getGraphics();
            w = secondaryComponent.getWidth(null);
            h = secondaryComponent.getHeight(null);
        } else {
            target = (Graphics2D) primaryComponent.getGraphics();
            w = primaryComponent.getWidth(null);
            h = primaryComponent.getHeight(null);
        }
        target.addRenderingHints(renderingHints);
        target.setBackground(background);
        // Half the track image height is kept free at the top and bottom for the column and the
        // center line.
        int yOffset = trackComponent.getHeight(null) / 2;
        target.setColor(gridColor);
        if (doubleBuffer) {
            // Example: w 40 gives a column from x 17 to 23, centered on x 20.
            target.fillRect(w / 2 - 3, yOffset, 7,
                    h - (yOffset << 1));
        }
        target.setStroke(new BasicStroke(2f,
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        target.setColor(Color.white);
        int yposi = yPositionForValue(0);
        int yposneg = yposi;
        target.drawLine(0, yposi, w,
                yPositionForValue(0));
        int cnt = 1;
        target.setStroke(new BasicStroke(1f,
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        // Short lines are inset by a fifth of the width on each side; for example, w 40 draws them
        // from x 8 to 32.
        int cnt2 = w / 5;
        // The loop continues while either direction still has room beyond half the thumb height,
        // and it draws both lines at each step. The first step (cnt 1) redraws the zero line in
        // 1-pixel white; after that, short gray and full white lines alternate, which places a
        // full line every 10 pixels.
        while ((yposi > 0.0 + thumbComponent.getHeight() / 2.0 + 1)
                || (yposneg < (h
                - thumbComponent.getHeight() / 2.0 + 1))) {
            if (cnt % 2 == 0) {
                target.setColor(Color.gray.brighter());
                target.drawLine(cnt2, yposi,
                        w - cnt2, yposi);
                target.drawLine(cnt2, yposneg,
                        w - cnt2, yposneg);
                yposi -= 5;
                yposneg += 5;
            } else {
                target.setColor(Color.white);
                target.drawLine(0, yposi, w, yposi);
                target.drawLine(0, yposneg, w, yposneg);
                yposi -= 5;
                yposneg += 5;
            }
            cnt++;
        }
        target.setStroke(new BasicStroke(4f,
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        target.setColor(Color.black);
        target.drawLine(w / 2, yOffset, w / 2,
                h - yOffset);
        // A 1-pixel gray line over the 4-pixel black one leaves a black outline around a gray
        // core.
        target.setStroke(new BasicStroke(1f,
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        target.setColor(Color.gray);
        target.drawLine(w / 2, yOffset, w / 2,
                h - yOffset);
        target.dispose();
    }
}
