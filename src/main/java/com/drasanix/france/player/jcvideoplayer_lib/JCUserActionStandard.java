/*
 * Extends the user-action codes with two more: start-thumbnail click and blank-area click.
 */
package com.drasanix.france.player.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {

  int ON_CLICK_START_THUMB = 101;
  int ON_CLICK_BLANK = 102;
}
