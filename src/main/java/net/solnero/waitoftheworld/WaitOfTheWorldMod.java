package net.solnero.waitoftheworld;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModItems;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModTabs;

/**
 * The class Forge constructs; it hands the mod's deferred registries to the mod event bus, so
 * that its blocks, items and tab are made when Forge fires the registries.
 */
@Mod("wait_of_the_world")
public class WaitOfTheWorldMod {
	public WaitOfTheWorldMod() {
		// Deferred registers must attach to the mod event bus. Registered on
		// MinecraftForge.EVENT_BUS, their entries would never be created.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		WaitOfTheWorldModBlocks.REGISTRY.register(bus);
		WaitOfTheWorldModItems.REGISTRY.register(bus);
		WaitOfTheWorldModTabs.REGISTRY.register(bus);
	}
}
