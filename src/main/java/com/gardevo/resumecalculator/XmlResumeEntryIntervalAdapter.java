package com.gardevo.resumecalculator;

import java.util.Locale;

import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Set in xml as elements and then attributes, i.e. <element
 * interval="2010-2011"/>. This by default will marshal it as an element, i.e.
 * element.value, but the annotation on the field in ResumeEntry will set it to
 * an attribute.
 */
public class XmlResumeEntryIntervalAdapter extends
    XmlAdapter<XmlResumeEntryIntervalAdapter.StringWrapper, Interval> {

  /**
   * Matches values like "Feb, 2011", with English month names whatever the default locale. The
   * result is the first day of that month at midnight in the default zone.
   */
  private static final DateTimeFormatter monthYearFormatter =
      DateTimeFormat.forPattern("MMM, YYYY").withLocale(Locale.ENGLISH);
  /**
   * "2011" parses to 1 Jan 2011, so "2010-2011" spans exactly one year.
   */
  private static final DateTimeFormatter yearFormatter = DateTimeFormat
      .forPattern("YYYY");


  static class StringWrapper {

    // Want to mark as attribute instead of
    // by element. so set it manually in ResumeEntry.java

    /**
     * Will be marshalled as element.value by default.
     */
    @XmlValue
    public String value;
  }


  @Override
  public StringWrapper marshal(Interval interval) {
    StringWrapper stringWrapper = new StringWrapper();
    stringWrapper.value = interval.toString();
    throw new UnsupportedOperationException();
  }

  @Override
  public Interval unmarshal(StringWrapper wrapper)
      throws IllegalArgumentException {

    String value = wrapper.value;
    if (value == null) {
      throw new IllegalArgumentException("Supplied interval is null.");
    }

    // Value is in the form: 2010(-|dash)2011 or
    // 2010(-|dash)current
    String[] dates = splitIntoStartAndEndValues(value);
    String startValue = dates[0].trim();
    String endValue = dates[1].trim();
    DateTime startDate = parseStartDate(startValue);
    DateTime endDate = parseEndDate(endValue);
    // Joda throws IllegalArgumentException if the end is before the start.
    Interval interval = new Interval(startDate, endDate);
    return interval;
  }


  /**
   * Requires exactly one dash with text on both sides. "-2011" and "2010-" fail the index check,
   * and "2010-2011-2012" fails the length check. Spaces around the dash are trimmed by the caller.
   */
  String[] splitIntoStartAndEndValues(String value) {
    String dateSeparatorSymbol = "-";
    int dashIndex = value.indexOf(dateSeparatorSymbol);
    String invalidIntervalMessage =
        "Invalid interval: Must supply a start and end value"
            + " separate by a dash '-'.";

    if (dashIndex < 1 || dashIndex == value.length() - 1) {
      throw new IllegalArgumentException(invalidIntervalMessage);
    }
    String[] dates = value.split(dateSeparatorSymbol);
    if (dates.length != 2) {
      throw new IllegalArgumentException(invalidIntervalMessage);
    }
    return dates;
  }


  DateTime parseStartDate(String value) throws IllegalArgumentException {
    if (value == null) {
      throw new IllegalArgumentException("Supplied date is null.");
    }

    // If the date contains a comma, then this is in the
    // form, 'Feb, 2011'. Otherwise, assume it is in the form
    // '2011'.
    DateTimeFormatter formatter = null;
    // Only the comma decides the format. An unparseable value makes Joda throw
    // IllegalArgumentException.
    if (value.contains(",")) {
      formatter = monthYearFormatter;
    }
    else {
      formatter = yearFormatter;
    }
    DateTime date = formatter.parseDateTime(value);
    return date;
  }


  DateTime parseEndDate(String value) throws IllegalArgumentException {
    // "Present" or "Current", in any case, means the time of unmarshalling, so the result depends
    // on when the XML is read. Only end values accept these words.
    if ("Present".equalsIgnoreCase(value) || "Current".equalsIgnoreCase(value)) {
      return new DateTime();
    }
    return parseStartDate(value);
  }
}
