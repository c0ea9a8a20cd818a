/*
 * Sets up the mod's deferred item registry with two kinds of entry: standalone items built from
 * their own classes, and one plain block item for each rune block in the block registry. Static
 * fields start up in the order they are written, and the block helper writes into REGISTRY, so
 * REGISTRY must stay declared first. Each block item reads its block through a supplier, which
 * runs only during item registration, after Forge has registered the blocks.
 */
package net.solnero.waitoftheworld.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.solnero.waitoftheworld.item.GloveItem;
import net.solnero.waitoftheworld.item.MidasGloveItem;
import net.solnero.waitoftheworld.item.SacredBookItem;
import net.solnero.waitoftheworld.item.SoulEssenceItem;
import net.solnero.waitoftheworld.item.SpellCoreItem;
import net.solnero.waitoftheworld.item.WithersSoulItem;
import net.solnero.waitoftheworld.item.WretchedChalkItem;

public class WaitOfTheWorldModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"wait_of_the_world");
	public static final RegistryObject<Item> WRETCHED_CHALK = REGISTRY.register("wretched_chalk",
			() -> new WretchedChalkItem());
	/**
	 * Each rune field reuses its block's RegistryObject, so the item id matches the block id (for
	 * example eye_rune for both), whatever the order of the fields here.
	 */
	public static final RegistryObject<Item> EYE_RUNE = block(WaitOfTheWorldModBlocks.EYE_RUNE);
	public static final RegistryObject<Item> SUN_RUNE = block(WaitOfTheWorldModBlocks.SUN_RUNE);
	public static final RegistryObject<Item> WIND_RUNE = block(WaitOfTheWorldModBlocks.WIND_RUNE);
	public static final RegistryObject<Item> TRANSFORMATION_RUNE = block(WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE);
	public static final RegistryObject<Item> ARROWS_RUNE = block(WaitOfTheWorldModBlocks.ARROWS_RUNE);
	public static final RegistryObject<Item> SPELL_CORE = REGISTRY.register("spell_core",
			() -> new SpellCoreItem());
	public static final RegistryObject<Item> GLOVE = REGISTRY.register("glove",
			() -> new GloveItem());
	public static final RegistryObject<Item> MIDAS_GLOVE = REGISTRY.register("midas_glove",
			() -> new MidasGloveItem());
	public static final RegistryObject<Item> WITHERS_SOUL = REGISTRY.register("withers_soul",
			() -> new WithersSoulItem());
	public static final RegistryObject<Item> SACRED_BOOK = REGISTRY.register("sacred_book",
			() -> new SacredBookItem());
	public static final RegistryObject<Item> SOUL_ESSENCE = REGISTRY.register("soul_essence",
			() -> new SoulEssenceItem());
	public static final RegistryObject<Item> MOON_RUNE = block(WaitOfTheWorldModBlocks.MOON_RUNE);

	// Registers a plain block item under the block's own path
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// A RegistryObject has its id from the moment it is created, so the path can be read now.
		// block.get() stays inside the lambda because the block instance exists only once block
		// registration has run.
		return REGISTRY.register(block.getId().m_135815_(),
				() -> new BlockItem(block.get(), new Item.Properties()));
	}

}
