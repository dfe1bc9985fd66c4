// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (1.20.1): named numeric values (booleans kept as bytes).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Number> tags = new HashMap<>();

	public void m_128379_(String key, boolean value) {
		tags.put(key, (byte) (value ? 1 : 0));
	}

	public boolean m_128471_(String key) {
		Number value = tags.get(key);
		return value != null && value.byteValue() != 0;
	}

	public int m_128451_(String key) {
		Number value = tags.get(key);
		return value == null ? 0 : value.intValue();
	}

	public void m_128405_(String key, int value) {
		tags.put(key, value);
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		copy.tags.putAll(tags);
		return copy;
	}
}
