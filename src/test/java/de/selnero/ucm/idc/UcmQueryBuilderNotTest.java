/*
 * Checks that not() called before and() puts <not> after the <and>, negating only b's clause and
 * leaving the or-clause plain.
 */
package de.selnero.ucm.idc;

import de.selnero.ucm.idc.query.builder.UcmQueryBuilder;

import org.junit.Assert;
import org.junit.Test;

public class UcmQueryBuilderNotTest {
    @Test
    public void not_negatesTheNextClauseOnly() {
        Assert.assertEquals("a <matches> `x` <and> <not> b <matches> `y` <or> c <matches> `z`",
                new UcmQueryBuilder().matches("a", "x").not().and().matches("b", "y").or().matches("c", "z").toString());
    }
}
