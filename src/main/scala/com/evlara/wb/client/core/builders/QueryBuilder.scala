package com.evlara.wb.client.core.builders

import java.net.URL

import com.evlara.wb.client.core.domain._
import com.fasterxml.jackson.databind.{DeserializationFeature, ObjectMapper}
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * A World Bank API request (format=json): each doGetAs… GETs the uri and maps the answer. A failed
 * request throws.
 */
class QueryBuilder (uri: String) {

  private val mapper = new ObjectMapper ().configure (DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

  /**
   * The answer is [pagination, items]: the items, or an empty list where they are null or missing,
   * are read into the property listName beside the pagination fields.
   */
  private def doGet[T] (valueType: Class[T], listName: String) = {
    val answer = mapper.readTree (new URL (uri))
    val items = answer.path (1)
    val result = answer.get (0).asInstanceOf[ObjectNode]

    result.replace (listName, if (items.isArray) items else result.arrayNode ())
    mapper.treeToValue (result, valueType)
  }

  def doGetAsDataPoints = doGet (classOf[DataPoints], "dataPointList")

  def doGetAsLendingTypes = doGet (classOf[LendingTypes], "lendingTypeList")

  def doGetAsTopics = doGet (classOf[Topics], "topicList")

  def doGetAsIndicators = doGet (classOf[Indicators], "indicatorList")

  def doGetAsIncomeLevels = doGet (classOf[IncomeLevels], "incomeLevelList")

  def doGetAsCatalogSources = doGet (classOf[CatalogSources], "sourceList")

  def doGetAsCountries = doGet (classOf[Countries], "countryList")
}
