package de.selnero.ucm.services;

import intradoc.data.DataResultSet;

import java.util.Arrays;
import java.util.Vector;

/**
 * Intercept default behavior of {@link DataResultSet} in order to force strict field and row counts.
 */
public class TestDataResultSet extends DataResultSet
{

    public TestDataResultSet( String... fields )
    {
        super( Arrays.asList( fields ) );
    }

    /**
     * Throws IndexOutOfBoundsException when the value count differs from the field count, e.g. two
     * values for three fields.
     */
    public void addRow( String... rowValues )
    {

        if ( rowValues.length != getNumFields() )
        {
            throw new IndexOutOfBoundsException( "Must provide a rowValues that fits the field set supplied." );
        }

        // Copied into a new Vector, so later changes to the caller's array do not alter the stored
        // row.
        super.addRow( new Vector<String>( Arrays.asList( rowValues ) ) );
    }
}
