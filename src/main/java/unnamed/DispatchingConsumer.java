package unnamed;

import android.view.View;

import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CategoryParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

/**
 * id selects the action and fixes the types: ids 0 to 3 need obj to be a List, any other id a
 * ViewVisibilityObserver. A mismatch throws ClassCastException.
 */
public final class DispatchingConsumer implements Consumer {
    public final int id;
    public final Object obj;

    public DispatchingConsumer(Object obj, int id) {
        this.id = id;
        this.obj = obj;
    }

    @Override
    public final void accept(Object arg1) {
        // For ids 0 and 3 the argument must be an Exception; ids 1 and 2 append a List argument to
        // obj; other ids take a View.
        switch (this.id) {
            case 0: {
                CategoryParser.a(((List) this.obj), ((Exception) arg1));
                break;
            }
            case 1: {
                ((List) this.obj).addAll(((List) arg1));
                break;
            }
            case 2: {
                ((List) this.obj).addAll(((List) arg1));
                break;
            }
            case 3: {
                VideoClicksParser.e(((List) this.obj), ((Exception) arg1));
                break;
            }
            default:
                ViewVisibilityObserver.b(((ViewVisibilityObserver) this.obj), (View) arg1);
                break;
        }
    }
}
