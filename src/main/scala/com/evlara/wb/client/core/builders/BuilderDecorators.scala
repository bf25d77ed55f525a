/*
 * Turns the typed responses of a QueryBuilder into Spark Datasets of flat case-class rows. Each
 * public method calls one doGetAs method on the builder and walks the Java lists in the response
 * through the JavaConversions implicits. It collects rows in a MutableList and converts that with
 * toDS, using the encoders from spark.implicits. Where header and item rows share one Dataset, a
 * rowType string tells them apart and the columns that do not apply to a row are left null. The
 * methods keep no state between calls, so they can be called in any order.
 */
package com.evlara.wb.client.core.builders

import org.apache.spark.sql.SparkSession
import org.apache.spark.sql.Dataset
import scala.collection.mutable.MutableList
import scala.collection.mutable.Buffer
import scala.collection.JavaConversions._
import com.evlara.wb.client.core.domain.IdentityValueBean
import com.evlara.wb.client.core.domain.PaginationBean
import com.evlara.wb.client.core.domain.Source
import com.evlara.wb.client.core.domain.IndicatorTopic

object BuilderDecorators {

  /**
   * Importing BuilderDecorators._ makes these methods callable directly on any QueryBuilder; the
   * wrapper holds nothing but the builder it decorates.
   */
  implicit class WorldBankQueryBuilderDecorator (queryBuilder: QueryBuilder) {

    /**
     * Emits one row per data point, splitting its indicator and its country into id/value column
     * pairs; the response's pagination is not carried over.
     */
    def doGetAsDataPointsDataset (spark: SparkSession): Dataset[FlatDataPoints] = {

      import spark.implicits._

      val result = MutableList[FlatDataPoints]()

      val dataPoints = queryBuilder.doGetAsDataPoints

      val dataPointList = dataPoints.getDataPointList

      // The Java list is iterated through the JavaConversions implicit conversion; an empty list
      // yields an empty Dataset that still has the FlatDataPoints schema.
      dataPointList.foreach { dataPoint =>
        result += FlatDataPoints (
          dataPoint.getDataPointIndicator.getId,
          dataPoint.getDataPointIndicator.getValue,
          dataPoint.getDataPointCountry.getId,
          dataPoint.getDataPointCountry.getValue,
          dataPoint.getValue,
          dataPoint.getDecimal
        )
      }

      // toDS needs the Encoder brought in by the spark.implicits import above; without that import
      // this line does not compile.
      result.toDS
    }

    /**
     * This is a "helper" method that can be used for any one of the following types:
     *
     * LendingTypes, Topics or IncomeLevels
     */
    private def doGetAsFlatPaginatedIdentityValueBeanDataset (
      spark: SparkSession,
      paginationBean: PaginationBean,
      identityValueBeans: Buffer[IdentityValueBean]
    ): Dataset[FlatPaginatedIdentityValueBean] = {
      import spark.implicits._

      val result = MutableList[FlatPaginatedIdentityValueBean]()

      identityValueBeans.foreach { identityValueBean =>
        result += FlatPaginatedIdentityValueBean (
          paginationBean.getPage,
          paginationBean.getPages,
          paginationBean.getPerPage,
          paginationBean.getTotal,
          identityValueBean.getId,
          identityValueBean.getValue
        )
      }

      result.toDS
    }

    def doGetAsLendingTypesDataset (spark: SparkSession): Dataset[FlatPaginatedIdentityValueBean] = {
      val lendingTypes = queryBuilder.doGetAsLendingTypes
      val lendingTypeList = lendingTypes.getLendingTypeList

      // The response object is passed twice, once as the PaginationBean that supplies the header
      // columns and once as the owner of the item list.
      doGetAsFlatPaginatedIdentityValueBeanDataset (spark, lendingTypes, lendingTypeList)
    }

    def doGetAsTopicsDataset (spark: SparkSession): Dataset[FlatPaginatedIdentityValueBean] = {
      val topics = queryBuilder.doGetAsTopics
      val topicList = topics.getTopicList

      doGetAsFlatPaginatedIdentityValueBeanDataset (spark, topics, topicList)
    }

    /**
     * Builds a source row: the source id/value columns are filled, the two topic columns are null,
     * and the type tag comes from IndicatorsColumnType.source.
     */
    private def asFlatIndicators (
      indicatorName: String, indicatorSourceNote: String, indicatorSourceOrganization: String, indicatorId: String, source: Source
    ) = {

      val sourceId = source.getId
      val sourceValue = source.getValue

      FlatIndicators (IndicatorsColumnType.source.toString, indicatorName, indicatorSourceNote, indicatorSourceOrganization, indicatorId, sourceId, sourceValue, /* indicatorIndicatorTopic */ null, null)
    }

    /**
     * Builds a topic row, the mirror of the source overload: the source columns are null and the
     * type tag comes from IndicatorsColumnType.indicatorTopic.
     */
    private def asFlatIndicators (
      indicatorName: String, indicatorSourceNote: String, indicatorSourceOrganization: String, indicatorId: String, indicatorTopic: IndicatorTopic
    ) = {

      val indicatorTopicId = indicatorTopic.getId
      val indicatorTopicValue = indicatorTopic.getValue

      FlatIndicators (IndicatorsColumnType.indicatorTopic.toString, indicatorName, indicatorSourceNote, indicatorSourceOrganization, indicatorId, /* source */ null, null, indicatorTopicId, indicatorTopicValue)
    }

    /**
     * Each indicator yields 1 + n rows, one source row plus one row per topic, all repeating its
     * name, note, organization and id. For example, an indicator with 2 topics gives 3 rows. No
     * pagination columns are kept.
     */
    def doGetAsIndicatorsDataset (spark: SparkSession): Dataset[FlatIndicators] = {
      import spark.implicits._

      val indicators = queryBuilder.doGetAsIndicators
      val results = MutableList[FlatIndicators]()

      val indicatorList = indicators.getIndicatorList

      indicatorList.foreach { indicator =>
        val indicatorName = indicator.getName
        val indicatorSourceNote = indicator.getSourceNote
        val indicatorSourceOrganization = indicator.getSourceOrganization
        val indicatorId = indicator.getId

        // The source row is appended before the topic loop, so within the list it leads its
        // indicator's group of rows.
        results += asFlatIndicators (indicatorName, indicatorSourceNote, indicatorSourceOrganization, indicatorId, indicator.getSource)

        val indicatorTopicList = indicator.getIndicatorTopics.getIndicatorTopicList

        indicatorTopicList.foreach { indicatorTopic =>
          results += asFlatIndicators (indicatorName, indicatorSourceNote, indicatorSourceOrganization, indicatorId, indicatorTopic)
        }
      }

      results.toDS
    }

    def doGetAsIncomeLevelsDataset (spark: SparkSession): Dataset[FlatPaginatedIdentityValueBean] = {
      val incomeLevels = queryBuilder.doGetAsIncomeLevels
      val incomeLevelList = incomeLevels.getIncomeLevelList

      doGetAsFlatPaginatedIdentityValueBeanDataset (spark, incomeLevels, incomeLevelList)
    }

    /**
     * Row 0 is a "catalogSources" header that holds only pagination. Every later row is a
     * "catalogSource" item whose pagination columns are null, which java.lang.Integer allows and a
     * Scala Int would not.
     */
    def doGetAsCatalogSourcesDataset (spark: SparkSession): Dataset[FlatCatalogSources] = {
      val catalogSources = queryBuilder.doGetAsCatalogSources

      val results = MutableList[FlatCatalogSources]()

      results += FlatCatalogSources (
        "catalogSources",
        catalogSources.getPage,
        catalogSources.getPages,
        catalogSources.getPerPage,
        catalogSources.getTotal,
        /* id */ null,
        /* value */ null,
        /* name */ null,
        /* description */ null,
        /* url */ null
      )

      val catalogSourceList = catalogSources.getSourceList

      catalogSourceList.foreach { catalogSource =>
        results += FlatCatalogSources (
          "catalogSource",
          /* page */ null,
          /* pages */ null,
          /* perPage */ null,
          /* total */ null,
          catalogSource.getId,
          catalogSource.getValue,
          catalogSource.getName,
          catalogSource.getDescription,
          catalogSource.getUrl
        )
      }

      import spark.implicits._

      results.toDS
    }

    /**
     * Each country adds four rows: "country", "country.adminRegion", "country.incomeLevel" and
     * "country.lendingType". One "countries" header comes first. With 2 countries that is 1 + 8 =
     * 9 rows, with keys 0 for the header, 0 for the first country and 1 for the second.
     */
    def doGetAsCountriesDataset (spark: SparkSession): Dataset[FlatCountries] = {
      val countries = queryBuilder.doGetAsCountries
      val results = MutableList[FlatCountries]()

      // A mutable Long captured by the foreach closure; it numbers countries from 0, and the
      // header row also takes 0.
      var primaryKey = 0l

      results += FlatCountries (
        primaryKey,
        "countries",
        countries.getPage,
        countries.getPages,
        countries.getPerPage,
        countries.getTotal,
        /* id */ null,
        /* value */ null,
        /* isoCode */ null,
        /* name */ null,
        /* capitalCity */ null,
        /* longitude */ null,
        /* latitude */ null
      )

      val countryList = countries.getCountryList

      countryList.foreach { country =>

        // This row carries the country's own attributes; id and value stay null because those
        // columns hold the three related id/value pairs appended next.
        results += FlatCountries (
          primaryKey,
          "country",
          /* page */ null,
          /* pages */ null,
          /* perPage */ null,
          /* total */ null,
          /* id */ null,
          /* value */ null,
          country.getIsoCode,
          country.getName,
          country.getCapitalCity,
          country.getLongitude,
          country.getLatitude
        )

        results += FlatCountries (
          primaryKey,
          "country.adminRegion",
          /* page */ null,
          /* pages */ null,
          /* perPage */ null,
          /* total */ null,
          country.getAdminRegion.getId,
          country.getAdminRegion.getValue,
          /* isoCode */ null,
          /* name */ null,
          /* capitalCity */ null,
          /* longitude */ null,
          /* latitude */ null
        )

        results += FlatCountries (
          primaryKey,
          "country.incomeLevel",
          /* page */ null,
          /* pages */ null,
          /* perPage */ null,
          /* total */ null,
          country.getIncomeLevel.getId,
          country.getIncomeLevel.getValue,
          /* isoCode */ null,
          /* name */ null,
          /* capitalCity */ null,
          /* longitude */ null,
          /* latitude */ null
        )

        results += FlatCountries (
          primaryKey,
          "country.lendingType",
          /* page */ null,
          /* pages */ null,
          /* perPage */ null,
          /* total */ null,
          country.getLendingType.getId,
          country.getLendingType.getValue,
          /* isoCode */ null,
          /* name */ null,
          /* capitalCity */ null,
          /* longitude */ null,
          /* latitude */ null
        )

        // Incremented only after all four rows are appended, so every row of one country shares a
        // single key.
        primaryKey = primaryKey + 1

      }

      import spark.implicits._

      results.toDS
    }
  }
}

