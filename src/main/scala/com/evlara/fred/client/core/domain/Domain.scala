/*
 * Jackson beans for FRED's category, observation and series answers, filled through their setters
 * by the FRED QueryBuilder, whose snake_case strategy maps a JSON name such as parent_id onto
 * parentId. Observations and Seriess share the page header by extending Header, and each adds its
 * own list. Where a list's property name differs from its JSON key, JsonProperty sets the key
 * outright and bypasses the snake_case conversion.
 */
package com.evlara.fred.client.core.domain

import java.util.Date

import com.fasterxml.jackson.annotation.JsonProperty

import scala.beans.BeanProperty

/**
 * The beans that FRED's JSON answers map to. Fields that the answer does not hold stay null.
 */
class Categories {
  @BeanProperty var id: String = _
  @BeanProperty var value: String = _
  // Without this name the snake_case strategy would look for category_list, and the list would
  // stay null.
  @BeanProperty @JsonProperty ("categories") var categoryList: java.util.List[Category] = _
}

class Category {
  @BeanProperty var id: String = _
  @BeanProperty var value: String = _
  @BeanProperty var name: String = _
  @BeanProperty var parentId: String = _
}

/**
 * The header that FRED sends with observations and with series.
 */
abstract class Header {
  @BeanProperty var realtimeStart: Date = _
  @BeanProperty var realtimeEnd: Date = _
  @BeanProperty var units: String = _
  @BeanProperty var outputType: String = _
  @BeanProperty var fileType: String = _
  @BeanProperty var orderBy: String = _
  @BeanProperty var sortOrder: String = _
  @BeanProperty var count: Integer = _
  @BeanProperty var offset: Integer = _
  /**
   * This is a primitive Long, so an answer without limit leaves 0 here, while the Integer count
   * and offset stay null.
   */
  @BeanProperty var limit: Long = _
}

class Observations extends Header {
  @BeanProperty var observationStart: Date = _
  @BeanProperty var observationEnd: Date = _
  @BeanProperty @JsonProperty ("observations") var observationList: java.util.List[Observation] = _
}

class Observation {
  @BeanProperty var realtimeStart: Date = _
  @BeanProperty var realtimeEnd: Date = _
  @BeanProperty var date: Date = _

  /**
   * The field is private, so Jackson fills it through setValue below, which is where the
   * missing-value mark becomes null.
   */
  private var value: String = _

  def getValue () = value

  /**
   * FRED writes "." where it has no value; that is kept as null.
   */
  def setValue (value: String) = this.value = if (value == ".") null else value
}

class Seriess extends Header {
  @BeanProperty var filterVariable: String = _
  @BeanProperty var filterValue: String = _
  @BeanProperty @JsonProperty ("seriess") var seriesList: java.util.List[Series] = _
}

class Series {
  @BeanProperty var id: String = _
  @BeanProperty var value: String = _
  @BeanProperty var realtimeStart: Date = _
  @BeanProperty var realtimeEnd: Date = _
  @BeanProperty var title: String = _
  @BeanProperty var observationStart: Date = _
  @BeanProperty var observationEnd: Date = _
  // The two explicit names cross over: frequency_short fills frequency and frequency fills
  // frequencyLong, so the tests read M and Monthly.
  @BeanProperty @JsonProperty ("frequency_short") var frequency: String = _
  @BeanProperty @JsonProperty ("frequency") var frequencyLong: String = _
  @BeanProperty var units: String = _
  @BeanProperty var unitsShort: String = _
  @BeanProperty var seasonalAdjustment: String = _
  @BeanProperty var seasonalAdjustmentShort: String = _
  @BeanProperty var lastUpdated: Date = _
  @BeanProperty var popularity: Integer = _
  @BeanProperty var notes: String = _
}
