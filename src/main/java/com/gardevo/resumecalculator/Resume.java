package com.gardevo.resumecalculator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a resume: the entries it holds, each with its own id.
 * <p>
 * Is unmarshalled from Xml such as {@code <resume><entry id="a" .../></resume>} via the
 * annotations on its fields.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "resume")
public class Resume {

  @XmlElement(name = "entry")
  private List<ResumeEntry> entries = new ArrayList<ResumeEntry>();

  /**
   * Returns the entry with the given id, or null if this resume holds none.
   */
  public ResumeEntry getEntry(String id) {
    for (ResumeEntry entry : entries) {
      if (entry.getId().equals(id)) {
        return entry;
      }
    }
    return null;
  }
}
