/*
 * Runs every Dataset builder of the four service clients against the base URL given as the first
 * argument and shows each result, then prints what spark.cmr gives and stops the session. The FRED
 * calls get the SparkSession through the implicit in scope, while the other calls pass it
 * explicitly. All of them run in one local session that uses every core.
 */
package com.evlara

import com.evlara.cmr.api.decorators.SparkSessionDecorators._
import com.evlara.coherent.data.adapter.openfigi.client.core.builders.{QueryBuilder => OpenFIGIQueryBuilder}
import com.evlara.fred.client.core.builders.{QueryBuilder => FREDQueryBuilder}
import com.evlara.fred.client.core.builders.BuilderDecorators._
import com.evlara.openfigi.client.core.builders.BuilderDecorators._
import com.evlara.treasurydirect.client.core.builders.{QueryBuilder => TreasuryDirectQueryBuilder}
import com.evlara.treasurydirect.client.core.builders.BuilderDecorators._
import com.evlara.wb.client.core.builders.{QueryBuilder => WorldBankQueryBuilder}
import com.evlara.wb.client.core.builders.BuilderDecorators._
import org.apache.spark.sql.SparkSession

/**
 * Shows every Dataset of the four services, asked of the base URL given (the stand-in's).
 */
object Example {

  def main (args: Array[String]): Unit = {
    // Without an argument this throws ArrayIndexOutOfBoundsException before any session starts.
    val base = args (0)
    // The session is implicit so that the FRED Dataset calls below, which pass no session, can
    // pick it up.
    implicit val spark = SparkSession.builder ().master ("local[*]").appName ("Example").getOrCreate ()

    // Each builder fetches when its Dataset method runs, so a failing request stops the run here,
    // before the later services are asked.
    new FREDQueryBuilder (s"$base/fred/category/children?category_id=0&file_type=json").doGetAsCategoriesDataset.show ()
    new FREDQueryBuilder (s"$base/fred/series/observations?series_id=GNPCA&file_type=json").doGetAsObservationsDataset.show ()
    new FREDQueryBuilder (s"$base/fred/category/series?category_id=125&file_type=json").doGetAsSeriessDataset.show ()

    new TreasuryDirectQueryBuilder (s"$base/NP_WS/debt/search?startdate=2017-03-10&enddate=2017-03-14&format=json").doGetAsDebtsDataset (spark).show ()
    new TreasuryDirectQueryBuilder (s"$base/TA_WS/securities/search?startDate=2017-03-15&endDate=2017-03-16&format=json").doGetAsSecuritiesDataset (spark).show ()

    new WorldBankQueryBuilder (s"$base/v2/lendingType?format=json").doGetAsLendingTypesDataset (spark).show ()
    new WorldBankQueryBuilder (s"$base/v2/topic?format=json").doGetAsTopicsDataset (spark).show ()
    new WorldBankQueryBuilder (s"$base/v2/incomeLevel?format=json").doGetAsIncomeLevelsDataset (spark).show ()
    new WorldBankQueryBuilder (s"$base/v2/indicator?format=json").doGetAsIndicatorsDataset (spark).show ()
    new WorldBankQueryBuilder (s"$base/v2/sources?format=json").doGetAsCatalogSourcesDataset (spark).show ()
    new WorldBankQueryBuilder (s"$base/v2/country?format=json").doGetAsCountriesDataset (spark).show ()
    new WorldBankQueryBuilder (s"$base/v2/country/all/indicator/NY.GDP.MKTP.CD?format=json").doGetAsDataPointsDataset (spark).show ()

    // Both jobs go out in one POST body, and the answer holds one entry per job, in this order.
    val mappingJobs = """[{"idType":"TICKER","idValue":"IBM"},{"idType":"ID_BB_GLOBAL","idValue":"BBG000B9XRY4"}]"""
    new OpenFIGIQueryBuilder (s"$base/v1/mapping", mappingJobs).doGetAsDataDataset (spark).show ()

    // CMR has no members, so this prints the default Object text of a new instance.
    println (spark.cmr ())
    spark.stop ()
  }
}
