// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory;

import com.github.steveice10.packetlib.packet.Packet;

public class ClientboundContainerClosePacket implements Packet {

    private final int containerId;

    public ClientboundContainerClosePacket(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

}
