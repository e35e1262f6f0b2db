package com.gardevo.resumecalculator;

import com.gardevo.core.Assert;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.Interval;

/**
 * Represents an entry in a resume: a timespan plus keywords, along with an
 * optional summary.
 * <p>
 * Is marshalled into Xml via the annotations on its fields.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "entry")
public class ResumeEntry {

  @XmlAttribute(required=true)
  private String id;

  /**
   * Optionally, the user can enter a description of this entry, describing it
   * briefly to people.
   */
  @XmlAttribute(name = "summary")
  private String summary;

  /**
   * Read from an attribute such as interval="2010-2011" through the adapter.
   */
  @XmlAttribute(name = "interval")
  @XmlJavaTypeAdapter(XmlResumeEntryIntervalAdapter.class)
  private Interval dateInterval;

  /**
   * Not annotated, so with XmlAccessType.NONE the keywords are not marshalled.
   */
  private List<String> keywords = new ArrayList<String>();

  public ResumeEntry(String id) {
    Assert.notNullOrEmpty("id", id);
    this.id = id;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String description) {
    this.summary = description;
  }

  public Interval getDateInterval() {
    return this.dateInterval;
  }

  public void setDateInterval(Interval dateInterval) {
    this.dateInterval = dateInterval;
  }

  public String getId() {
    return id;
  }
  
  /**
   * Returns the backing list itself, so changes made through it alter this entry and skip the
   * check in addKeyword.
   */
  public List<String> getKeywords() {
    return keywords;
  }

  /**
   * Rejects null or empty keywords. Duplicates are kept.
   */
  public void addKeyword(String keyword) {
    Assert.notNullOrEmpty("keyword", keyword);
    keywords.add(keyword);
  }

  // used by JAXB to instantiate and marshal objects.
  private ResumeEntry() {
  }

  private void setId(String id) {
    this.id = id;
  }
}
