/*
 * Hides the soft keyboard when the user starts dragging the list. It uses the list's own window
 * token, and does nothing while the frame has no activity.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.drasanix.france.frames.YoutubeListFrame;

/**
 * Hides the soft keyboard of the page's search view when the user starts dragging the YouTube list.
 */
public final class YoutubeListScrollListener extends RecyclerView.OnScrollListener {
    public final YoutubeListFrame frame;

    public YoutubeListScrollListener(YoutubeListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag counts, so settling and idle states are ignored. A null
        // activity skips the call, since the input service is taken from it.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && frame.getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) frame.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
    }
}
