package net.raldenix.craftibots.configuration;

public class ConfigurationOptions {
}
