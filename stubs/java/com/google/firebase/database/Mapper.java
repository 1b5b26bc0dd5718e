// Stand-in for the Firebase Realtime Database (com.google.firebase.database), a server: maps values
// to the tree and back as Firebase does. In the tree a node is a String, Boolean, Long, Double (a
// whole number is a Long) or a non-empty map of children sorted by key; lists become maps keyed
// "0", "1", ... Objects are mapped through their properties: public getX/isX getters, public setX
// setters and public fields, less those marked @Exclude, the name being the decapitalised rest of
// the method's name (a field's own name). A property is read back through its setter, or else its
// field of the same name, whatever their visibility.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {
    private Mapper() {
    }

    private static final class Property {
        Method getter, setter;
        Field field;
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return (long) number == number ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> children = new LinkedHashMap<>();
        if (value instanceof Map) {
            // Keys of any type are turned to text here, where the library refuses a map whose keys
            // are not Strings.
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) children.put(String.valueOf(child.getKey()), child.getValue());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) children.put(String.valueOf(i), list.get(i));
        } else {
            // An array or an enum also falls through to property mapping here, where the library
            // refuses arrays and writes an enum as its name.
            try {
                for (Map.Entry<String, Property> property : properties(value.getClass()).entrySet()) {
                    Property p = property.getValue();
                    if (p.getter != null) children.put(property.getKey(), p.getter.invoke(value));
                    else if (p.field != null && Modifier.isPublic(p.field.getModifiers())) children.put(property.getKey(), p.field.get(value));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        TreeMap<String, Object> node = new TreeMap<>(Tree.KEY_ORDER);
        for (Map.Entry<String, Object> child : children.entrySet()) {
            Object mapped = toTree(child.getValue());
            if (mapped != null) node.put(child.getKey(), mapped);
        }
        return node.isEmpty() ? null : node;
    }

    /** Maps become HashMaps; a map whose keys are mostly the indexes 0..n becomes an ArrayList. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = Tree.children(node);
        int last = -1;
        for (String key : children.keySet()) {
            Integer index = Tree.asIndex(key);
            last = index == null || index < 0 || last == -2 ? -2 : Math.max(last, index);
        }
        if (last >= 0 && last < 2 * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(last + 1, null));
            for (Map.Entry<String, Object> child : children.entrySet()) list.set(Integer.parseInt(child.getKey()), plain(child.getValue()));
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> child : children.entrySet()) map.put(child.getKey(), plain(child.getValue()));
        return map;
    }

    static Object fromTree(Object node, Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (node == null) return null;
        if (raw == Object.class) return plain(node);
        // Any number or Boolean becomes its text here, where the library's mapper accepts only a
        // String and throws for anything else.
        if (raw == String.class && !(node instanceof Map)) return String.valueOf(node);
        if ((raw == Boolean.class || raw == boolean.class) && node instanceof Boolean) return node;
        if (node instanceof Number) {
            Number number = (Number) node;
            // intValue wraps a number outside the 32-bit range, where the library throws for such
            // a value.
            if (raw == Integer.class || raw == int.class) return number.intValue();
            if (raw == Long.class || raw == long.class) return number.longValue();
            if (raw == Double.class || raw == double.class) return number.doubleValue();
            if (raw == Float.class || raw == float.class) return number.floatValue();
        }
        // The message follows the library's, but the library throws a DatabaseException, not a
        // plain RuntimeException.
        if (!(node instanceof Map) || raw.isPrimitive() || raw == String.class || raw == Boolean.class || Number.class.isAssignableFrom(raw)) throw new RuntimeException("Failed to convert value of type " + node.getClass().getName() + " to " + raw.getName());
        Map<String, Object> children = Tree.children(node);
        Type[] arguments = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[]{Object.class, Object.class};
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> child : children.entrySet()) map.put(child.getKey(), fromTree(child.getValue(), arguments[1]));
            return map;
        }
        if (List.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Object> child : children.entrySet()) {
                Integer index = Tree.asIndex(child.getKey());
                while (index != null && list.size() < index) list.add(null);
                list.add(fromTree(child.getValue(), arguments[0]));
            }
            return list;
        }
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            Map<String, Property> properties = properties(raw);
            for (Map.Entry<String, Object> child : children.entrySet()) {
                Property p = properties.get(child.getKey());
                // A key with no setter or field is skipped silently, where the library logs a
                // warning for it.
                if (p == null || p.setter == null && p.field == null) continue;
                Type propertyType = p.setter != null ? p.setter.getGenericParameterTypes()[0] : p.field.getGenericType();
                Object value = fromTree(child.getValue(), propertyType);
                if (p.setter != null) p.setter.invoke(object, value);
                else p.field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Map<String, Property> properties(Class<?> type) {
        Map<String, Property> properties = new HashMap<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class || method.isAnnotationPresent(Exclude.class)) continue;
            if (isGetter(method, "get")) property(properties, name.substring(3)).getter = method;
            else if (isGetter(method, "is") && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) property(properties, name.substring(2)).getter = method;
            else if (isSetter(method)) property(properties, name.substring(3)).setter = method;
        }
        for (Field field : type.getFields()) {
            if (included(field)) properties.computeIfAbsent(field.getName(), k -> new Property()).field = field;
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Property p = isSetter(method) && !method.isAnnotationPresent(Exclude.class) && !Modifier.isStatic(method.getModifiers()) ? properties.get(decapitalize(method.getName().substring(3))) : null;
                if (p != null && p.setter == null) {
                    method.setAccessible(true);
                    p.setter = method;
                }
            }
            for (Field field : c.getDeclaredFields()) {
                Property p = included(field) ? properties.get(field.getName()) : null;
                if (p != null && p.field == null) {
                    field.setAccessible(true);
                    p.field = field;
                }
            }
        }
        return properties;
    }

    private static Property property(Map<String, Property> properties, String name) {
        return properties.computeIfAbsent(decapitalize(name), k -> new Property());
    }

    private static boolean isGetter(Method method, String prefix) {
        return method.getName().startsWith(prefix) && method.getName().length() > prefix.length() && method.getParameterTypes().length == 0 && method.getReturnType() != void.class;
    }

    private static boolean isSetter(Method method) {
        return method.getName().startsWith("set") && method.getName().length() > 3 && method.getParameterTypes().length == 1;
    }

    private static boolean included(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Exclude.class);
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
