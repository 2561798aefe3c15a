/*
 * A callback pair: run the app setup, and receive a stream URL once it is ready.
 */
package com.drasanix.france.interface_mgr;

public interface Callback_Manager {
    void setupApp();

    void updated_Stream_Url_Ready(String url);
}
