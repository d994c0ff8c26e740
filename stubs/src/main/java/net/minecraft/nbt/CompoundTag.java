// Stand-in for Minecraft's CompoundTag: named values, booleans kept as Boolean, strings as StringTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void m_128365_(String key, Tag value) { values.put(key, value); }

	/**
	 * Keeps a plain Boolean; the real tag stores a ByteTag.
	 */
	public void putBoolean(String key, boolean value) { values.put(key, value); }

	public void m_128379_(String key, boolean value) { putBoolean(key, value); }

	public void putString(String key, String value) { values.put(key, StringTag.m_129297_(value)); }

	public void m_128359_(String key, String value) { putString(key, value); }

	public boolean contains(String key) { return values.containsKey(key); }

	public boolean m_128441_(String key) { return contains(key); }

	public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }

	public boolean m_128471_(String key) { return getBoolean(key); }

	public String getString(String key) { return values.get(key) instanceof StringTag tag ? tag.value() : ""; }

	public String m_128461_(String key) { return getString(key); }

	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
		return copy;
	}

	/**
	 * Prints a Java map, not the SNBT text the real tag prints.
	 */
	@Override
	public String toString() { return values.toString(); }
}
