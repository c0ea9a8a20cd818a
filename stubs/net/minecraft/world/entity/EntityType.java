// Stand-in for Minecraft's EntityType: the kinds of mob the mod spawns. The husk is a zombie, as in
// the game.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Entity> f_20497_ = new EntityType<>(Entity::new);
	public static final EntityType<Witch> f_20495_ = new EntityType<>(Witch::new);
	public static final EntityType<Zombie> f_20458_ = new EntityType<>(Zombie::new);
	public static final EntityType<Entity> f_20500_ = new EntityType<>(Entity::new);
	private final Function<Level, T> factory;

	private EntityType(Function<Level, T> factory) {
		this.factory = factory;
	}

	// Makes one at the middle of the block's floor and adds it to the level
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = factory.apply(level);
		entity.type = this;
		entity.setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		level.m_7967_(entity);
		// This never returns null, unlike Minecraft's, which gives null when the entity cannot be
		// made.
		return entity;
	}
}
