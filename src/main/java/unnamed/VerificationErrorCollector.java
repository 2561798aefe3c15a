/*
 * Collects verification parse problems into a caller's list: kind 0 adds the argument as a
 * ParseError, and any other kind passes the list and the argument, cast to Exception, to
 * VerificationParser.
 */
package unnamed;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class VerificationErrorCollector implements Consumer {
    public final int kind;
    public final List errors;

    public VerificationErrorCollector(List errors, int kind) {
        this.kind = kind;
        this.errors = errors;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object argument) {
        switch (this.kind) {
            case 0:
                this.errors.add((ParseError) argument);
                return;
            default:
                VerificationParser.b(this.errors, (Exception) argument);
                return;
        }
    }
}
