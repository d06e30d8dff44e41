package net.raldenix.craftibots.configuration.annotations;

import java.lang.annotation.Annotation;

import net.raldenix.craftibots.configuration.ConfigSettings;
import net.raldenix.craftibots.configuration.annotations.types.ConfigBoolean;
import net.raldenix.craftibots.configuration.annotations.types.ConfigInteger;
import net.raldenix.craftibots.configuration.annotations.types.ConfigLong;
import net.raldenix.craftibots.configuration.annotations.types.ConfigString;

/**
 * Links each supported config annotation to a caster that reads its key() and defaultValue(). Each
 * new field type needs an annotation and a constant here.
 */
public enum AnnotationType {
    /**
     * Each caster must call as() with the same annotation class passed as this constant's first
     * argument. Otherwise as() throws UnsupportedOperationException when the field is processed.
     */
    BOOLEAN(ConfigBoolean.class, new AnnotationCaster<Boolean>() {
        @Override
        public String getKey(AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigBoolean.class).key();
        }

        @Override
        public Boolean getDefault(ConfigSettings settings, AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigBoolean.class).defaultValue();
        }
    }),
    INTEGER(ConfigInteger.class, new AnnotationCaster<Integer>() {
        @Override
        public String getKey(AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigInteger.class).key();
        }

        @Override
        public Integer getDefault(ConfigSettings settings, AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigInteger.class).defaultValue();
        }
    }),
    LONG(ConfigLong.class, new AnnotationCaster<Long>() {
        @Override
        public String getKey(AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigLong.class).key();
        }

        @Override
        public Long getDefault(ConfigSettings settings, AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigLong.class).defaultValue();
        }
    }),
    STRING(ConfigString.class, new AnnotationCaster<String>() {
        @Override
        public String getKey(AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigString.class).key();
        }

        @Override
        public String getDefault(ConfigSettings settings, AnnotatedField annotatedValue) {
            return annotatedValue.as(ConfigString.class).defaultValue();
        }
    });

    /**
     * The annotation looked for on settings fields. A field carrying it is handled by this
     * constant's caster.
     */
    private final Class<? extends Annotation> annotationClass;
    private final AnnotationCaster<?> caster;

    AnnotationType(Class<? extends Annotation> annotationClass, AnnotationCaster<?> caster) {
        this.annotationClass = annotationClass;
        this.caster = caster;
    }

    public Class<? extends Annotation> getAnnotationClass() {
        return annotationClass;
    }

    /**
     * The wildcard type means callers pass and receive values as Object. Matching the field's
     * declared type is left to the caster and the reflective set.
     */
    public AnnotationCaster<?> getCaster() {
        return caster;
    }
}
