/*
 * Hand-built ParameterizedType plus two static helpers that walk a class's superclass chain,
 * reading the Class-valued type arguments of each generic superclass. The instance side just
 * returns the raw type and arguments it was given, with no owner type.
 */
package com.gallavex.surface;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    public final Class rawType;
    public final Type [] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type ...typeArguments) {
        this.rawType = rawType;
        // Passing null as the varargs array leaves an empty array, so getActualTypeArguments never
        // returns null.
        this.typeArguments = typeArguments==null?new Type[0]:typeArguments;
    }

    // Returns the first class type argument found while walking up the superclass chain.
    public static Type getSuperclassTypeArgument(Class<?> aClass) {
        for (Class<?> c = aClass; c != null; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            // Levels with a plain superclass are skipped; type variables and nested generics are
            // passed over too, so for Foo extends Bar<List<X>, String> the result is String.
            if (!(superclass instanceof ParameterizedType))
                continue;
            for (Type t : ((ParameterizedType) superclass).getActualTypeArguments()) {
                if (t instanceof Class)
                    return t;
            }
        }
        return null;
    }

    public static void forEachSuperclassTypeArgument(Class<?> aClass, TypeCallback typeCallback) {
        for (Class<?> c = aClass; c != null; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType))
                continue;
            for (Type t : ((ParameterizedType) superclass).getActualTypeArguments()) {
                if (t instanceof Class && typeCallback != null) {
                    typeCallback.onType(t);
                }
            }
        }
    }

    @Override
    public Type [] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
