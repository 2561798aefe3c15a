/*
 * Forwards each popup menu item click, together with the stored BrowserPage, to
 * General_Utils.actionOnItemSelect.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.General_Utils;

public final class PageMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserPage page;

    public PageMenuClickListener(BrowserPage page) {
        this.page = page;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        General_Utils.actionOnItemSelect(this.page, menuItem);
        // Returning false tells PopupMenu that the click was not consumed.
        return false;
    }
}
