package com.evlara.treasurydirect.client.core.builders

import java.net.URL
import java.text.SimpleDateFormat
import java.util.TimeZone

import com.evlara.treasurydirect.client.core.domain.{Debts, Securities}
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.{DeserializationContext, DeserializationFeature, JsonDeserializer, ObjectMapper}
import com.fasterxml.jackson.databind.module.SimpleModule

/**
 * A TreasuryDirect request (format=json): each doGetAs… GETs the uri and maps the answer. A failed
 * request throws. Dates are read as the calendar day written (the update timestamp and the closing
 * times with their time of day), in the JVM's time zone, and the flags as "Yes" or not.
 */
class QueryBuilder (uri: String) {

  private val flags = new JsonDeserializer[Boolean] {
    override def deserialize (parser: JsonParser, context: DeserializationContext) = parser.getText == "Yes"
  }

  private val mapper = new ObjectMapper ()
    .configure (DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    .registerModule (new SimpleModule ().addDeserializer (classOf[Boolean], flags))
    .setTimeZone (TimeZone.getDefault)
    .setDateFormat (new SimpleDateFormat ("yyyy-MM-dd"))

  private def doGet[T] (valueType: Class[T]) = mapper.readValue (new URL (uri), valueType)

  def doGetAsDebts = doGet (classOf[Debts])

  def doGetAsSecurities = doGet (classOf[Securities])
}
