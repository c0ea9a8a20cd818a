// Stand-in for Minecraft's Entity: something with a position in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	// Set when an EntityType spawned this entity
	EntityType<?> type;

	public Entity(Level level) {
		this.level = level;
	}

	public Level m_9236_() {
		return level;
	}

	public void m_146870_() {
		level.entities().remove(this);
	}

	public double m_20238_(Vec3 point) {
		double dx = position.x() - point.x(), dy = position.y() - point.y(), dz = position.z() - point.z();
		return dx * dx + dy * dy + dz * dz;
	}

	public void m_20334_(double x, double y, double z) {
		deltaMovement = new Vec3(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public Vec3 position() {
		return position;
	}

	/**
	 * This is null unless an EntityType spawned the entity, unlike Minecraft, where every entity
	 * has its type.
	 */
	public EntityType<?> getType() {
		return type;
	}
}
