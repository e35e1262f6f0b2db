/*
 * Checks reading resume entries from Xml and adding up the time they cover. read() wraps the given
 * entries in a resume element and unmarshals them with DefaultValidationEventHandler, so a
 * malformed interval makes unmarshalling throw. years() gives the duration from January 1 of one
 * year to January 1 of another, in the default time zone, which is what a plain year interval must
 * yield. The tests cover overlapping entries, the interval forms, malformed intervals, unknown ids
 * and missing ids.
 */
package com.gardevo.resumecalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.junit.jupiter.api.Test;

class ResumeDurationCalculatorTest {

  private final ResumeDurationCalculator calculator = new ResumeDurationCalculator();

  /** Reads as ResumeDurationExample does, stopping at the first error. */
  private static Resume read(String entries) throws Exception {
    Unmarshaller unmarshaller = JAXBContext.newInstance(Resume.class).createUnmarshaller();
    unmarshaller.setEventHandler(new DefaultValidationEventHandler());
    return (Resume) unmarshaller.unmarshal(new StringReader("<resume>" + entries + "</resume>"));
  }

  private static Duration years(int startYear, int endYear) {
    return new Interval(new DateTime(startYear, 1, 1, 0, 0), new DateTime(endYear, 1, 1, 0, 0))
        .toDuration();
  }

  @Test
  void overlappingEntriesAreCountedOnce() throws Exception {
    Resume resume = read("<entry id='a' summary='First' interval='2010-2012'/>"
        + "<entry id='b' interval='2011 - 2013'/><entry id='c' interval='2015-2016'/>");
    assertEquals("First", resume.getEntry("a").getSummary());
    assertNull(resume.getEntry("z"));
    // Entry a, 2010 to 2012, and entry b, 2011 to 2013, share 2011, so they count as 2010 to 2013:
    // three years, not four. "2011 - 2013" shows that spaces around the dash are accepted.
    assertEquals(years(2010, 2013),
        calculator.calculateDurationOfEntriesInResume(resume, List.of("a", "b")));
    // The separate entry c adds its own year. The order of ids and the repeated "a" change
    // nothing, and an empty list gives zero.
    assertEquals(years(2010, 2013).plus(years(2015, 2016)),
        calculator.calculateDurationOfEntriesInResume(resume, List.of("c", "a", "b", "a")));
    assertEquals(Duration.ZERO, calculator.calculateDurationOfEntriesInResume(resume, List.of()));
  }

  @Test
  void monthStartsAndPresentOrCurrentEndsAreRead() throws Exception {
    Resume resume = read("<entry id='a' interval='Feb, 2011-Present'/>"
        + "<entry id='b' interval='2012-current'/><entry id='c' interval='Feb, 2011-Mar, 2012'/>");
    Interval present = resume.getEntry("a").getDateInterval();
    // "Feb, 2011" starts on February 1. An end of "Present" or "current" lands within a minute of
    // now, and "Mar, 2012" ends on March 1.
    assertEquals(new DateTime(2011, 2, 1, 0, 0), present.getStart());
    assertTrue(new DateTime().getMillis() - present.getEndMillis() < 60000);
    assertTrue(new DateTime().getMillis() - resume.getEntry("b").getDateInterval().getEndMillis()
        < 60000);
    assertEquals(new DateTime(2012, 3, 1, 0, 0), resume.getEntry("c").getDateInterval().getEnd());
    Locale defaultLocale = Locale.getDefault();
    // Even under a French default locale, "Feb" is still read as February. The old default is
    // restored in finally so other tests are unaffected.
    Locale.setDefault(Locale.FRANCE);
    try {
      Resume french = read("<entry id='a' interval='Feb, 2011-2012'/>");
      assertEquals(new DateTime(2011, 2, 1, 0, 0), french.getEntry("a").getDateInterval().getStart());
    } finally {
      Locale.setDefault(defaultLocale);
    }
  }

  @Test
  void malformedIntervalsAreRejected() {
    // The test refuses a single year, a missing start, a missing end, three parts, and an end
    // before its start.
    for (String interval : new String[] {"2010", "-2011", "2010-", "2010-2011-2012", "2012-2010"}) {
      UnmarshalException rejected = assertThrows(UnmarshalException.class,
          () -> read("<entry id='a' interval='" + interval + "'/>"), interval);
      Throwable cause = rejected.getLinkedException();
      // The loop follows getCause to the innermost throwable, so the check holds however many
      // wrappers lie between it and the linked exception.
      while (cause.getCause() != null) {
        cause = cause.getCause();
      }
      assertInstanceOf(IllegalArgumentException.class, cause, interval);
    }
  }

  @Test
  void anUnknownIdIsNamedInTheError() throws Exception {
    Resume resume = read("<entry id='a' interval='2010-2012'/>");
    IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
        () -> calculator.calculateDurationOfEntriesInResume(resume, List.of("a", "nope")));
    // The error message names each unknown id in brackets, such as "[nope]".
    assertTrue(unknown.getMessage().contains("[nope]"));
  }

  @Test
  void anEntryNeedsAnId() {
    // An entry's id may be neither null nor empty.
    assertThrows(IllegalArgumentException.class, () -> new ResumeEntry(null));
    assertThrows(IllegalArgumentException.class, () -> new ResumeEntry(""));
  }

}
