/*
 * Checks the World Bank Datasets against the answers in stubs/data. Paginated lists repeat the
 * page fields on every row, indicators and catalog sources add typed rows, and countries group
 * their rows under a primary key. An answer without items gives no rows.
 */
package com.evlara.wb.client.core.builders

import com.evlara.StandIn.{base, spark}
import com.evlara.wb.client.core.builders.BuilderDecorators._
import org.junit.Assert.assertEquals
import org.junit.Test

class BuilderDecoratorsTest {

  /**
   * Each request is a path with format=json as its only query parameter.
   */
  private def queryBuilder (path: String) = new QueryBuilder (s"$base/v2/$path?format=json")

  @Test def dataPoints (): Unit = {
    val rows = queryBuilder ("country/all/indicator/NY.GDP.MKTP.CD").doGetAsDataPointsDataset (spark).collect ()

    // The second point has no value in the answer, and its row keeps null.
    assertEquals (
      List (
        FlatDataPoints ("NY.GDP.MKTP.CD", "GDP (current US$)", "US", "United States", "21433226000000", "0"),
        FlatDataPoints ("NY.GDP.MKTP.CD", "GDP (current US$)", "US", "United States", null, "0")
      ),
      rows.toList
    )
  }

  @Test def anAnswerWithNoItemsGivesAnEmptyDataset (): Unit =
    // doGet substitutes an empty array when the items element is null or missing, so the Dataset
    // is empty rather than the call failing.
    assertEquals (0, queryBuilder ("country/AFG/indicator/NY.GDP.MKTP.CD").doGetAsDataPointsDataset (spark).count ())

  @Test def lendingTypesTopicsAndIncomeLevelsRepeatThePagination (): Unit = {
    val lendingTypes = queryBuilder ("lendingType").doGetAsLendingTypesDataset (spark).collect ()

    assertEquals (4, lendingTypes.length)
    // The first four values repeat the page, pages, per-page and total fields; the last two are
    // the item's id and value.
    assertEquals (FlatPaginatedIdentityValueBean (1, 1, 50, 4, "IBD", "IBRD"), lendingTypes (0))
    assertEquals (FlatPaginatedIdentityValueBean (1, 1, 50, 2, "3", "Economy & Growth"), queryBuilder ("topic").doGetAsTopicsDataset (spark).collect () (1))
    assertEquals (3, queryBuilder ("incomeLevel").doGetAsIncomeLevelsDataset (spark).count ())
  }

  @Test def anIndicatorGivesItsSourceRowThenARowPerTopic (): Unit = {
    val rows = queryBuilder ("indicator").doGetAsIndicatorsDataset (spark).collect ().filter (_.indicatorId == "NY.GDP.MKTP.CD")

    // The indicator's source row comes first, then one row for each entry of its topics array.
    assertEquals (List ("source", "indicatorTopic", "indicatorTopic"), rows.map (_.indicatorsColumnType).toList)
    assertEquals ("World Development Indicators", rows (0).indicatorSourceValue)
    assertEquals (List ("3", "19"), rows.drop (1).map (_.indicatorIndicatorTopicId).toList)
  }

  @Test def catalogSourcesGiveAHeaderRowThenARowPerSource (): Unit = {
    val rows = queryBuilder ("sources").doGetAsCatalogSourcesDataset (spark).collect ()

    assertEquals (FlatCatalogSources ("catalogSources", 1, 1, 50, 2, null, null, null, null, null), rows (0))
    assertEquals (FlatCatalogSources ("catalogSource", null, null, null, null, "2", null, "World Development Indicators", "", ""), rows (1))
    assertEquals (3, rows.length)
  }

  @Test def countriesGiveAHeaderRowThenFourRowsPerCountry (): Unit = {
    val rows = queryBuilder ("country").doGetAsCountriesDataset (spark).collect ()

    // The header row shares key 0 with the first country; each country then fills four rows, with
    // the country's own fields first and lendingType last.
    assertEquals (List (0, 0, 0, 0, 0, 1, 1, 1, 1), rows.map (_.primaryKey).toList)
    assertEquals (List ("AW", "Aruba", "Oranjestad"), List (rows (1).isoCode, rows (1).name, rows (1).capitalCity))
    assertEquals ("SAS", rows (6).id)
    assertEquals ("High income", rows (3).value)
    assertEquals ("country.lendingType", rows (8).rowType)
  }
}
