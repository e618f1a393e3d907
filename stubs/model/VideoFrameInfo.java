/* Stand-in for the native engine's video frame description (model.VideoFrameInfo): the stand-in engine decodes no video, so no frame is ever loaded. */
package model;

public final class VideoFrameInfo {
    private int width;
    private int height;
    private int bufferIndex;
    private boolean videoLoaded;
    private boolean newImage;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBufferIndex() {
        return bufferIndex;
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public boolean isNewImage() {
        return newImage;
    }

    public void setImageDrawn() {
        newImage = false;
    }
}
