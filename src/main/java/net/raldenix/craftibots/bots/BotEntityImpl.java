/*
 * Holds a bot's own inventory, created with id 0 and no menu type, and the container it currently
 * has open.
 */
package net.raldenix.craftibots.bots;

import net.raldenix.craftibots.bots.api.BotEntity;
import net.raldenix.craftibots.minecraft.inventory.Inventory;
import net.kyori.adventure.text.Component;

public class BotEntityImpl implements BotEntity {

    private final Inventory inventory = new Inventory(0, null, Component.text("Inventory"));
    /**
     * Null while no container is open, and CLICK then falls back to the own inventory.
     */
    private volatile Inventory openInventory;

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void setOpenInventory(Inventory openInventory) {
        this.openInventory = openInventory;
    }

}
