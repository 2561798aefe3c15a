/*
 * Holds the parts of a code signature and renders them through the subclass's createToString. It
 * is built either from its parts, which leaves text null, or from a text form, which leaves every
 * part unset: modifiers stays -1 and the rest stay null. The getters return the stored arrays
 * themselves, so callers share them.
 */
package unnamed;

/** A code signature (MethodSignatureImpl): modifiers, name, declaring, parameter and exception types. */
public abstract class BaseSignature {
    /**
     * -1 marks the modifiers as not given; the text constructor leaves this value in place.
     */
    private int modifiers = -1;
    private String name;
    private Class declaringType;
    private Class[] parameterTypes;
    private String[] parameterNames;
    private Class[] exceptionTypes;
    public final String text;
    public BaseSignature(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes) {
        this.modifiers = modifiers;
        this.name = name;
        this.declaringType = declaringType;
        this.parameterTypes = parameterTypes;
        this.parameterNames = parameterNames;
        this.exceptionTypes = exceptionTypes;
        this.text = null;
    }
    public BaseSignature(String text) {
        this.text = text;
    }
    public abstract String createToString(StringMaker maker);
    /** The type at the given field of the text form; only signatures built from types are read here. */
    public Class lookupType(int index) {
        // Always null here, so no type comes back for either form unless a subclass overrides
        // this.
        return null;
    }
    public int getModifiers() { return modifiers; }
    public String getName() { return name; }
    public Class getDeclaringType() { return declaringType; }
    public String getDeclaringTypeName() { return declaringType == null ? null : declaringType.getName(); }
    public Class[] getParameterTypes() { return parameterTypes; }
    public String[] getParameterNames() { return parameterNames; }
    public Class[] getExceptionTypes() { return exceptionTypes; }
    @Override
    public String toString() { return createToString(new StringMaker()); }
}
