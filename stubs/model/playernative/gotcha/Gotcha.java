/* Stand-in for the native video engine (model.playernative.gotcha.Gotcha): decodes no video; keeps the video image buffer size it is given. */
package model.playernative.gotcha;

public final class Gotcha {
    /** Smallest video image buffer in MB. */
    private static final long MINIMAL_BUFFER_SIZE = 64L;
    private static Gotcha instance;
    private long bufferSize = MINIMAL_BUFFER_SIZE;

    private Gotcha() {
    }

    public static synchronized Gotcha GetGotchaSystemInstance() throws GException {
        if (instance == null) {
            instance = new Gotcha();
        }
        return instance;
    }

    public GPlayer retrievePlayerByID(int id) throws GException {
        return new GPlayer(id);
    }

    public synchronized void setVideoImageBufferSize(long size) throws GException {
        bufferSize = Math.max(MINIMAL_BUFFER_SIZE, size);
    }

    public synchronized long getVideoImageBufferSize() throws GException {
        return bufferSize;
    }

    public long getMinimalVideoImageBufferSize() throws GException {
        return MINIMAL_BUFFER_SIZE;
    }
}
