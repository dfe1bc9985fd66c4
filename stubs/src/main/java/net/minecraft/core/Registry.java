// Stand-in for Minecraft's net.minecraft.core.Registry (1.20.1): only the type inside registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
