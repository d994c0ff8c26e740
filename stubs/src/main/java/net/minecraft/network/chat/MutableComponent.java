// Stand-in for Minecraft's MutableComponent: a literal text with its formats and appended siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text) { this.text = text; }

	public MutableComponent withStyle(ChatFormatting... formats) { this.formats.addAll(List.of(formats)); return this; }

	public MutableComponent m_130940_(ChatFormatting format) { return withStyle(format); }

	public MutableComponent m_130944_(ChatFormatting... formats) { return withStyle(formats); }

	public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

	public MutableComponent m_7220_(Component sibling) { return append(sibling); }

	@Override
	public String getString() { return text + String.join("", siblings.stream().map(Component::getString).toList()); }

	@Override
	public JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("text", text);
		// EnumSet order decides which colour ends up last here; the real withStyle keeps the
		// colour applied last.
		for (ChatFormatting format : formats)
			if (format == ChatFormatting.BOLD)
				json.addProperty("bold", true);
			else
				json.addProperty("color", format.name().toLowerCase(Locale.ROOT));
		JsonArray extra = new JsonArray();
		siblings.forEach(sibling -> extra.add(sibling.toJson()));
		if (!extra.isEmpty())
			json.add("extra", extra);
		return json;
	}

	/**
	 * Plain text here, unlike the real class's debug form.
	 */
	@Override
	public String toString() { return getString(); }
}
