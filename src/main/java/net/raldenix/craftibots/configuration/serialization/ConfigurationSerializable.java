package net.raldenix.craftibots.configuration.serialization;

import java.util.Map;

/**
 * <p>Represents an object that may be serialized.</p>
 */
public interface ConfigurationSerializable {

    /**
     * Creates a Map representation of this class.
     */
    Map<String, Object> serialize();

}
