/*
 * Describes one method for the reflection signature API, built either from explicit parts or from
 * a text form handled by the base class. The return type and the Method are resolved on first
 * request and cached in fields, and createToString builds a readable signature from the parts.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.HashSet;

import org.mp4parser.aspectj.lang.reflect.MethodSignature;

public final class MethodSignatureImpl extends BaseSignature implements MethodSignature {
    public Class returnType;
    public Method method;

    public MethodSignatureImpl(int modifiers, String name, Class declaringType, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes, Class returnType) {
        super(modifiers, name, declaringType, parameterTypes, parameterNames, exceptionTypes);
        this.returnType = returnType;
    }

    public MethodSignatureImpl(String text) {
        super(text);
    }

    @Override // org.mp4parser.aspectj.lang.reflect.MethodSignature
    public final Class getReturnType() {
        // When no return type was supplied, as with the text constructor, it comes from
        // lookupType(6) and is kept. A null result is looked up again on the next call.
        if (this.returnType == null) {
            this.returnType = lookupType(6);
        }
        return this.returnType;
    }

    @Override // org.mp4parser.aspectj.lang.reflect.MethodSignature
    public final Method getMethod() {
        if (this.method == null) {
            Class declaringType = getDeclaringType();
            try {
                // getDeclaredMethod sees methods of any access declared on the type itself, but
                // not inherited ones; those need the hierarchy search below.
                this.method = declaringType.getDeclaredMethod(getName(), getParameterTypes());
            } catch (NoSuchMethodException unused) {
                // The declaring type is marked visited first, so the search skips it and goes
                // straight to its supertypes. If nothing matches, method stays null and the next
                // call searches again.
                HashSet visited = new HashSet();
                visited.add(declaringType);
                this.method = findMethodInHierarchy(declaringType, getName(), getParameterTypes(), visited);
            }
        }
        return this.method;
    }

    @Override
    public final String createToString(StringMaker stringMaker) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(stringMaker.makeModifiersString(getModifiers()));
        // The return type and its trailing space appear only when includeReturnTypeAndArgs is set.
        // The result is then the modifiers, the return type, the declaring type, a dot, the name,
        // and the parameter list from addSignature.
        if (stringMaker.includeReturnTypeAndArgs) {
            stringBuffer.append(stringMaker.makeTypeName(getReturnType()));
        }
        if (stringMaker.includeReturnTypeAndArgs) {
            stringBuffer.append(" ");
        }
        stringBuffer.append(StringMaker.makeTypeName(getDeclaringType(), getDeclaringTypeName(), stringMaker.shortTypeNames));
        stringBuffer.append(".");
        stringBuffer.append(getName());
        stringMaker.addSignature(stringBuffer, getParameterTypes());
        getExceptionTypes();
        return stringBuffer.toString();
    }

    // Searches the class, then its superclasses and interfaces, skipping classes already visited.
    public static Method findMethodInHierarchy(Class type, String name, Class[] parameterTypes, HashSet visited) {
        if (type == null) {
            return null;
        }
        if (!visited.contains(type)) {
            visited.add(type);
            try {
                return type.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException unused) {
            }
        }
        // The whole superclass chain is searched before this type's interfaces, and the first
        // match wins. getSuperclass returns null for Object and for interfaces, which ends the
        // recursion at the check above.
        Method superclassMethod = findMethodInHierarchy(type.getSuperclass(), name, parameterTypes, visited);
        if (superclassMethod != null) {
            return superclassMethod;
        }
        Class[] interfaces = type.getInterfaces();
        if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
                Method interfaceMethod = findMethodInHierarchy(interfaces[i], name, parameterTypes, visited);
                if (interfaceMethod != null) {
                    return interfaceMethod;
                }
            }
        }
        return null;
    }
}
