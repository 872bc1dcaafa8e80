/*
 * Checks that UcmQueryBuilder produces the expected query text by comparing its toString() with a
 * String.format template. The expected strings show conditions joined by <and> and <or> in call
 * order, with no grouping.
 */
package de.selnero.ucm.idc.query.builder;

import de.selnero.ucm.services.constants.UcmServiceConstants;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class QueryBuilderTest implements UcmServiceConstants {

	@Test
	public void ucmQuery_1() {
		String a = "a";
		String b = "b";
		String c = "c";
		String query = "dDocType <matches> `%s` <or> dDocType <matches> `%s` <or> dDocType <matches> `%s`";
		String expected = String.format(query, a, b, c);
		System.out.println(expected);

		String testQuery = new UcmQueryBuilder().matches(dDocType, a).or()
				.matches(dDocType, b).or().matches(dDocType, c).toString();
		System.out.println(testQuery);
		Assert.assertEquals(expected, testQuery);
	}

	@Test
	public void ucmQuery_2() {
		String a = "a";
		Date date = new Date();
		String query = "dDocType <matches> `%s` <and> dInDate < `%s`";
		// The date goes in through %s, which uses Date.toString(), so before() must write dates in
		// that same form for the test to pass.
		String expected = String.format(query, a, date);
		System.out.println(expected);

		String testQuery = new UcmQueryBuilder().matches(dDocType, a).and()
				.before(dInDate, date).toString();
		System.out.println(testQuery);
		Assert.assertEquals(expected, testQuery);

	}
	
	@Test
	public void ucmQuery_3() {
		String a = "a";
		Date date = new Date();
		String query = "dDocType <matches> `%s` <and> dInDate < `%s` <or> dReleaseState <matches> `%s`";
		// The third value is the literal Y, so this test passes only if matches() writes
		// apStateCurrent as Y.
		String expected = String.format(query, a, date, "Y");
		System.out.println(expected);

		String testQuery = new UcmQueryBuilder().matches(dDocType, a).and()
				.before(dInDate, date).or().matches(dReleaseState, apStateCurrent).toString();
		System.out.println(testQuery);
		Assert.assertEquals(expected, testQuery);

	}
}
