package com.gardevo.resumecalculator;

import com.gardevo.core.Assert;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.joda.time.Duration;
import org.joda.time.Interval;

/**
 * Adds up the time covered by resume entries, counting any period shared by several entries only
 * once.
 */
public class ResumeDurationCalculator {

  /**
   * Throws IllegalArgumentException for the first id not in the resume. An empty list gives zero,
   * and a repeated id adds nothing, because its interval merges with itself.
   */
  public Duration calculateDurationOfEntriesInResume(Resume resume, List<String> entryIds) {
    Assert.notNull("resume", resume);
    Assert.notNull("entryIds", entryIds);
    List<ResumeEntry> resumeEntries = new ArrayList<ResumeEntry>();
    for (String entryId : entryIds) {
      ResumeEntry entry = resume.getEntry(entryId);
      if (entry == null) {
        throw new IllegalArgumentException("Supplied entry id [" + entryId
            + "] does not exist in the supplied resume.");
      }
      resumeEntries.add(entry);
    }
    return calculateDurationOfEntries(resumeEntries);
  }


  Duration calculateDurationOfEntries(List<ResumeEntry> resumeEntries) {
    Assert.notNull("resumeEntries", resumeEntries);

    List<Interval> inputIntervals = new ArrayList<Interval>();
    for (ResumeEntry entry : resumeEntries) {
      inputIntervals.add(entry.getDateInterval());
    }

    // Implementation strategy:
    // Go through the inputIntervals, and then try to integrate each one
    // into the list of nonoverlappingIntervals.

    List<Interval> nonOverlappingIntervals = new LinkedList<Interval>();

    for (Interval inputInterval : inputIntervals) {
      // Keep trying to integrate inputInterval into the list
      // of non-overlapping intervals until we succeed.
      boolean doneWithInputInterval;
      // After each merge the scan restarts, because the widened interval may now overlap intervals
      // it was already checked against. For example, with [1,3] and [5,7] held, input [2,6]
      // becomes [1,6] and then [1,7].
      do {
        doneWithInputInterval = true;

        // Pass through all the current non-overlapping intervals,
        // and see if the input interval can expand one, until success.
        for (ListIterator<Interval> nonOverlappingIterator = nonOverlappingIntervals.listIterator(); nonOverlappingIterator
            .hasNext();) {

          Interval nonOverlappingInterval = nonOverlappingIterator.next();
          // Joda intervals that only touch, like [1,3] and [3,5], do not overlap and stay
          // separate. The total is the same either way.
          if (!inputInterval.overlaps(nonOverlappingInterval)) {
            // Not an overlapping interval!
            continue;
          }

          // we have a match! The input interval overlaps
          // with an existing nonoverlapping interval.
          // We want to widen the existing non-overlapping
          // interval by taking the union of the two within
          // a single non-overlapping interval.
          inputInterval =
              unionOverlappingIntervals(inputInterval, nonOverlappingInterval);

          assert inputInterval.contains(nonOverlappingInterval);

          // And then delete the existing non-overlapping one: we we re-add
          // a larger interval representing
          // both the input and the existing one anyway.
          nonOverlappingIterator.remove();
          doneWithInputInterval = false;
          // Stop at the first merge, since the merged interval must be checked against the whole
          // list again.
          break;
        }

        // If we passed through the entire for loop without
        // succeeding, then the inputInterval is good as it is:
        // it does not overlap any of the intervals so far. So
        // add it to the list of nonoverlappingIntervals.
        
        if (doneWithInputInterval) {
          // Reached only after a full scan finds no overlap, so the list never holds two
          // overlapping intervals.
          nonOverlappingIntervals.add(inputInterval);
        }

      } while (!doneWithInputInterval);
    }

    // Calculate the total duration of the
    // nonoverlapping intervals.
    Duration duration = Duration.ZERO;
    // Summing is valid only because the list holds no overlapping intervals.
    for (Interval interval : nonOverlappingIntervals) {
      duration = duration.plus(interval.toDuration());
    }
    return duration;
  }


  /**
   * Given an input and a non-overlapping interval that overlap,
   * return their union in a single interval.
   */
  private Interval unionOverlappingIntervals(Interval inputInterval,
      Interval nonOverlappingInterval) {

    // according to joda-time docs, will use iso chronology,
    // and default system timezone.
    long start =
        Math.min(inputInterval.getStartMillis(), nonOverlappingInterval
            .getStartMillis());
    long end =
        Math.max(inputInterval.getEndMillis(), nonOverlappingInterval
            .getEndMillis());
    // The caller passes overlapping intervals. For disjoint ones, this would also cover the gap
    // between them.
    Interval unionInterval = new Interval(start, end);
    return unionInterval;
  }
}
