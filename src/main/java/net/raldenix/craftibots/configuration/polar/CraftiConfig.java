/*
 * Reads a YAML file into the in-memory map and writes the map back on save. loadAnnotated goes
 * through the settings object's declared fields; for each annotation type present, its caster
 * loads the default into the map and then sets the field, and the file is saved once if any caster
 * reported a change.
 */
package net.raldenix.craftibots.configuration.polar;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.raldenix.craftibots.configuration.ConfigSettings;
import net.raldenix.craftibots.configuration.annotations.AnnotatedField;
import net.raldenix.craftibots.configuration.annotations.AnnotationCaster;
import net.raldenix.craftibots.configuration.annotations.AnnotationType;
import net.raldenix.craftibots.configuration.file.YamlConfiguration;

/**
 * A YAML configuration bound to its file.
 */
public class CraftiConfig extends YamlConfiguration {

    private final Path path;

    public CraftiConfig(Path path) {
        // The map must exist before super runs, hence the static helper; a read error surfaces as
        // UncheckedIOException.
        super(read(path));
        this.path = path;
    }

    private static Map<?, ?> read(Path path) {
        try (Reader reader = Files.newBufferedReader(path)) {
            return yaml().load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        try (Writer writer = Files.newBufferedWriter(path)) {
            // Rewrites the whole file from the map, so comments in the YAML file are lost.
            yaml().dump(map, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Sets each annotated field of the settings from this file, writing the defaults of the keys that it lacks.
     */
    public void loadAnnotated(ConfigSettings settings) {
        boolean changed = false;
        for (Field field : settings.getClass().getDeclaredFields()) {
            for (AnnotationType type : AnnotationType.values()) {
                if (!field.isAnnotationPresent(type.getAnnotationClass())) continue;

                AnnotatedField annotatedField = new AnnotatedField(field, field.getAnnotation(type.getAnnotationClass()));
                AnnotationCaster<?> caster = type.getCaster();
                // load runs before setField, so a default it adds is already in the map when
                // getOrDefault reads it.
                changed |= caster.load(settings, annotatedField, caster.getDefault(settings, annotatedField));
                caster.setField(settings, annotatedField, caster.getOrDefault(settings, annotatedField));
            }
        }
        // One save covers every field, and a file that already holds all keys is not rewritten.
        if (changed) save();
    }

}