/**
 * Only FlatCountries mixes this in; it lets the rows of one country be joined or grouped back
 * together.
 */
trait PrimaryKey {

  def primaryKey: Long
}

/**
 * Boxed java.lang.Integer lets item rows store null in these columns when they are not header
 * rows.
 */
trait FlatPaginationBean {

  def page: java.lang.Integer
  def pages: java.lang.Integer
  def perPage: java.lang.Integer
  def total: java.lang.Integer
}

/**
 * The discriminator that says which kind of record a row holds when several kinds share one
 * Dataset.
 */
trait FlatRowType {

  def rowType: String
}

/**
 * The shared id/value column pair; for FlatCountries it holds adminRegion, incomeLevel or
 * lendingType, depending on rowType.
 */
trait FlatIdentityValueBean {

  def id: String
  def value: String
}

/**
 * The order of the constructor fields sets the order of the Dataset's columns; isoCode through
 * latitude are filled only on "country" rows.
 */
case class FlatCountries (
  override val primaryKey: Long,
  override val rowType: String,
  override val page: java.lang.Integer,
  override val pages: java.lang.Integer,
  override val perPage: java.lang.Integer,
  override val total: java.lang.Integer,
  override val id: String,
  override val value: String,
  isoCode: String,
  name: String,
  capitalCity: String,
  longitude: String,
  latitude: String
) extends PrimaryKey with FlatPaginationBean with FlatRowType with FlatIdentityValueBean

