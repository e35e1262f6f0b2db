package com.gardevo.resumecalculator;

import java.io.File;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.joda.time.Duration;

/**
 * Reads a resume Xml file through JAXB and prints the total time that the given entries cover,
 * in days. Usage: ResumeDurationExample resume.xml entryId...
 */
public class ResumeDurationExample {

  public static void main(String[] args) throws JAXBException {
    if (args.length < 1) {
      System.err.println("Usage: ResumeDurationExample resume.xml entryId...");
      System.exit(1);
    }
    Unmarshaller unmarshaller = JAXBContext.newInstance(Resume.class).createUnmarshaller();
    // Stops at the first error, such as a malformed interval, instead of leaving it null.
    unmarshaller.setEventHandler(new DefaultValidationEventHandler());
    Resume resume = (Resume) unmarshaller.unmarshal(new File(args[0]));
    try {
      Duration duration = new ResumeDurationCalculator().calculateDurationOfEntriesInResume(
          resume, Arrays.asList(args).subList(1, args.length));
      System.out.println("Total duration: " + duration.getStandardDays() + " days");
    }
    catch (IllegalArgumentException e) {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
