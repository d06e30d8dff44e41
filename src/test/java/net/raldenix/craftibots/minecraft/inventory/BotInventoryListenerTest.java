package net.raldenix.craftibots.minecraft.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.steveice10.mc.protocol.data.game.entity.metadata.ItemStack;
import com.github.steveice10.mc.protocol.data.game.inventory.ContainerType;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundContainerClosePacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundContainerSetContentPacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundOpenScreenPacket;

import java.nio.file.Path;
import java.util.List;

import net.raldenix.craftibots.bots.ActiveBotImpl;
import net.raldenix.craftibots.bots.BotImpl;
import net.raldenix.craftibots.bots.BotsHandlerImpl;
import net.raldenix.craftibots.bots.listener.event.PacketReceiveEvent;
import net.raldenix.craftibots.global.ServerInfo;
import net.raldenix.craftibots.groups.GroupImpl;

import org.junit.jupiter.api.Test;

class BotInventoryListenerTest {

    @Test
    void tracksTheOpenContainerItsContentAndItsClose() {
        BotsHandlerImpl handler = new BotsHandlerImpl(null, Path.of("bots"));
        ActiveBotImpl bot = new ActiveBotImpl(null, handler, new BotImpl("example", "example", true, List.of("test")),
                new GroupImpl("test", List.of(), new ServerInfo("127.0.0.1", 25565), "test"));
        ItemStack diamond = new ItemStack(264, 1);

        // Container 0 is the bot's own inventory, filled before any screen opens.
        handler.callEvent(new PacketReceiveEvent(bot, new ClientboundContainerSetContentPacket(0, 1, new ItemStack[]{diamond, null})));
        handler.callEvent(new PacketReceiveEvent(bot, new ClientboundOpenScreenPacket(1, ContainerType.GENERIC_9X3, "Menu")));
        // Container 1 is the screen just opened; its content goes to the open inventory only.
        handler.callEvent(new PacketReceiveEvent(bot, new ClientboundContainerSetContentPacket(1, 2, new ItemStack[]{null, diamond})));

        // A null item reads back as Inventory.EMPTY_ITEM.
        assertEquals(List.of(diamond, Inventory.EMPTY_ITEM), bot.getEntity().getInventory().getContent());
        // State ids are kept per container: 1 for the own inventory, 2 for the open one.
        assertEquals(1, bot.getEntity().getInventory().getStateId());
        Inventory open = bot.getEntity().getOpenInventory();
        assertEquals(1, open.getId());
        assertEquals(2, open.getStateId());
        assertEquals(List.of(Inventory.EMPTY_ITEM, diamond), open.getContent());

        // Closing container 1 clears the open inventory.
        handler.callEvent(new PacketReceiveEvent(bot, new ClientboundContainerClosePacket(1)));
        assertNull(bot.getEntity().getOpenInventory());
    }

}
