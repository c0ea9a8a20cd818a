// Stand-in for Minecraft's Commands: there is no dispatcher, so it keeps each command it is given,
// in order, for the reader.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
	private final List<String> performed = new ArrayList<>();

	public void m_230957_(CommandSourceStack source, String command) {
		performed.add(command);
	}

	public List<String> performed() {
		return performed;
	}
}
