/*
 * Immutable pair of a command-line label and whether it is a bare flag that takes no =value.
 */
package de.selnero.console;

public class Parameter {
	private final String label;
	private final boolean isFlag;

	public Parameter(String label, boolean isFlag){
		this.label = label;
		this.isFlag = isFlag;
	}

	public String getLabel() {
		return label;
	}

	public boolean isFlag() {
		return isFlag;
	}

}
