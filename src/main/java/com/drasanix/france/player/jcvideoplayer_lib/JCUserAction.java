package com.drasanix.france.player.jcvideoplayer_lib;

/**
 * A listener of the user's actions on a JC player; JCUserActionStandard adds its action codes.
 */
public interface JCUserAction {

    void onEvent(int type, String url, int screen, Object... objects);
}
