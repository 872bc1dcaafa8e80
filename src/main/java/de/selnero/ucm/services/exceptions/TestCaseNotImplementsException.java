/*
 * Unchecked exception whose message appends the given arguments, formatted by Arrays.toString.
 */
package de.selnero.ucm.services.exceptions;

import java.util.Arrays;

public class TestCaseNotImplementsException extends RuntimeException {
    public TestCaseNotImplementsException(Object... arg) {
        // With no arguments the message ends in "[]".
        super("Test case wasn't implemented for throwing method and arguments: " + Arrays.toString(arg));
    }
}
