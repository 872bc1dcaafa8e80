/*
 * Wraps a print stream so every write also goes to a log file, which FileOutputStream creates or
 * truncates, with autoflush on.
 */
package de.selnero.console;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.apache.commons.io.output.TeeOutputStream;

public class ConsoleLogStream extends PrintStream {
	public ConsoleLogStream(PrintStream out, String logFilename) throws FileNotFoundException {
		super(new TeeOutputStream(out, new FileOutputStream(logFilename)), true);
	}
}
