package com.evlara.fred.client.core.builders

import java.net.URL
import java.text.SimpleDateFormat
import java.util.TimeZone

import com.evlara.fred.client.core.domain.{Categories, Observations, Seriess}
import com.fasterxml.jackson.databind.{DeserializationFeature, ObjectMapper, PropertyNamingStrategies}

/**
 * A FRED API request (file_type=json): each doGetAs… GETs the uri and maps the answer. A failed
 * request throws. Dates are read as the calendar day written, in the JVM's time zone.
 */
class QueryBuilder (uri: String) {

  private val mapper = new ObjectMapper ()
    .configure (DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    .setPropertyNamingStrategy (PropertyNamingStrategies.SNAKE_CASE)
    .setTimeZone (TimeZone.getDefault)
    .setDateFormat (new SimpleDateFormat ("yyyy-MM-dd"))

  private def doGet[T] (valueType: Class[T]) = mapper.readValue (new URL (uri), valueType)

  def doGetAsCategories () = doGet (classOf[Categories])

  def doGetAsObservations () = doGet (classOf[Observations])

  def doGetAsSeriess () = doGet (classOf[Seriess])
}
