/*
 * Feeds parse results into a list held by reference, so what is added here shows up in the
 * caller's list.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.List;

public final class ErrorListConsumer implements Consumer {
    public final int kind;
    public final List errors;

    public ErrorListConsumer(List errors, int kind) {
        this.kind = kind;
        this.errors = errors;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        // Kinds 0 and 1 both add the argument as a ParseError; any other kind passes the list and
        // the argument, cast to Exception, to ViewableImpressionParser.
        switch (this.kind) {
            case 0:
                this.errors.add((ParseError) argument);
                return;
            case 1:
                this.errors.add((ParseError) argument);
                return;
            default:
                ViewableImpressionParser.b(this.errors, (Exception) argument);
                return;
        }
    }
}
