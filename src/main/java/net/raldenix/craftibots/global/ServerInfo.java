/*
 * Immutable host-and-port pair. address() builds a new InetSocketAddress on each call, and that
 * constructor tries to resolve the host name.
 */
package net.raldenix.craftibots.global;

import java.net.InetSocketAddress;

import org.jetbrains.annotations.NotNull;

public record ServerInfo(@NotNull String server, int port) {

  public InetSocketAddress address() {
    return new InetSocketAddress(server, port);
  }

  @NotNull
  public String server() {
    return server;
  }
}
