/*
 * Unit tests for LovePercentage: each score comes from a fresh instance given two names, and the
 * expected values follow the letter-count folding spelled out in the comments.
 */
package com.solnevel.love.calculator.twist.prank;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LovePercentageTest {

	private static int score(String name1, String name2) {
		// A new instance per call keeps one score from leaking into the next.
		LovePercentage percent = new LovePercentage();
		percent.setNames(name1, name2);
		return percent.computePercentage();
	}

	@Test
	public void foldsTheLetterCountsAsItsCommentsDescribe() {
		// eight counts of 1 fold to [2,2,2,2], then [4,4]
		assertEquals(44, score("AB", "CD"));
		// counts L=6, O=8, V=7, E=1 fold to [7,1,5], then [1,2,1], then [2,2]
		assertEquals(22, score("LLLLL", "OOOOOOOVVVVVV"));
		// a digit is a character of its own, not a count: [1,2,1,2,2,1,1,1] folds to [2,3,2,4], then [6,5]
		assertEquals(65, score("Ann1", "Bob"));
	}

	@Test
	public void ignoresCaseAndOuterSpacesButCountsInnerSpaces() {
		// Outer spaces are trimmed and case ignored, so this matches "AB"/"CD" at 44.
		assertEquals(44, score("  ab ", "cD"));
		assertEquals(54, score("A B", "CD"));
	}

	@Test
	public void toStringNamesTheCoupleAndTheScore() {
		LovePercentage percent = new LovePercentage();
		percent.setNames("ab", " cd");
		// computePercentage is never called here, so the 44 in toString is worked out without it.
		assertEquals("Love Percentage Between AB And CD is 44%", percent.toString());
	}
}
