// Stand-in for Minecraft's ServerLevel: a level on the server side of a MinecraftServer.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public boolean m_5776_() {
		return false;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	// No client sees the stand-in's world, so the particles go nowhere.
	public void m_8767_(ParticleTypes particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}
}
