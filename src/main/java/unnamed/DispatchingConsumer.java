package unnamed;

import android.view.View;

import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CategoryParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

/**
 * id selects the action and fixes the types: ids 0 to 3 need target to be a List, any other id a
 * ViewVisibilityObserver. A mismatch throws ClassCastException.
 */
public final class DispatchingConsumer implements Consumer {
    public final int id;
    public final Object target;

    public DispatchingConsumer(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void accept(Object argument) {
        // For ids 0 and 3 the argument must be an Exception; ids 1 and 2 append a List argument to
        // target; other ids take a View.
        switch (this.id) {
            case 0: {
                CategoryParser.a(((List) this.target), ((Exception) argument));
                break;
            }
            case 1: {
                ((List) this.target).addAll(((List) argument));
                break;
            }
            case 2: {
                ((List) this.target).addAll(((List) argument));
                break;
            }
            case 3: {
                VideoClicksParser.e(((List) this.target), ((Exception) argument));
                break;
            }
            default:
                ViewVisibilityObserver.b(((ViewVisibilityObserver) this.target), (View) argument);
                break;
        }
    }
}
