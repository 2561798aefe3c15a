/*
 * Consumer that collects VAST parse problems into a shared list, with kind choosing how each
 * argument is handled. Kind 1 and any kind outside 0 to 3 add the ParseError as it is. Kinds 0, 2
 * and 3 pass the list and an Exception to a parser helper.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class ErrorCollector implements Consumer {

    public final List errors;
    public final int kind;

    public ErrorCollector(List errors, int kind) {
        this.kind = kind;
        this.errors = errors;
    }

    @Override
    public final void accept(Object argument) {
        switch (this.kind) {
            case 0:
                CompanionAdsParser.d(errors, (Exception) argument);
                break;
            case 1:
                // Kind 1 and the default behave the same way: an argument that is not a ParseError
                // throws ClassCastException.
                errors.add((ParseError) argument);
                break;
            case 2:
                IconParser.e(errors, (Exception) argument);
                break;
            case 3:
                LinearParser.e(errors, (Exception) argument);
                break;
            default:
                errors.add((ParseError) argument);
                break;
        }
    }
}
