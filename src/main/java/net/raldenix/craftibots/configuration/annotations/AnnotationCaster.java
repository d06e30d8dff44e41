package net.raldenix.craftibots.configuration.annotations;

import net.raldenix.craftibots.configuration.ConfigSettings;

public interface AnnotationCaster<T> {
    String getKey(AnnotatedField annotatedValue);

    default T getOrDefault(ConfigSettings settings, AnnotatedField annotatedValue) {
        // The cast is unchecked, so a stored value of another type is not detected here but only
        // where the result is used.
        return (T) settings.getConfig().get(getKey(annotatedValue), getDefault(settings, annotatedValue));
    }

    T getDefault(ConfigSettings settings, AnnotatedField annotatedValue);

    /**
     * Writes the value only when the key is absent, so existing entries in the file are never
     * overwritten. Returns true only when the key was added.
     */
    default boolean load(ConfigSettings settings, AnnotatedField annotatedValue, Object value) {
        String key = getKey(annotatedValue);
        if (!settings.getConfig().contains(key)) {
            settings.getConfig().set(key, value);
            return true;
        }
        return false;
    }

    default void setField(ConfigSettings settings, AnnotatedField annotatedValue, Object value) {
        try {
            // Needed so private fields declared on the ConfigSettings subclass can be written.
            annotatedValue.getField().setAccessible(true);
            annotatedValue.getField().set(settings, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
