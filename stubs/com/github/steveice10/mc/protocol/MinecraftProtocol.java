// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.mc.protocol;

public class MinecraftProtocol {

    private final String username;

    public MinecraftProtocol(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

}
