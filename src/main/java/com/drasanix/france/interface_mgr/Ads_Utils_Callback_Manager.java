/*
 * Lets the banner code report container visibility and a loaded provider.
 */
package com.drasanix.france.interface_mgr;

public interface Ads_Utils_Callback_Manager {
    void ads_Container_Visibility(boolean visible, String provider);

    void ads_Loaded(String provider);
}
