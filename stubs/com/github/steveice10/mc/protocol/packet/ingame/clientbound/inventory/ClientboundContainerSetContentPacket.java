// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory;

import com.github.steveice10.mc.protocol.data.game.entity.metadata.ItemStack;
import com.github.steveice10.packetlib.packet.Packet;

public class ClientboundContainerSetContentPacket implements Packet {

    private final int containerId;
    private final int stateId;
    private final ItemStack[] items;

    public ClientboundContainerSetContentPacket(int containerId, int stateId, ItemStack[] items) {
        this.containerId = containerId;
        this.stateId = stateId;
        this.items = items;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getStateId() {
        return stateId;
    }

    public ItemStack[] getItems() {
        return items;
    }

}
