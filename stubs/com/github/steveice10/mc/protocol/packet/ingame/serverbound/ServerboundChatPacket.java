// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.packet.ingame.serverbound;

import com.github.steveice10.packetlib.packet.Packet;

public class ServerboundChatPacket implements Packet {

    private final String message;

    public ServerboundChatPacket(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
