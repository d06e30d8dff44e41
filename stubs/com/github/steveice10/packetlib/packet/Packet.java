// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.packetlib.packet;

import java.io.Serializable;

/**
 * A packet, sent over the wire as a serialized Java object.
 */
public interface Packet extends Serializable {
}
