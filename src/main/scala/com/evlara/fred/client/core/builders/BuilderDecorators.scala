/*
 * Adds Spark Dataset views to QueryBuilder for its three response kinds: categories, observations
 * and series. Each public method asks the builder for one response, then makes one row per child
 * item in a local buffer on the driver. Each row repeats the response-level fields beside that
 * child's own fields, and the buffer becomes a Dataset through the session's implicit encoders.
 * The observation path also times the fetch and flattening with a JAMon monitor and reports the
 * result to stdout and the log. StringOperators is a separate null-test helper that the
 * conversions here do not use.
 */
package com.evlara.fred.client.core.builders

import org.slf4j.LoggerFactory

import com.evlara.fred.client.core.domain.Category
import com.evlara.fred.client.core.domain.Observation
import com.evlara.fred.client.core.domain.Series
import com.jamonapi.MonitorFactory

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.Dataset

import scala.collection.mutable.MutableList
import scala.collection.JavaConversions._

object BuilderDecorators {

  /**
   * Applies to any QueryBuilder once BuilderDecorators._ is imported; each Dataset method also
   * needs an implicit SparkSession in scope.
   */
  implicit class FREDQueryBuilderDecorator (queryBuilder: QueryBuilder) {

    final private val log = LoggerFactory.getLogger (classOf[FREDQueryBuilderDecorator])

    /**
     * Frames the message with dashes on stdout and also sends it to the logger at info level, so
     * it shows in both places.
     */
    private def printAndLog (message: String) = {
      println ("-----")
      println (message)
      println ("-----")
      log.info (message)
    }

    /**
     * Each child category gives one row, and the parent's id and value are copied into every row.
     * Category fields pass through unconverted. An empty category list gives an empty buffer.
     */
    private def doGetAsFlatCategories () = {

      val categories = queryBuilder.doGetAsCategories ()

      val flatCategoriesList = MutableList[FlatCategories] ()

      val categoryList = categories.getCategoryList ()

      categoryList.foreach (
        (category: Category) =>
          flatCategoriesList += FlatCategories (
            categories.getId (),
            categories.getValue (),
            category.getId (),
            category.getValue (),
            category.getName (),
            category.getParentId ()
          )
      )

      flatCategoriesList
    }

    /**
     * The whole list is built on the driver before toDS. The case-class encoder comes from
     * spark.implicits, so that import must stay inside this method.
     */
    def doGetAsCategoriesDataset (implicit spark: SparkSession): Dataset[FlatCategories] = {
      import spark.implicits._

      val list = doGetAsFlatCategories ()

      list.toDS
    }

    /**
     * The response-level dates and settings are converted again for every row, so all rows of one
     * call hold equal values in those columns.
     */
    private def doGetAsFlatObservations () = {

      val observations = queryBuilder.doGetAsObservations ()

      val flatObservationsList = MutableList[FlatObservations] ()

      val observationList = observations.getObservationList ()

      observationList.foreach (
        (observation: Observation) => {

          // A null value stays null; any other value is stored as its toString text, so this
          // column is always a string column whatever the value's type.
          val value = observation.getValue ()

          flatObservationsList += FlatObservations (
            observationsRealtimeStart = toSQLDate (observations.getRealtimeStart ()),
            observationsRealtimeEnd = toSQLDate (observations.getRealtimeEnd ()),
            observationsObservationStart = toSQLDate (observations.getObservationStart ()),
            observationsObservationEnd = toSQLDate (observations.getObservationEnd ()),
            observationsSortOrder = asString (observations.getSortOrder ()),
            observationsOrderBy = asString (observations.getOrderBy ()),
            observationsLimit = observations.getLimit (),
            observationsOffset = observations.getOffset (),
            observationsUnits = asString (observations.getUnits ()),
            observationsOutputType = asString (observations.getOutputType ()),
            observationsFileType = asString (observations.getFileType ()),
            observationsCount = observations.getCount (),

            observationRealtimeStart = toSQLDate (observation.getRealtimeStart ()),
            observationRealtimeEnd = toSQLDate (observation.getRealtimeEnd ()),
            observationDate = toSQLDate (observation.getDate ()),
            observationValue = if (value == null) null else value.toString ()
          )
        }
      )

      flatObservationsList
    }

    def doGetAsObservationsDataset (implicit spark: SparkSession): Dataset[FlatObservations] = {

      import spark.implicits._

      // The monitor spans only the fetch and flattening; the Dataset encoding in toDS comes after
      // stop and is not timed.
      val monitor = MonitorFactory.start("doGetAsObservationsDataset")

      val flatObservations = doGetAsFlatObservations ()

      monitor.stop()

      // The interpolation uses the monitor's own toString, which gives its accumulated timing
      // figures for this label.
      val message = s"Method performance: $monitor"

      printAndLog (message)

      flatObservations.toDS
    }

    /**
     * Works like the observation path: one row per series, with the response's query settings and
     * counts repeated on each row.
     */
    private def doGetAsFlatSeriess () = {

      val seriess = queryBuilder.doGetAsSeriess ()

      val flatSeriessList = MutableList[FlatSeriess] ()

      val seriesList = seriess.getSeriesList ()

      // The typed pattern skips null entries.
      for (series: Series <- seriesList) {
        flatSeriessList += FlatSeriess (
          seriessRealtimeStart = toSQLDate (seriess.getRealtimeStart ()),
          seriessRealtimeEnd = toSQLDate (seriess.getRealtimeEnd ()),
          seriessSortOrder = asString (seriess.getSortOrder ()),
          seriessOrderBy = asString (seriess.getOrderBy ()),
          seriessLimit = seriess.getLimit (),
          seriessOffset = seriess.getOffset (),
          seriessUnits = asString (seriess.getUnits ()),
          seriessOutputType = asString (seriess.getOutputType ()),
          seriessFileType = asString (seriess.getFileType ()),
          seriessCount = seriess.getCount (),
          seriessFilterVariable = asString (seriess.getFilterVariable ()),
          seriessFilterValue = asString (seriess.getFilterValue ()),

          seriesId = asString (series.getId ()),
          seriesValue = asString (series.getValue ()),
          seriesRealtimeStart = toSQLDate (series.getRealtimeStart ()),
          seriesRealtimeEnd = toSQLDate (series.getRealtimeEnd ()),
          seriesTitle = asString (series.getTitle ()),
          seriesObservationStart = toSQLDate (series.getObservationStart ()),
          seriesObservationEnd = toSQLDate (series.getObservationEnd ()),
          seriesFrequency = asString (series.getFrequency ()),
          seriesFrequencyLong = asString (series.getFrequencyLong ()),
          seriesUnits = asString (series.getUnits ()),
          seriesUnitsShort = asString (series.getUnitsShort ()),
          seriesSeasonalAdjustment = asString (series.getSeasonalAdjustment ()),
          seriesSeasonalAdjustmentShort = asString (series.getSeasonalAdjustmentShort ()),
          seriesLastUpdated = toSQLDate (series.getLastUpdated ()),
          seriesPopularity = series.getPopularity (),
          seriesNotes = asString (series.getNotes ())
        )
      }

      flatSeriessList
    }

    def doGetAsSeriessDataset (implicit spark: SparkSession): Dataset[FlatSeriess] = {
      import spark.implicits._

      val list = doGetAsFlatSeriess ()

      list.toDS
    }
  }

