// Stand-in for Minecraft's Inventory: a player's items, one stack a single item.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	private final List<ItemStack> items = new ArrayList<>();

	public void add(ItemStack stack) {
		items.add(stack);
	}

	public boolean m_36063_(ItemStack stack) {
		return items.stream().anyMatch(item -> item.m_41720_() == stack.m_41720_());
	}

	// Removes up to max matching items and returns how many; the stand-in's crafting grid is
	// always empty.
	public int m_36022_(Predicate<ItemStack> filter, int max, Container craftSlots) {
		int removed = 0;
		for (Iterator<ItemStack> it = items.iterator(); it.hasNext() && removed < max;) {
			if (filter.test(it.next())) {
				it.remove();
				removed++;
			}
		}
		return removed;
	}
}
