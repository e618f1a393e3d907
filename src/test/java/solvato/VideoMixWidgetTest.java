package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.VideoMixPreferences;

/**
 * Behind the licence check (the video widgets come with the video editions), the video mix widget opens the video
 * output window: it shows the logo and the live text typed into the preferences over the picture, while the chosen
 * visualisation renders into its frame buffer (the edition here has no premium video, so the output leaves the
 * visualisation out, and its chooser).
 */
public class VideoMixWidgetTest {

    @Test(timeout = 180000)
    public void outputWindowShowsLogoLiveTextAndVisualisation() throws Exception {
        MainWindowFixture.mainFrame();
        // a file in the user's visuals folder that is no visual
        File visuals = SystemPreferences.getInstance().getVideoVisualsUserDirectory();
        visuals.mkdirs();
        Files.write(new File(visuals, "notes.xml").toPath(), "<notes/>".getBytes(StandardCharsets.UTF_8));
        final VideoMixWidget[] widget = new VideoMixWidget[1];
        SwingUtilities.invokeAndWait(() -> {
            widget[0] = new VideoMixWidget();
            PreferencesDialog.getInstance();
        });
        final LivetextPanel liveText = PreferencesDialog.getInstance().getLiveTextPage();
        while (!liveText.isInitialized()) {
            Thread.sleep(50);
        }
        // JOGL 2.1.5 can deadlock when the output canvas's shared context is created while the visualisation's
        // animator renders (README), so the animator waits until the output has its context
        GLAutoDrawable[] host = new GLAutoDrawable[1];
        SwingUtilities.invokeAndWait(() -> host[0] = (GLAutoDrawable) GlHostWindow.getInstance().getContentPane().getComponent(0));
        host[0].getAnimator().pause();
        SwingUtilities.invokeAndWait(() -> {
            liveText.getTextArea().setText("LIVE");
            UiFixture.find(widget[0], UndockVideoButton.class).doClick();
        });
        assertTrue(((Component) PlaybackController.getInstance().window).isShowing());
        GLAutoDrawable output = PlaybackController.getInstance().display.getDrawable();
        while (output.getContext() == null || !output.getContext().isCreated()) {
            Thread.sleep(50);
        }
        host[0].getAnimator().resume();

        // the visualisation renders into its frame buffer
        final AtomicInteger colours = new AtomicInteger();
        host[0].addGLEventListener(new GLEventListener() {
            private final ByteBuffer pixels = ByteBuffer.allocateDirect(512 * 512 * 4);

            public void init(GLAutoDrawable drawable) {
            }

            public void display(GLAutoDrawable drawable) {
                GL gl = drawable.getGL();
                gl.glBindFramebuffer(GL.GL_FRAMEBUFFER, VisualizerManager.getInstance().frameBuffer.framebufferIds[0]);
                gl.glReadPixels(0, 0, 512, 512, GL.GL_RGBA, GL.GL_UNSIGNED_BYTE, pixels);
                VisualizerManager.getInstance().frameBuffer.unbind(gl.getGL2());
                Set<Integer> seen = new HashSet<>();
                for (int i = 0; i < 512 * 512; i += 97) {
                    seen.add(pixels.getInt(i * 4) & 0xF0F0F0F0);
                }
                colours.set(seen.size());
            }

            public void dispose(GLAutoDrawable drawable) {
            }

            public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
            }
        });
        while (colours.get() < 10) {
            Thread.sleep(50);
        }

        // the output window shows the logo (top right) and the live text (middle)
        Thread.sleep(1000);
        Canvas canvas = PlaybackController.getInstance().display.getCanvas();
        Point at = canvas.getLocationOnScreen();
        BufferedImage shot = new Robot().createScreenCapture(new java.awt.Rectangle(at.x, at.y, canvas.getWidth(), canvas.getHeight()));
        int w = shot.getWidth();
        int h = shot.getHeight();
        float logo = Math.min(w / 400f, h / 200f) * 0.3f;
        assertEquals(new Color(128, 128, 128), new Color(shot.getRGB(w - (int) ((w - 400 * logo) * 0.025f + 200 * logo), (int) ((h - 200 * logo) * 0.025f + 100 * logo))));
        boolean text = false;
        for (int x = 0; x < w && !text; x++) {
            for (int y = h / 3; y < 2 * h / 3 && !text; y++) {
                text = shot.getRGB(x, y) == Color.WHITE.getRGB();
            }
        }
        assertTrue("live text shown", text);

        // the general page of the video preferences (frame rate, buffer, lock mode) is built too
        final VideoMixPanel general = PreferencesDialog.getInstance().generalPage;
        while (!general.isInitialized()) {
            Thread.sleep(50);
        }
        assertTrue(general.getComponentCount() > 0);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(VideoMixPreferences.getInstance().getMaximumFPS(), general.fpsSlider.getValue());

        // the logo page's alignment buttons show the logo's corner (top right by default), not the webcam's (bottom right)
        SwingUtilities.invokeAndWait(() -> PreferencesDialog.getInstance().showPage("logo/title"));
        final LogoPanel logoPage = PreferencesDialog.getInstance().logoPage;
        while (!logoPage.isInitialized()) {
            Thread.sleep(50);
        }
        assertTrue(logoPage.topRightButton.isSelected());
    }

    @Test(timeout = 180000)
    public void webcamPageNamesItsLogoBoxesAndListsNoCamera() throws Exception {
        MainWindowFixture.mainFrame();
        SwingUtilities.invokeAndWait(() -> PreferencesDialog.getInstance().showPage("webcam/title"));
        final WebcamSettingsPanel webcam = PreferencesDialog.getInstance().webcamPage;
        while (!webcam.isInitialized()) {
            Thread.sleep(50);
        }
        for (JPanel box : new JPanel[] {webcam.logoSizePanel, webcam.logoAlignPanel}) {
            assertNotEquals("title", "", ((TitledBorder) box.getBorder()).getTitle());
            for (Component slider : box.getComponents()) {
                for (Object end : slider instanceof JSlider ? Collections.list(((JSlider) slider).getLabelTable().elements()) : Collections.emptyList()) {
                    assertNotEquals("slider end", "", ((JLabel) end).getText());
                }
            }
        }
        SwingUtilities.invokeAndWait(() -> webcam.webcamRadio.setSelected(true));
        while (webcam.picker == null || webcam.picker.getParent() == null) {
            Thread.sleep(50);
        }
        assertEquals(0, webcam.picker.getItemCount());
    }
}
