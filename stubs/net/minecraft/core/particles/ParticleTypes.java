// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends; the stand-in draws none.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final ParticleTypes f_123809_ = new ParticleTypes();
	public static final ParticleTypes f_123803_ = new ParticleTypes();
	public static final ParticleTypes f_175830_ = new ParticleTypes();

	private ParticleTypes() {
	}
}
