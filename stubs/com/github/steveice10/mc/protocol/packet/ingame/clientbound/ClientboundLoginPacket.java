// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.packet.ingame.clientbound;

import com.github.steveice10.packetlib.packet.Packet;

/**
 * Sent by the server when the player has joined.
 */
public class ClientboundLoginPacket implements Packet {
}
