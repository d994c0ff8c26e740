// Stand-in for Minecraft's NBT tag: a value that can be copied and saved.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
	Tag m_6426_();
}
