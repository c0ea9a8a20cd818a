/*
 * Sets up the mod's deferred block registry under the wait_of_the_world namespace and adds six
 * rune blocks to it, each under a lowercase path. Each entry is a supplier, so no rune block
 * constructor runs when this class loads. The blocks are built only when Forge fires block
 * registration for this register, and calling get() on a field before then fails.
 */
package net.solnero.waitoftheworld.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solnero.waitoftheworld.block.ArrowsRuneBlock;
import net.solnero.waitoftheworld.block.EyeRuneBlock;
import net.solnero.waitoftheworld.block.MoonRuneBlock;
import net.solnero.waitoftheworld.block.SunRuneBlock;
import net.solnero.waitoftheworld.block.TransformationRuneBlock;
import net.solnero.waitoftheworld.block.WindRuneBlock;

public class WaitOfTheWorldModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
			"wait_of_the_world");
	/**
	 * The item registry reuses these RegistryObjects and registers each block item under the same
	 * path. Renaming a path here therefore renames the matching item as well.
	 */
	public static final RegistryObject<Block> EYE_RUNE = REGISTRY.register("eye_rune",
			() -> new EyeRuneBlock());
	public static final RegistryObject<Block> SUN_RUNE = REGISTRY.register("sun_rune",
			() -> new SunRuneBlock());
	public static final RegistryObject<Block> WIND_RUNE = REGISTRY.register("wind_rune",
			() -> new WindRuneBlock());
	public static final RegistryObject<Block> TRANSFORMATION_RUNE = REGISTRY.register("transformation_rune",
			() -> new TransformationRuneBlock());
	public static final RegistryObject<Block> ARROWS_RUNE = REGISTRY.register("arrows_rune",
			() -> new ArrowsRuneBlock());
	public static final RegistryObject<Block> MOON_RUNE = REGISTRY.register("moon_rune",
			() -> new MoonRuneBlock());

}
