/*
 * Thread that makes one blocking AppRequestSender.send call with the request type and window
 * captured at construction, so the caller of sendAsync does not wait for the network.
 */
package solvato;

import com.solvato.webapp.ultramixerapp.core.rest.SolvaToAppRequestTypesEnum;

import java.awt.Window;

final class AppRequestThread extends Thread {

    private SolvaToAppRequestTypesEnum requestType;
    private Window parentFrame;
    private AppRequestSender sender;

    AppRequestThread(AppRequestSender sender, final SolvaToAppRequestTypesEnum requestType, final Window parentFrame) {
        super();
        this.sender = sender;
        this.requestType = requestType;
        this.parentFrame = parentFrame;
    }


    @Override
    public final void run() {
        sender.send(requestType, parentFrame);
    }
}