/**
 * A row type shared by lending types, topics and income levels, with the pagination header
 * repeated on each item.
 */
case class FlatPaginatedIdentityValueBean (
  override val page: java.lang.Integer,
  override val pages: java.lang.Integer,
  override val perPage: java.lang.Integer,
  override val total: java.lang.Integer,
  override val id: String,
  override val value: String
) extends FlatPaginationBean with FlatIdentityValueBean

/**
 * Every column is a String, including dataPointValue and dataPointDecimal, as the getters supply
 * them.
 */
case class FlatDataPoints (
  dataPointDataPointIndicatorId: String,
  dataPointDataPointIndicatorValue: String,
  dataPointDataPointCountryId: String,
  dataPointDataPointCountryValue: String,
  dataPointValue: String,
  dataPointDecimal: String
)

/**
 * name, description and url are filled only on "catalogSource" rows; the header row leaves them
 * null.
 */
case class FlatCatalogSources (
  override val rowType: String,
  override val page: java.lang.Integer,
  override val pages: java.lang.Integer,
  override val perPage: java.lang.Integer,
  override val total: java.lang.Integer,
  override val id: String,
  override val value: String,
  name: String,
  description: String,
  url: String
) extends FlatPaginationBean with FlatRowType with FlatIdentityValueBean

/**
 * Unlike the other rows, the type tag here is the first field, indicatorsColumnType. Either the
 * source pair or the topic pair is filled, never both.
 */
case class FlatIndicators (
  indicatorsColumnType: String,
  indicatorName: String,
  indicatorSourceNote: String,
  indicatorSourceOrganization: String,
  indicatorId: String,
  indicatorSourceId: String,
  indicatorSourceValue: String,
  indicatorIndicatorTopicId: String,
  indicatorIndicatorTopicValue: String
)
