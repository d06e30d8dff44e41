package net.raldenix.craftibots.minecraft.inventory;

import com.github.steveice10.mc.protocol.data.game.entity.metadata.ItemStack;

import java.util.ArrayList;
import java.util.List;

import net.raldenix.craftibots.minecraft.inventory.type.MenuType;
import net.kyori.adventure.text.Component;

/**
 * A container the server has shown to a bot: its items and the state id that clicks on it send back.
 */
public class Inventory {

    public static final ItemStack EMPTY_ITEM = new ItemStack(0, 0);

    private final int id;
    private final MenuType type;
    private final Component title;
    private final List<ItemStack> content = new ArrayList<>();
    private volatile int stateId;

    public Inventory(int id, MenuType type, Component title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public List<ItemStack> getContent() {
        return content;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

}
