package unnamed;

import java.lang.reflect.Method;
import java.util.HashSet;

import org.mp4parser.aspectj.lang.reflect.MethodSignature;

public final class MethodSignatureImpl extends BaseSignature implements MethodSignature {
    public Class returnType;
    public Method method;

    public MethodSignatureImpl(int i, String str, Class cls, Class[] clsArr, String[] strArr, Class[] clsArr2, Class cls2) {
        super(i, str, cls, clsArr, strArr, clsArr2);
        this.returnType = cls2;
    }

    public MethodSignatureImpl(String str) {
        super(str);
    }

    @Override // org.mp4parser.aspectj.lang.reflect.MethodSignature
    public final Class getReturnType() {
        // When no return type was passed in, it is looked up from the string form and cached.
        if (this.returnType == null) {
            this.returnType = lookupType(6);
        }
        return this.returnType;
    }

    @Override // org.mp4parser.aspectj.lang.reflect.MethodSignature
    public final Method getMethod() {
        // Tries the declaring type's own methods first, then the hierarchy. A null result is not
        // cached, so the search runs again on the next call.
        if (this.method == null) {
            Class declaringType = getDeclaringType();
            try {
                this.method = declaringType.getDeclaredMethod(getName(), getParameterTypes());
            } catch (NoSuchMethodException unused) {
                HashSet hashSet = new HashSet();
                // The declaring type is marked visited because its direct lookup just failed. The
                // search then asks only its supertypes.
                hashSet.add(declaringType);
                this.method = findMethodInHierarchy(declaringType, getName(), getParameterTypes(), hashSet);
            }
        }
        return this.method;
    }

    @Override
    public final String createToString(StringMaker stringMaker) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(stringMaker.makeModifiersString(getModifiers()));
        // The return type and its trailing space appear only together. Without them the text
        // starts with the modifiers and then the declaring type.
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
    public static Method findMethodInHierarchy(Class cls, String str, Class[] clsArr, HashSet set) {
        // A null class ends a branch. That happens above Object and above an interface, whose
        // superclass is null.
        if (cls == null) {
            return null;
        }
        // A class that was already visited is not queried again, but its supertypes still are.
        if (!set.contains(cls)) {
            set.add(cls);
            try {
                return cls.getDeclaredMethod(str, clsArr);
            } catch (NoSuchMethodException unused) {
            }
        }
        // Superclasses are searched before interfaces, so a class method wins over an interface
        // method with the same signature.
        Method superclassMethod = findMethodInHierarchy(cls.getSuperclass(), str, clsArr, set);
        if (superclassMethod != null) {
            return superclassMethod;
        }
        Class[] interfaces = cls.getInterfaces();
        if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
                Method interfaceMethod = findMethodInHierarchy(interfaces[i], str, clsArr, set);
                if (interfaceMethod != null) {
                    return interfaceMethod;
                }
            }
        }
        return null;
    }
}
