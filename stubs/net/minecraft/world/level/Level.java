// Stand-in for Minecraft's Level: a small world held in memory, blocks by position and a list of
// entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public abstract boolean m_5776_();

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	@Override
	public void m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
	}

	// Nothing is dropped: the stand-in has no loot tables.
	@Override
	public void m_46961_(BlockPos pos, boolean drop) {
		blocks.remove(pos);
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> box.contains(entity.position())).filter(filter).toList();
	}

	public void m_7967_(Entity entity) {
		entities.add(entity);
	}

	public List<Entity> entities() {
		return entities;
	}
}
