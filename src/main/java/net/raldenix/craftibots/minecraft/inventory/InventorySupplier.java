/*
 * Factory matching Inventory's (id, type, title) constructor, so MenuType constants can hold
 * Inventory::new.
 */
package net.raldenix.craftibots.minecraft.inventory;

import net.raldenix.craftibots.minecraft.inventory.type.MenuType;
import net.kyori.adventure.text.Component;

public interface InventorySupplier {

    Inventory create(int id, MenuType type, Component title);

}
