/*
 * One callback, showComplete, signalling that a rewarded showing completed.
 */
package com.drasanix.france.interface_mgr;

public interface Rewarded_Callback_Manager {
    void showComplete();
}
