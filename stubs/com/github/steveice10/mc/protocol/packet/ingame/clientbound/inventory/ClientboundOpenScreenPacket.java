// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory;

import com.github.steveice10.mc.protocol.data.game.inventory.ContainerType;
import com.github.steveice10.packetlib.packet.Packet;

import net.kyori.adventure.text.Component;

public class ClientboundOpenScreenPacket implements Packet {

    private final int containerId;
    private final ContainerType type;
    private final String title;

    public ClientboundOpenScreenPacket(int containerId, ContainerType type, String title) {
        this.containerId = containerId;
        this.type = type;
        this.title = title;
    }

    public int getContainerId() {
        return containerId;
    }

    public ContainerType getType() {
        return type;
    }

    /**
     * Wraps a plain string as literal text; MCProtocolLib's packet holds a parsed Component.
     */
    public Component getTitle() {
        return Component.text(title);
    }

}
