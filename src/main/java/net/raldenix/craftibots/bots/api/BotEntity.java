/*
 * Client-side state kept for a bot: its own inventory and, while one is open, another container.
 */
package net.raldenix.craftibots.bots.api;

import net.raldenix.craftibots.minecraft.inventory.Inventory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BotEntity {

    @NotNull
    Inventory getInventory();

    @Nullable
    Inventory getOpenInventory();

}
