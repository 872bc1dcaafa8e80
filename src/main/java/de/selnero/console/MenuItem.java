package de.selnero.console;

import java.util.Map;

public class MenuItem {
	private String option;
	private String description;
	private String action;

	public MenuItem() {
	}

	public MenuItem(String action, String description) {
		// Every item built this way has option "-1", and doOption runs the first item whose option
		// matches the typed text.
		this.option = Integer.toString(-1);
		this.action = action;
		this.description = description;
	}

	public MenuItem(Object option, String action, String description) {
		// Options are stored as text, so an Integer and its string form select the same item.
		this.option = option.toString();
		this.action = action;
		this.description = description;
	}

	public MenuItem setAction(String action) {
		this.action = action;
		return this;
	}

	public String getAction() {
		return action;
	}

	public MenuItem setOption(Object option) {
		this.option = option.toString();
		return this;
	}

	public MenuItem setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getOption() {
		return option;
	}

	/**
	 * Don't need to worry about return code if your implementation is responsible for quitting.
	 *
	 * @param context Any context information you might have been collected as part of running the tool.
	 */
	public int execute(Map<String, Object> context) throws Exception {
		// The default does nothing and returns -1. The result is passed back unchanged through
		// doAction and doOption.
		return -1;
	}

	public String getDescription() {
		return description;
	}
}
