/*
 * Checks DateRange's rules on days of January 2020 built by day(). A range is valid when it has a
 * start and an end not before it, and a null end is allowed. Both bounds count as inside. A null
 * bound leaves that side open, and two ranges overlap when they share even one day.
 */
package com.gardevo.core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;

import org.junit.jupiter.api.Test;

class DateRangeTest {

	private static Date day(int dayOfMonth) {
		// day(5) gives "2020-01-05"; %02d pads to the two digits that Date.valueOf needs.
		return Date.valueOf(String.format("2020-01-%02d", dayOfMonth));
	}

	@Test
	void isValidNeedsAStartAndAnEndNotBeforeIt() {
		assertTrue(new DateRange(day(10), day(10)).isValid());
		assertTrue(new DateRange(day(10), null).isValid());
		assertFalse(new DateRange(day(10), day(9)).isValid());
		assertFalse(new DateRange(null, day(9)).isValid());
	}

	@Test
	void containsIncludesBothBoundsAndTreatsNullAsOpen() {
		DateRange range = new DateRange(day(10), day(20));
		assertTrue(range.contains(day(10)));
		assertTrue(range.contains(day(20)));
		assertFalse(range.contains(day(9)));
		assertFalse(range.contains(day(21)));
		assertTrue(new DateRange(null, day(20)).contains(day(1)));
		assertTrue(new DateRange(day(10), null).contains(day(31)));
	}

	@Test
	void overlapsCountsASharedDayAndOpenEnds() {
		DateRange range = new DateRange(day(10), day(20));
		// Ranges that only touch, on day 10 or on day 20, still overlap because the bounds are
		// inclusive.
		assertTrue(range.overlaps(new DateRange(day(5), day(10))));
		assertTrue(range.overlaps(new DateRange(day(20), day(25))));
		assertTrue(range.overlaps(new DateRange(day(1), null)));
		assertFalse(range.overlaps(new DateRange(day(1), day(9))));
		assertFalse(range.overlaps(new DateRange(day(21), null)));
		// A range whose end comes before its start overlaps nothing, even though days 11 and 12
		// lie inside 10 to 20.
		assertFalse(range.overlaps(new DateRange(day(12), day(11))));
	}

}
