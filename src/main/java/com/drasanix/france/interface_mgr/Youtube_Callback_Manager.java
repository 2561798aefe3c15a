/*
 * Told when a list reaches its last item, with the next page token.
 */
package com.drasanix.france.interface_mgr;

public interface Youtube_Callback_Manager {
    void onLastItem(int currentPos, String nextPageToken);
}
