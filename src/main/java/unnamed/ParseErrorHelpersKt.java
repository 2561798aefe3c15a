/*
 * Small static helpers for char lookup, indexed log messages and parse-error recording.
 */
package unnamed;

import android.util.Log;

import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ParseErrorHelpersKt {
    public static Object applyToCharAt(CharSequence charSequence, int index, Function1 f) {
        return f.invoke(Character.valueOf(charSequence.charAt(index)));
    }

    public static void logWithIndex(String message, int index, String tag) {
        // The index is appended directly, e.g. "bad token at " and 3 give "bad token at 3".
        Log.w(tag, message + index);
    }

    public static void addParseError(String type, Exception e, String name, List errorList) {
        // The original exception becomes the cause of a new one whose message is type.
        errorList.add(ParseError.buildFrom(name, new Exception(type, e)));
    }
}
