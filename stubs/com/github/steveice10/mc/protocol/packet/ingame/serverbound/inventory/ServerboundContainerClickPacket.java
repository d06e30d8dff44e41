// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.packet.ingame.serverbound.inventory;

import com.github.steveice10.packetlib.packet.Packet;

public class ServerboundContainerClickPacket implements Packet {

    private final int containerId;
    private final int stateId;
    private final int slot;

    public ServerboundContainerClickPacket(int containerId, int stateId, int slot) {
        this.containerId = containerId;
        this.stateId = stateId;
        this.slot = slot;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getStateId() {
        return stateId;
    }

    public int getSlot() {
        return slot;
    }

}
