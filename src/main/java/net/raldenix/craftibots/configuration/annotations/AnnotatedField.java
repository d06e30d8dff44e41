package net.raldenix.craftibots.configuration.annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * Pairs a field with the config annotation found on it, so a caster can read that annotation's key
 * and default.
 */
public class AnnotatedField {
    private final Field field;
    private final Annotation annotation;

    /**
     * Requesting an annotation type other than the stored one throws instead of returning null.
     */
    public <T extends Annotation> T as(Class<T> clazz) {
        if (clazz.isInstance(annotation)) {
            return clazz.cast(annotation);
        }
        throw new UnsupportedOperationException(field.getName() + ':' + annotation.getClass().getName() + " - Can not get it as this annotation");
    }

    public AnnotatedField(Field field, Annotation annotation) {
        this.field = field;
        this.annotation = annotation;
    }

    public Field getField() {
        return field;
    }

    public Annotation getAnnotation() {
        return annotation;
    }

}
