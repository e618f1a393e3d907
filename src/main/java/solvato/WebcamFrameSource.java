package solvato;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamEvent;
import com.github.sarxos.webcam.WebcamListener;

import java.awt.image.BufferedImage;

/**
 *
 * WebcamFrameSource
 *
 */
public final class WebcamFrameSource implements WebcamListener {

    private static WebcamFrameSource instance = null;
    private Webcam webcam;
    private boolean imageReady = false;

    private WebcamFrameSource() {
    }

    /**
     * 
     * Lazy singleton accessor
     * 
     * @return instance object
     */
    public synchronized static WebcamFrameSource getInstance() {
        if (instance == null) {
            instance = new WebcamFrameSource();
        }
        return instance;
    }

    /**
     * 
     * Set given webcam as current capture device
     * 
     * @param inwebcam
     */
    public final void setWebcam(Webcam inwebcam) {
        // The previous camera's listener is detached first, so its frames no longer raise the
        // ready flag.
        if(webcam != null) {
            webcam.removeWebcamListener(this);
        }
        this.webcam = inwebcam;
        // getInstance() is this same object, because the constructor is private.
        this.webcam.addWebcamListener(getInstance());
    }

    /**
     * 
     * Listener. Not used.
     * 
     * @param we 
     */
    @Override
    public final void webcamOpen(WebcamEvent we) {
    }

    /**
     * 
     * Listener. Not used.
     * 
     * @param we 
     */
    @Override
    public final void webcamClosed(WebcamEvent we) {
    }

    /**
     * 
     * Listener. Not used.
     * 
     * @param we 
     */
    @Override
    public final void webcamDisposed(WebcamEvent we) {
    }

    /**
     * 
     * WebcamListener: A new frame image is ready.
     * 
     * @param we 
     */
    @Override
    public final synchronized void webcamImageObtained(WebcamEvent we) {
        imageReady = true;
    }

    /**
     * 
     * @return true if frame is ready.
     */
    public final synchronized boolean consumeImageReady() {
        boolean imageReadyNow = imageReady;
        imageReady = false;
        if(imageReadyNow && webcam.isOpen() && webcam != null && webcam.getDevice().isOpen()) {
            return true;
        }
        return false;
    }

    /**
     * 
     * Accessor
     * 
     * @return current frame image
     */
    public final BufferedImage getImage() {
        return webcam.getImage();
    }
}
