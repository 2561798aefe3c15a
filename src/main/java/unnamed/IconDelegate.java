package unnamed;

import android.view.View;

/** The end icon ScaleAnimationListener scales. */
public class IconDelegate {
    public View iconView;
}
