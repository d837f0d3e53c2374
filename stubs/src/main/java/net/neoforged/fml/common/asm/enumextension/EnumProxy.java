// Stand-in for NeoForge/FML 21.1 (host): the loader adds the value to the enum at start; here the
// value is built once from the constructor arguments the proxy holds.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;

public class EnumProxy<T> {
    private final Class<T> enumClass;
    private final Object[] parameters;
    private T value;

    public EnumProxy(Class<T> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = parameters;
    }


    public synchronized T getValue() {
        if (value == null) {
            try {
                for (Constructor<?> c : enumClass.getDeclaredConstructors()) {
                    if (c.getParameterCount() != parameters.length || !matches(c.getParameterTypes())) continue;
                    c.setAccessible(true);
                    value = enumClass.cast(c.newInstance(parameters));
                    break;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't extend " + enumClass.getName(), e);
            }
            if (value == null) throw new IllegalStateException("No constructor of " + enumClass.getName() + " takes these parameters");
        }
        return value;
    }

    private boolean matches(Class<?>[] types) {
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? (types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : Float.class) : types[i];
            if (parameters[i] != null && !t.isInstance(parameters[i])) return false;
        }
        return true;
    }
}
