/*
 * Jackson beans for the World Bank answers, filled by the World Bank QueryBuilder after it joins
 * the answer's two array elements into one object: the pagination fields plus the item array under
 * a list name that the builder chooses. Each list property's name must therefore equal the name
 * that builder passes, and classes without PaginationBean drop the page fields as unknown keys. No
 * naming strategy is set, so JsonProperty supplies the keys that differ from the property names.
 */
package com.evlara.wb.client.core.domain

import com.fasterxml.jackson.annotation.{JsonCreator, JsonProperty}

import scala.beans.BeanProperty

/**
 * The beans that the World Bank API's JSON answers map to.
 */
class IdentityValueBean {
  @BeanProperty var id: String = _
  @BeanProperty var value: String = _
}

/**
 * The first element of every answer.
 */
class PaginationBean {
  @BeanProperty var page: Integer = _
  @BeanProperty var pages: Integer = _
  // Without this, the JSON key per_page would not reach perPage, since the mapper uses names as
  // written.
  @BeanProperty @JsonProperty ("per_page") var perPage: Integer = _
  @BeanProperty var total: Integer = _
}

class LendingTypes extends PaginationBean {
  /**
   * This must equal the lendingTypeList name that doGetAsLendingTypes writes the items under, or
   * the list stays null.
   */
  @BeanProperty var lendingTypeList: java.util.List[IdentityValueBean] = _
}

class IncomeLevels extends PaginationBean {
  @BeanProperty var incomeLevelList: java.util.List[IdentityValueBean] = _
}

class Topics extends PaginationBean {
  @BeanProperty var topicList: java.util.List[IdentityValueBean] = _
}

/**
 * An indicator's source, or an entry of the source catalog.
 */
class Source extends IdentityValueBean {
  @BeanProperty var name: String = _
  @BeanProperty var description: String = _
  @BeanProperty var url: String = _
}

class CatalogSources extends PaginationBean {
  @BeanProperty var sourceList: java.util.List[Source] = _
}

class IndicatorTopic extends IdentityValueBean

/**
 * An indicator's topics come as a plain array.
 */
class IndicatorTopics @JsonCreator (mode = JsonCreator.Mode.DELEGATING) (@BeanProperty val indicatorTopicList: java.util.List[IndicatorTopic])

class Indicator {
  @BeanProperty var id: String = _
  @BeanProperty var name: String = _
  @BeanProperty var sourceNote: String = _
  @BeanProperty var sourceOrganization: String = _
  @BeanProperty var source: Source = _
  // The whole topics array reaches the delegating constructor of IndicatorTopics and becomes its
  // indicatorTopicList.
  @BeanProperty @JsonProperty ("topics") var indicatorTopics: IndicatorTopics = _
}

/**
 * This class extends no pagination class, so the page fields that doGet places beside
 * indicatorList are ignored.
 */
class Indicators {
  @BeanProperty var indicatorList: java.util.List[Indicator] = _
}

class Country {
  @BeanProperty @JsonProperty ("iso2Code") var isoCode: String = _
  @BeanProperty var name: String = _
  @BeanProperty @JsonProperty ("adminregion") var adminRegion: IdentityValueBean = _
  @BeanProperty var incomeLevel: IdentityValueBean = _
  @BeanProperty var lendingType: IdentityValueBean = _
  @BeanProperty var capitalCity: String = _
  @BeanProperty var longitude: String = _
  @BeanProperty var latitude: String = _
}

class Countries extends PaginationBean {
  @BeanProperty var countryList: java.util.List[Country] = _
}

class DataPoint {
  @BeanProperty @JsonProperty ("indicator") var dataPointIndicator: IdentityValueBean = _
  @BeanProperty @JsonProperty ("country") var dataPointCountry: IdentityValueBean = _
  @BeanProperty var value: String = _
  @BeanProperty var decimal: String = _
}

class DataPoints {
  @BeanProperty var dataPointList: java.util.List[DataPoint] = _
}
