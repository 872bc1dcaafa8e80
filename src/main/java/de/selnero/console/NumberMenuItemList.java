package de.selnero.console;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items of a console, in the order of their number options. The base service console
 * adds none: its one item is the default action.
 */
public class NumberMenuItemList {
	private final List<MenuItem> menuItems = new ArrayList<MenuItem>();

	public MenuItem[] getMenuItems() {
		return menuItems.toArray(new MenuItem[0]);
	}
}
