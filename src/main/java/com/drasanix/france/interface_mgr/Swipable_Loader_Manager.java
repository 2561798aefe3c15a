/*
 * Lets a list turn its host's pull-to-refresh spinner on or off.
 */
package com.drasanix.france.interface_mgr;

public interface Swipable_Loader_Manager {
    void setRefreshing(boolean refreshing);
}
