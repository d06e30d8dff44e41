/*
 * Keeps a bot's view of its windows in step with incoming inventory packets. Open-screen packets
 * create the open inventory and close packets clear it. Set-content packets replace the items of
 * either the open window or the bot's own inventory. Bots whose entity is not a BotEntityImpl are
 * ignored.
 */
package net.raldenix.craftibots.minecraft.inventory;

import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundContainerClosePacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundContainerSetContentPacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundOpenScreenPacket;

import java.util.Objects;

import net.raldenix.craftibots.bots.BotEntityImpl;
import net.raldenix.craftibots.bots.listener.BotListener;
import net.raldenix.craftibots.bots.listener.EventHandler;
import net.raldenix.craftibots.bots.listener.event.PacketReceiveEvent;
import net.raldenix.craftibots.minecraft.inventory.type.MenuType;

public class BotInventoryListener extends BotListener {

    @EventHandler
    public void onInventoryOpen(PacketReceiveEvent event) {
        if (!(event.getActiveBot().getEntity() instanceof BotEntityImpl entity)) return;

        if (event.isPacket(ClientboundContainerClosePacket.class)) {
            entity.setOpenInventory(null);
        }

        else if (event.isPacket(ClientboundOpenScreenPacket.class)) {
            ClientboundOpenScreenPacket packet = (ClientboundOpenScreenPacket) event.getPacket();

            // fromContainer throws IllegalArgumentException for unmapped container types, which
            // leaves the previous open inventory unchanged.
            Inventory inventory = new Inventory(packet.getContainerId(), MenuType.fromContainer(packet.getType()), packet.getTitle());
            entity.setOpenInventory(inventory);
        }

        else if (event.isPacket(ClientboundContainerSetContentPacket.class)) {
            ClientboundContainerSetContentPacket packet = (ClientboundContainerSetContentPacket) event.getPacket();
            Inventory inventory = entity.getOpenInventory();
            // Container id 0 selects the bot's own inventory even while another window is open;
            // any other id uses the open window.
            if (packet.getContainerId() == 0) {
                inventory = entity.getInventory();
            }

            // A null target, such as a nonzero id with no open window, drops the packet.
            if (inventory != null) {
                inventory.setStateId(packet.getStateId());
                inventory.getContent().clear();

                for (int i = 0; i < packet.getItems().length; i++) {
                    // Null slots become EMPTY_ITEM, so the list holds no nulls and its size equals
                    // the packet's item count.
                    inventory.getContent().add(Objects.requireNonNullElse(packet.getItems()[i], Inventory.EMPTY_ITEM));
                }
            }

        }

    }

}
