/*
 * Formats reflection data as text: modifiers with a trailing space, type names short or fully
 * qualified, and parameter lists in parentheses.
 */
package unnamed;

import java.lang.reflect.Modifier;

/** How MethodSignatureImpl prints itself. */
public class StringMaker {
    public boolean includeReturnTypeAndArgs = true;
    public boolean shortTypeNames = true;
    public String makeModifiersString(int modifiers) {
        String s = Modifier.toString(modifiers);
        // The trailing space is added only when there are modifiers, e.g. 17 gives "public final "
        // and 0 gives "".
        return s.isEmpty() ? s : s + " ";
    }
    public String makeTypeName(Class type) {
        return makeTypeName(type, type.getName(), shortTypeNames);
    }
    public static String makeTypeName(Class type, String name, boolean shortName) {
        // A null type prints as ANONYMOUS whatever name or flag was given.
        if (type == null) return "ANONYMOUS";
        return shortName ? type.getSimpleName() : name;
    }
    public void addSignature(StringBuffer buf, Class[] types) {
        buf.append('(');
        // The separator is written before every entry but the first, e.g. String and int give
        // "(String, int)" with short names and "()" for none.
        for (int i = 0; i < types.length; i++) {
            if (i > 0) buf.append(", ");
            buf.append(makeTypeName(types[i]));
        }
        buf.append(')');
    }
}
