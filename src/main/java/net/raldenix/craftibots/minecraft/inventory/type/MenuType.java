/*
 * Maps each protocol ContainerType handled here to an enum constant paired with a factory for its
 * Inventory. Every constant here uses the plain Inventory constructor. fromContainer is the lookup
 * the inventory listener calls when a window opens.
 */
package net.raldenix.craftibots.minecraft.inventory.type;

import com.github.steveice10.mc.protocol.data.game.inventory.ContainerType;

import net.raldenix.craftibots.minecraft.inventory.Inventory;
import net.raldenix.craftibots.minecraft.inventory.InventorySupplier;

public enum MenuType {
    /**
     * Each ContainerType appears in exactly one constant, so the order of constants never changes
     * which one fromContainer returns.
     */
    GENERIC_9X1(ContainerType.GENERIC_9X1, Inventory::new),
    GENERIC_9X2(ContainerType.GENERIC_9X2, Inventory::new),
    GENERIC_9X3(ContainerType.GENERIC_9X3, Inventory::new),
    GENERIC_9X4(ContainerType.GENERIC_9X4, Inventory::new),
    GENERIC_9X5(ContainerType.GENERIC_9X5, Inventory::new),
    GENERIC_9X6(ContainerType.GENERIC_9X6, Inventory::new),
    GENERIC_3X3(ContainerType.GENERIC_3X3, Inventory::new),

    ANVIL(ContainerType.ANVIL, Inventory::new),
    BEACON(ContainerType.BEACON, Inventory::new),
    BLAST_FURNACE(ContainerType.BLAST_FURNACE, Inventory::new),
    BREWING_STAND(ContainerType.BREWING_STAND, Inventory::new),
    CRAFTING(ContainerType.CRAFTING, Inventory::new),
    ENCHANTMENT(ContainerType.ENCHANTMENT, Inventory::new),
    FURNACE(ContainerType.FURNACE, Inventory::new),
    GRINDSTONE(ContainerType.GRINDSTONE, Inventory::new),
    HOPPER(ContainerType.HOPPER, Inventory::new),
    LECTERN(ContainerType.LECTERN, Inventory::new),
    LOOM(ContainerType.LOOM, Inventory::new),
    MERCHANT(ContainerType.MERCHANT, Inventory::new),
    SHULKER_BOX(ContainerType.SHULKER_BOX, Inventory::new),
    SMITHING(ContainerType.SMITHING, Inventory::new),
    SMOKER(ContainerType.SMOKER, Inventory::new),
    CARTOGRAPHY(ContainerType.CARTOGRAPHY, Inventory::new),
    STONECUTTER(ContainerType.STONECUTTER, Inventory::new);

    private final ContainerType containerType;
    private final InventorySupplier inventorySupplier;

    MenuType(ContainerType containerType, InventorySupplier inventorySupplier) {
        this.containerType = containerType;
        this.inventorySupplier = inventorySupplier;
    }

    /**
     * Scans all constants in declaration order and compares by identity, which works because
     * ContainerType constants are enum singletons. A type with no constant raises
     * IllegalArgumentException naming that type.
     */
    public static MenuType fromContainer(ContainerType containerType) {
        for (MenuType value : MenuType.values()) {
            if (value.containerType == containerType) return value;
        }
        throw new IllegalArgumentException("containerType " + containerType.name() + " not found.");
    }
}
