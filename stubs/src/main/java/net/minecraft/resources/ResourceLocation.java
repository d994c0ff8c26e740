// Stand-in for Minecraft's ResourceLocation: namespace:path, a bare path being in minecraft.
package net.minecraft.resources;

/**
 * The constructor checks nothing; the real one throws on invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
	public static ResourceLocation tryParse(String id) {
		String[] parts = id.contains(":") ? id.split(":", 2) : new String[] {"minecraft", id};
		return parts[0].matches("[a-z0-9_.-]*") && parts[1].matches("[a-z0-9_.\\-/]*") ? new ResourceLocation(parts[0], parts[1]) : null;
	}

	public static ResourceLocation m_135820_(String id) { return tryParse(id); }

	@Override
	public String toString() { return namespace + ":" + path; }
}
