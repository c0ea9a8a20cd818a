/*
 * Adds one creative tab in the wait_of_the_world namespace, with a title from the item_group
 * translation key, an icon from a soul essence stack supplier, and a callback that lists seven
 * items. The rune block items registered next to these are not in that list.
 */
package net.solnero.waitoftheworld.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class WaitOfTheWorldModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"wait_of_the_world");
	public static final RegistryObject<CreativeModeTab> WAIT_OF_THE_WORLD = REGISTRY.register("wait_of_the_world",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("item_group.wait_of_the_world.wait_of_the_world"))
					.m_257737_(() -> new ItemStack(WaitOfTheWorldModItems.SOUL_ESSENCE.get())).m_257501_((parameters, tabData) -> {
						// Items go in the order written, and each get() resolves when the tab runs
						// the callback, after item registration.
						tabData.m_246326_(WaitOfTheWorldModItems.WRETCHED_CHALK.get());
						tabData.m_246326_(WaitOfTheWorldModItems.SPELL_CORE.get());
						tabData.m_246326_(WaitOfTheWorldModItems.GLOVE.get());
						tabData.m_246326_(WaitOfTheWorldModItems.MIDAS_GLOVE.get());
						tabData.m_246326_(WaitOfTheWorldModItems.WITHERS_SOUL.get());
						tabData.m_246326_(WaitOfTheWorldModItems.SACRED_BOOK.get());
						tabData.m_246326_(WaitOfTheWorldModItems.SOUL_ESSENCE.get());
					}).m_257652_());
}
