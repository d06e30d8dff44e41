/*
 * Holds one shared Gson instance for JSON conversion.
 */
package net.raldenix.craftibots.global;

import com.google.gson.Gson;

public final class Constants {

  public static final Gson GSON = new Gson();

  private Constants() {
  }
}