  /**
   * Keeps the same millisecond instant, converted to a java.sql.Date. The argument must be
   * non-null, since getTime is called on it.
   */
  private def toSQLDate (date: java.util.Date) = {
    new java.sql.Date (date.getTime())
  }

  /**
   * A null input gives null rather than the text "null". Any other object gives its toString form.
   */
  private def asString (obj: Object) = {
    obj match {
      case null => null
      case obj: Object => obj.toString ()
    }
  }
}

/**
  * Ternary-style helper: value ? whenNotNull | whenNull
  */
case class StringOperators (value: String) {
  /**
   * Both branches are by-name, so only the chosen one is evaluated: "abc" ? 1 | 2 gives 1, while a
   * null string gives 2.
   */
  def ? [X] (t: => X) =
    new {
      def | (f: => X): X =
        if (value != null) t else f
    }
}

/**
 * Importing this conversion lets a plain String use ? directly, without writing
 * StringOperators(...).
 */
object StringOperators {
  implicit def StringOperator (value: String): StringOperators = new StringOperators (value)
}

/**
 * One row per child category, with the two parent columns first.
 */
case class FlatCategories (
  categoriesId: String,
  categoriesValue: String,
  categoryId: String,
  categoryValue: String,
  categoryName: String,
  categoryParentId: String
)

/**
 * The Integer fields are boxed and can hold null in a Spark column. observationsLimit is a
 * primitive Long and cannot.
 */
case class FlatObservations (
  observationsRealtimeStart: java.sql.Date,
  observationsRealtimeEnd: java.sql.Date,
  observationsObservationStart: java.sql.Date,
  observationsObservationEnd: java.sql.Date,
  observationsSortOrder: String,
  observationsOrderBy: String,
  observationsLimit: Long,
  observationsOffset: Integer,
  observationsUnits: String,
  observationsOutputType: String,
  observationsFileType: String,
  observationsCount: Integer,

  observationRealtimeStart: java.sql.Date,
  observationRealtimeEnd: java.sql.Date,
  observationDate: java.sql.Date,
  observationValue: String
)

/**
 * One row per series. Columns prefixed seriess come from the enclosing response; those prefixed
 * series come from the item itself.
 */
case class FlatSeriess (

  seriessRealtimeStart: java.sql.Date,
  seriessRealtimeEnd: java.sql.Date,
  seriessSortOrder: String,
  seriessOrderBy: String,
  seriessLimit: Long,
  seriessOffset: Integer,
  seriessUnits: String,
  seriessOutputType: String,
  seriessFileType: String,
  seriessCount: Integer,
  seriessFilterVariable: String,
  seriessFilterValue: String,

  seriesId: String,
  seriesValue: String,
  seriesRealtimeStart: java.sql.Date,
  seriesRealtimeEnd: java.sql.Date,
  seriesTitle: String,
  seriesObservationStart: java.sql.Date,
  seriesObservationEnd: java.sql.Date,
  seriesFrequency: String,
  seriesFrequencyLong: String,
  seriesUnits: String,
  seriesUnitsShort: String,
  seriesSeasonalAdjustment: String,
  seriesSeasonalAdjustmentShort: String,
  seriesLastUpdated: java.sql.Date,
  seriesPopularity: Integer,
  seriesNotes: String
)
