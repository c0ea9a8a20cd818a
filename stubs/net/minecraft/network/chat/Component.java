// Stand-in for Minecraft's Component: a chat text, literal or a translation key.
package net.minecraft.network.chat;

public class Component {
	private final String text;

	private Component(String text) {
		this.text = text;
	}

	public static Component m_237113_(String text) {
		return new Component(text);
	}

	// The stand-in loads no language, so a translatable text reads as its key, as the game shows a
	// key it has no entry for.
	public static Component m_237115_(String key) {
		return new Component(key);
	}

	public String getString() {
		return text;
	}
}
