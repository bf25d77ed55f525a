/*
 * Lets an OpenFIGI QueryBuilder hand its results to Spark as a Dataset of FlatData rows.
 * doGetAsDataDataset runs the query, flattens every bean of every entry list, data or error, into
 * one FlatData, and converts the collected list with the session's implicit encoders. A JAMon
 * monitor times the work, and its summary is printed and logged.
 */
package com.evlara.openfigi.client.core.builders

import com.evlara.coherent.data.adapter.openfigi.client.core.builders.QueryBuilder
import com.evlara.coherent.data.adapter.openfigi.client.core.domain.{DataEntry, ErrorEntry}
import com.evlara.coherent.data.model.core.domain.SerializableBean
import com.jamonapi.MonitorFactory
import org.apache.spark.sql.{Dataset, SparkSession}
import org.slf4j.LoggerFactory

import scala.collection.JavaConversions._
import scala.collection.mutable.MutableList

object BuilderDecorators {

  implicit class OpenFIGIQueryBuilderDecorator(queryBuilder : QueryBuilder) {

    private final val log = LoggerFactory.getLogger(classOf[OpenFIGIQueryBuilderDecorator])

    private def printAndLog(message : String) : Unit = {
      System.out.println ("-----")
      System.out.println (message)
      System.out.println ("-----")
      log.info (message)
    }

    private def toFlatData (dataEntry : DataEntry) =
      FlatData(
        figi = dataEntry.getFigi,
        name = dataEntry.getName,
        ticker = dataEntry.getTicker,
        exchangeCode = dataEntry.getExchangeCode,
        compositeFIGI = dataEntry.getCompositeFIGI,
        uniqueID = dataEntry.getUniqueID,
        securityType = dataEntry.getSecurityType,
        marketSector = dataEntry.getMarketSector,
        shareClassFIGI = dataEntry.getShareClassFIGI,
        uniqueIDForFutureOption = dataEntry.getUniqueIDForFutureOption,
        error = null
      )

    private def toFlatData (errorEntry : ErrorEntry) =
      FlatData(
        figi = null,
        name = null,
        ticker = null,
        exchangeCode = null,
        compositeFIGI = null,
        uniqueID = null,
        securityType = null,
        marketSector = null,
        shareClassFIGI = null,
        uniqueIDForFutureOption = null,
        error = errorEntry.getError
      )

    /**
     * Keeps the input order; a bean that is neither a DataEntry nor an ErrorEntry raises a
     * MatchError, since the match has no default case.
     */
    private def toFlatData (serializableBeans : java.util.List[SerializableBean]) : MutableList[FlatData] = {

      val result = MutableList[FlatData] ()

      serializableBeans.foreach(
        _ match {
          case data : DataEntry => result += toFlatData(data)
          case error : ErrorEntry => result += toFlatData(error)
        }
      )

      result
    }

    def doGetAsDataDataset (spark : SparkSession) : Dataset[FlatData] = {

      // For .toDS()
      import spark.implicits._

      val monitor = MonitorFactory.start("openFIGIClient.doGetAsDataDataset")

      val flatDataList : MutableList[FlatData] = MutableList[FlatData] ()

      val data = queryBuilder.doGetAsData

      val entries = data.getEntries

      entries.foreach (
        entry => {
          // Each entry is cast to a list of beans, so one entry can contribute several rows; rows
          // from all entries are appended in order.
          flatDataList ++= toFlatData (entry.asInstanceOf[java.util.List[SerializableBean]])
        }
      )

      // Stopped before toDS, so the reported time covers the query and flattening but not Dataset
      // creation.
      monitor.stop

      val message = s"Method performance: $monitor"

      printAndLog (message)

      flatDataList.toDS
    }
  }
}

/**
 * One row per bean: a data row fills every field but error and leaves error null, while an error
 * row sets only error.
 */
case class FlatData (
  figi       : String,
  name       : String,
  ticker     : String,
  exchangeCode : String,
  compositeFIGI  : String,
  uniqueID  : String,
  securityType  : String,
  marketSector  : String,
  shareClassFIGI  : String,
  uniqueIDForFutureOption  : String,
  error : String
)
