/*
 * Looks up dotted paths in a nested map: get takes one key per segment and returns the default
 * when a step isn't a map or the value is null. The typed getters wrap get and return their
 * default on a wrong type instead of converting. set creates the maps on the way, and addDefault
 * writes only to paths that are absent.
 */
package net.raldenix.craftibots.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A section held in memory as the nested maps and lists that it was read from.
 */
public class MemorySection implements ConfigurationSection {

    protected final Map<Object, Object> map;

    @SuppressWarnings("unchecked")
    public MemorySection(Map<?, ?> map) {
        // The caller's map is used as is, so set writes through to it; a null map gives an empty
        // section, and an immutable one such as Map.of() makes set throw
        // UnsupportedOperationException.
        this.map = map == null ? new LinkedHashMap<>() : (Map<Object, Object>) map;
    }

    @Override
    public Object get(String path, Object def) {
        Object value = map;
        for (String key : path.split("\\.")) {
            // With path "a.b" over {a: 5}, the second step finds that 5 is not a map and returns
            // def.
            if (!(value instanceof Map<?, ?> section)) return def;
            value = section.get(key);
        }
        return value == null ? def : value;
    }

    @Override
    public boolean contains(String path) {
        return get(path, null) != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<Object, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            // A non-map value on the way, as with a: 5 when setting "a.b", is replaced by a new
            // empty map.
            section = (Map<Object, Object>) section.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, def);
        // A number is turned into text, so port: 25565 gives "25565"; with no default, a missing
        // key gives null.
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path, int def) {
        // A quoted "5" is not parsed and gives def, and 2.9 is cut to 2.
        return get(path, def) instanceof Number number ? number.intValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return get(path, false) instanceof Boolean bool && bool;
    }

    @Override
    public boolean isList(String path) {
        return get(path, null) instanceof List;
    }

    @Override
    public List<?> getList(String path) {
        return get(path, null) instanceof List<?> list ? list : null;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        if (get(path, null) instanceof List<?> list) {
            for (Object value : list) strings.add(String.valueOf(value));
        }
        return strings;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path, null) instanceof Map;
    }

    @Override
    public void addDefault(String path, Object value) {
        if (!contains(path)) set(path, value);
    }

}
