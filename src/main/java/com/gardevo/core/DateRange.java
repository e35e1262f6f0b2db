package com.gardevo.core;

import java.sql.Date;

/** 
 * DateRange represents an immutable range of dates which may or may not have an end date.
 */
public class DateRange {

	private Date start = null;
	private Date end = null;
	
	/**
	 * Constructs a DateRange with the given start and end dates.
	 * 
	 * @param start (null-able, LTE the end date)
	 * @param end (null-able, GTE the start date)
	 */
	public DateRange(Date start, Date end) {
		this.start = start;
		this.end = end;
	}
	
	/**
	 * Returns the start date of this DateRange.
	 * 
	 * @return the start date of this DateRange. If this value is null, this DateRange is invalid.
	 */
	public Date getStart() {
		return start;
	}

	/**
	 * Returns the end date of this DateRange.
	 * 
	 * @return the end date of this DateRange. This value is null if this DateRange
	 *		   does not have an end date, and this range goes thru forever.
	 */
	public Date getEnd() {
		return end;
	}
	
	/**
	 * Determines if this DateRange is valid.  To be valid, the start date must be non-null
	 * and the end value must be GTE start. 
	 * 
	 * @return true if this DateRange is valid, false otherwise
	 */
	public boolean isValid() {
		if (getStart() == null) {
			return false;
		}
		return (!isEndBeforeStart());
	}
	
	/**
	 * Determines if this DateRange's end date is before the start date.  If the 
	 * end or start date are null, false is returned.
	 * 
	 * @return true if end date is before the start date, false otherwise
	 */
	public boolean isEndBeforeStart() {
		if (getEnd() == null || getStart() == null) {
			return false;
		}
		return getEnd().before(getStart());
	}
	
	/**
	 * Ranges touching at a single shared day count as overlapping. For example, [10,20] and [5,10]
	 * overlap because the other end is not before this start.
	 */
	public boolean overlaps(DateRange other) {
		Assert.notNull("other", other);
		// An invalid range on either side never overlaps, so both starts are non-null past this
		// point.
		if (!isValid() || !other.isValid()) {
			return false;
		}
		if (getStart() == null && other.getStart() == null) {
			return true;
		}
		// If the other range starts inside this one, they overlap.
		if (contains(other.getStart())) {
			return true;
		}
		// Otherwise the other range starts earlier and overlaps only if it reaches this start; an
		// open end reaches forever.
		if (other.getStart().before(getStart()) 
			&& (other.getEnd() == null || !other.getEnd().before(getStart()))) {
			return true;
		}
		return false;
	}

	/**
	 * Determines if this dateRange contains the given date.  A start and/or end date 
	 * will cause a DateRange to contain the date if it falls on that date.
	 * 
	 * @param date (non-null)
	 * @return true if this range contains the given date, false otherwise
	 */
	public boolean contains(Date date) {
		Assert.notNull("date", date);
		// Both bounds are inclusive, and a null bound leaves that side unbounded.
		boolean afterStart = true;
		boolean beforeEnd = true;
		if (getStart() != null && getStart().after(date)) {
			afterStart = false;
		}
		if (getEnd() != null && getEnd().before(date)) {
			beforeEnd = false;
		}
		return afterStart && beforeEnd;
	}
	
}
