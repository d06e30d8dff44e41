// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol.data.game.entity.metadata;

import java.io.Serializable;

public record ItemStack(int id, int amount) implements Serializable {
}
