/*
 * Checked exception for a configuration item that cannot be found, with constructors that build
 * its message.
 */
package net.raldenix.craftibots.configuration.polar.exception;

public class ConfigItemNotFoundException extends Exception {
  public ConfigItemNotFoundException() {
    super();
  }
  /**
   * A null path drops the suffix, so ("port", "int", "server") gives "Can not find port of int
   * (server)".
   */
  public ConfigItemNotFoundException(String item, String type, String path) {
    super("Can not find " + item + " of " + type + (path != null ? " (" + path + ")" : ""));
  }
  public ConfigItemNotFoundException(String item, String path) {
    super("Can not find " + item + " " + (path != null ? " (" + path + ")" : ""));
  }
  public ConfigItemNotFoundException(String msg) {
    super(msg);
  }
}
