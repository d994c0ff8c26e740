// Stand-in for Minecraft's text component and its JSON serializer.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

public interface Component {
	String getString();

	JsonObject toJson();

	static MutableComponent literal(String text) { return new MutableComponent(text); }

	static MutableComponent m_237113_(String text) { return literal(text); }

	class Serializer {
		public static String m_130703_(Component component) { return component.toJson().toString(); }
	}
}
