// Part of the Firebase Realtime Database stand-in (firebase-database is served by no registry here); the
// real client keeps its data in internal classes (Repo, SyncTree, Node, CustomClassMapper...), which this
// single package-private class replaces: a small working in-process tree of values for the run.
// Values are kept as the server keeps them: a node is a TreeMap of children in Firebase key order, a leaf is
// a String, Long, Double or Boolean. setValue maps a POJO by its public getters (getX/isX -> key x, leading
// capitals lowercased) and public fields; null or an empty map deletes the node and its emptied parents.
// Listener answers are posted to the main looper in the order they were asked for, as the real client
// answers on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalTree {
    private LocalTree() {
    }

    /** Firebase child order: keys that are 32-bit integers first, by value; then the rest, by string. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIntKey(a);
        Integer ib = asIntKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    static final class Registration {
        final String path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private static final Object LOCK = new Object();
    private static TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private static final List<Registration> registrations = new CopyOnWriteArrayList<>();
    /** Answers asked for before the last reset are dropped. */
    private static volatile int generation;

    // ---------------------------------------------------------------- paths

    static String childPath(String parent, String child) {
        if (child == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        StringBuilder path = new StringBuilder(parent);
        for (String segment : child.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            checkKey(segment, "Invalid Firebase Database path: " + child
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(segment);
        }
        return path.toString();
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    private static boolean overlaps(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static void checkKey(String key, String message) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                throw new DatabaseException(message);
            }
        }
    }

    private static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11) {
            return null;
        }
        if (key.equals("0")) {
            return 0;
        }
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == key.length() || key.charAt(start) == '0') {
            return null;
        }
        for (int i = start; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return null;
            }
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    // ---------------------------------------------------------------- reads and writes

    /** A copy of the node at this path, or null when nothing is stored there. */
    static Object read(String path) {
        synchronized (LOCK) {
            Object node = root;
            for (String segment : segments(path)) {
                if (!(node instanceof TreeMap)) {
                    return null;
                }
                node = ((TreeMap<?, ?>) node).get(segment);
            }
            if (node == root && root.isEmpty()) {
                return null;
            }
            return copy(node);
        }
    }

    /** Stores the value (already in tree form; null deletes) at the path, then tells the listeners. */
    @SuppressWarnings("unchecked")
    static void write(String path, Object value) {
        synchronized (LOCK) {
            String[] segments = segments(path);
            if (segments.length == 0) {
                // A leaf written at the root is dropped, leaving the tree empty, where the real
                // database keeps a leaf at its root.
                root = value instanceof TreeMap ? (TreeMap<String, Object>) value : new TreeMap<>(KEY_ORDER);
            } else {
                List<TreeMap<String, Object>> parents = new ArrayList<>();
                TreeMap<String, Object> node = root;
                for (int i = 0; i < segments.length - 1; i++) {
                    parents.add(node);
                    Object next = node.get(segments[i]);
                    if (!(next instanceof TreeMap)) {
                        if (value == null) {
                            next = null;
                        } else {
                            next = new TreeMap<String, Object>(KEY_ORDER);
                            node.put(segments[i], next);
                        }
                    }
                    if (next == null) {
                        node = null;
                        break;
                    }
                    node = (TreeMap<String, Object>) next;
                }
                if (node != null) {
                    if (value == null) {
                        node.remove(segments[segments.length - 1]);
                    } else {
                        node.put(segments[segments.length - 1], value);
                    }
                    // Empty parents are deleted, as the server keeps no empty nodes.
                    for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                        parents.get(i).remove(segments[i]);
                        node = parents.get(i);
                    }
                }
            }
        }
        // Every listener whose path overlaps the written one is answered after every write, even
        // when its value stayed the same; the real client calls a value listener only when the
        // data changed.
        for (Registration registration : registrations) {
            if (overlaps(registration.path, path)) {
                deliver(registration, false);
            }
        }
    }

    static void listen(Registration registration, boolean keep) {
        if (keep) {
            registrations.add(registration);
        }
        deliver(registration, !keep);
    }

    static void unlisten(String path, ValueEventListener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    /** Posts one answer; the value is read when the answer runs, after the writes made before it. */
    private static void deliver(final Registration registration, final boolean once) {
        final int asked = generation;
        // Each answer reads the tree only when it runs, so two writes made before the main looper
        // runs give two answers that both show the final value, where the real client hands each
        // change its own snapshot.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (asked != generation || !registration.active) {
                return;
            }
            if (once) {
                registration.active = false;
            }
            DatabaseReference ref = new DatabaseReference(registration.path);
            // Only onDataChange is ever called here; the real client calls onCancelled when a read
            // is refused, as by security rules.
            registration.listener.onDataChange(new DataSnapshot(ref, read(registration.path)));
        });
    }

    static void reset() {
        generation++;
        synchronized (LOCK) {
            root = new TreeMap<>(KEY_ORDER);
        }
        for (Registration registration : registrations) {
            registration.active = false;
        }
        registrations.clear();
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> entry : ((TreeMap<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    // ---------------------------------------------------------------- Java values -> tree

    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Character) {
            throw new DatabaseException("Characters are not supported, please use Strings");
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) entry.getKey();
                checkKey(key, "Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                if (key.contains("/")) {
                    throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                putChild(node, key, entry.getValue());
            }
        } else if (value instanceof Collection) {
            // Any Collection, a Set too, is stored here as a list in iteration order, where the
            // real client accepts only Lists and throws for other collections.
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), item);
            }
        } else {
            for (Map.Entry<String, Object> property : readProperties(value).entrySet()) {
                putChild(node, property.getKey(), property.getValue());
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    /** A POJO's properties: public getters getX/isX (key x) and public fields, as the real client reads them. */
    private static Map<String, Object> readProperties(Object pojo) {
        Class<?> type = pojo.getClass();
        Map<String, Object> properties = new LinkedHashMap<>();
        try {
            // Annotations such as @Exclude and @PropertyName are not read here, unlike the real
            // client, so every public getter and field is written under its own name.
            for (Method method : type.getMethods()) {
                String name = propertyOfGetter(method);
                if (name != null) {
                    properties.put(name, method.invoke(pojo));
                }
            }
            for (Field field : type.getFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !properties.containsKey(field.getName())) {
                    properties.put(field.getName(), field.get(pojo));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to serialize " + type.getName(), e);
        }
        if (properties.isEmpty()) {
            throw new DatabaseException("No properties to serialize found on class " + type.getName());
        }
        return properties;
    }

    private static String propertyOfGetter(Method method) {
        String name = method.getName();
        if (method.getParameterTypes().length != 0 || method.getReturnType() == void.class
                || Modifier.isStatic(method.getModifiers()) || method.isBridge()
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        if (name.startsWith("get") && name.length() > 3) {
            return normalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2) {
            return normalize(name.substring(2));
        }
        return null;
    }

    private static String propertyOfSetter(Method method) {
        String name = method.getName();
        if (method.getParameterTypes().length != 1 || Modifier.isStatic(method.getModifiers())
                || method.isBridge() || !name.startsWith("set") || name.length() <= 3) {
            return null;
        }
        return normalize(name.substring(3));
    }

    /** Leading capitals are lowercased: "Inserted_time" -> "inserted_time", "URL" -> "url". */
    private static String normalize(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---------------------------------------------------------------- tree -> Java values

    /** What DataSnapshot.getValue() gives: a leaf, a HashMap, or an ArrayList for integer-keyed nodes. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> children = (TreeMap<String, Object>) node;
        int maxKey = -1;
        boolean list = true;
        for (String key : children.keySet()) {
            Integer index = asIntKey(key);
            if (index == null || index < 0) {
                list = false;
                break;
            }
            maxKey = Math.max(maxKey, index);
        }
        if (list && maxKey < 2 * children.size()) {
            List<Object> values = new ArrayList<>();
            for (int i = 0; i <= maxKey; i++) {
                values.add(toPlain(children.get(String.valueOf(i))));
            }
            return values;
        }
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            values.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return values;
    }

    /** What DataSnapshot.getValue(Class) gives: the node converted to the type, a POJO built by its no-arg constructor. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object node, Type type) {
        Class<?> raw = rawClass(type);
        if (node == null) {
            if (raw == boolean.class) {
                return false;
            }
            if (raw.isPrimitive()) {
                return raw == double.class ? 0.0 : raw == float.class ? 0f : raw == long.class ? 0L : 0;
            }
            return null;
        }
        if (raw == Object.class) {
            return toPlain(node);
        }
        if (raw == String.class) {
            if (node instanceof String) {
                return node;
            }
            throw failed(node, "String");
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (node instanceof Boolean) {
                return node;
            }
            throw failed(node, "boolean");
        }
        if (raw == Integer.class || raw == int.class) {
            if (node instanceof Number) {
                double d = ((Number) node).doubleValue();
                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                    return ((Number) node).intValue();
                }
            }
            throw failed(node, "int");
        }
        if (raw == Long.class || raw == long.class) {
            if (node instanceof Number) {
                return ((Number) node).longValue();
            }
            throw failed(node, "long");
        }
        if (raw == Double.class || raw == double.class) {
            if (node instanceof Number) {
                return ((Number) node).doubleValue();
            }
            throw failed(node, "double");
        }
        if (raw == Float.class || raw == float.class) {
            if (node instanceof Number) {
                return ((Number) node).floatValue();
            }
            throw failed(node, "float");
        }
        if (raw.isEnum()) {
            if (node instanceof String) {
                try {
                    return Enum.valueOf((Class<Enum>) raw, (String) node);
                } catch (IllegalArgumentException e) {
                    throw new DatabaseException("Could not find enum value of " + raw.getName() + " for value \"" + node + "\"");
                }
            }
            throw failed(node, raw.getName());
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(node instanceof TreeMap)) {
                throw new DatabaseException("Expected a Map while deserializing, but got a " + node.getClass());
            }
            Type valueType = typeArgument(type, 1);
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : ((TreeMap<String, Object>) node).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), valueType));
            }
            return map;
        }
        if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
            Object plain = toPlain(node);
            if (!(plain instanceof List)) {
                throw new DatabaseException("Expected a List while deserializing, but got a " + plain.getClass());
            }
            Type itemType = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            TreeMap<String, Object> children = (TreeMap<String, Object>) node;
            for (int i = 0; i < ((List<?>) plain).size(); i++) {
                list.add(convert(children.get(String.valueOf(i)), itemType));
            }
            return list;
        }
        if (raw.isArray() || raw == Character.class || raw == char.class || raw == Short.class
                || raw == short.class || raw == Byte.class || raw == byte.class) {
            throw new DatabaseException("Deserializing values to " + raw.getSimpleName() + " is not supported");
        }
        if (!(node instanceof TreeMap)) {
            throw new DatabaseException("Can't convert object of type " + node.getClass().getName()
                    + " to type " + raw.getName());
        }
        return toPojo((TreeMap<String, Object>) node, raw);
    }

    private static Object toPojo(TreeMap<String, Object> node, Class<?> type) {
        Object pojo;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            pojo = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor."
                    + " If you are using ProGuard, make sure these constructors are not stripped.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize object. Failed to create " + type.getName(), e);
        }
        // As the real client: the properties are those of the public getters, setters and fields; a
        // property is then set through a setter or a field of any visibility, declared up the hierarchy.
        Set<String> known = new HashSet<>();
        Map<String, Method> setters = new HashMap<>();
        Map<String, Field> fields = new HashMap<>();
        // As in serializing, @PropertyName and @Exclude are ignored here, unlike the real client,
        // so keys match only the plain getter, setter and field names.
        for (Method method : type.getMethods()) {
            String getter = propertyOfGetter(method);
            if (getter != null) {
                known.add(getter.toLowerCase(Locale.US));
            }
            String setter = propertyOfSetter(method);
            if (setter != null) {
                known.add(setter.toLowerCase(Locale.US));
                setters.put(setter, method);
            }
        }
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                known.add(field.getName().toLowerCase(Locale.US));
            }
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                String setter = propertyOfSetter(method);
                if (setter != null && known.contains(setter.toLowerCase(Locale.US)) && !setters.containsKey(setter)) {
                    method.setAccessible(true);
                    setters.put(setter, method);
                }
            }
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                String name = field.getName();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && known.contains(name.toLowerCase(Locale.US)) && !fields.containsKey(name)) {
                    field.setAccessible(true);
                    fields.put(name, field);
                }
            }
        }
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            String key = entry.getKey();
            try {
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.invoke(pojo, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = fields.get(key);
                if (field != null) {
                    field.set(pojo, convert(entry.getValue(), field.getGenericType()));
                }
                // A key with no setter and no field is skipped (the real client logs a warning).
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not deserialize object. Failed to set " + key, e);
            }
        }
        return pojo;
    }

    private static DatabaseException failed(Object node, String target) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                + " to " + target);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return upper.length > 0 ? rawClass(upper[0]) : Object.class;
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }
}
