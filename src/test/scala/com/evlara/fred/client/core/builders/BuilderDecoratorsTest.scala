/*
 * Runs the FRED Dataset decorators against answers served from stubs/data at StandIn's base URL
 * and checks the flattened rows. The checks cover the observation header copied onto each row, the
 * timing line printed, the null for a missing value, and the exception from a failed request.
 */
package com.evlara.fred.client.core.builders

import java.io.{ByteArrayOutputStream, FileNotFoundException}

import com.evlara.StandIn.{base, spark}
import com.evlara.fred.client.core.builders.BuilderDecorators._
import com.evlara.fred.client.core.builders.StringOperators._
import org.junit.Assert.{assertEquals, assertNull, assertTrue}
import org.junit.Test

class BuilderDecoratorsTest {

  /**
   * Requests carry their own query, so the suffix starts with &; the failure test's nothing?
   * becomes nothing?&file_type=json.
   */
  private def queryBuilder (request: String) = new QueryBuilder (s"$base/fred/$request&file_type=json")

  @Test def categories (): Unit = {
    val rows = queryBuilder ("category/children?category_id=0").doGetAsCategoriesDataset (spark).collect ()

    assertEquals (3, rows.length)
    assertEquals (FlatCategories (null, null, "1", null, "Production & Business Activity", "0"), rows (0))
  }

  @Test def observationsCopyTheHeaderOntoEveryRowAndPrintTheTiming (): Unit = {
    val out = new ByteArrayOutputStream ()
    // The timing line goes to the console, so it is captured here to be checked.
    val rows = Console.withOut (out) {
      queryBuilder ("series/observations?series_id=GNPCA").doGetAsObservationsDataset (spark).collect ()
    }

    assertTrue (out.toString, out.toString.contains ("Method performance: JAMon Label=doGetAsObservationsDataset"))
    assertEquals (3, rows.length)
    assertEquals ("1929-01-01", rows (0).observationDate.toString)
    assertEquals ("1065.9", rows (0).observationValue)
    rows.foreach { row =>
      assertEquals ("2013-08-14", row.observationsRealtimeStart.toString)
      assertEquals (100000L, row.observationsLimit)
    }
  }

  @Test def aMissingObservationValueIsNull (): Unit =
    // Row 1's value is the dot that FRED writes for no value, which Observation.setValue turns
    // into null.
    assertNull (queryBuilder ("series/observations?series_id=GNPCA").doGetAsObservationsDataset (spark).collect () (1).observationValue)

  @Test def seriess (): Unit = {
    val rows = queryBuilder ("category/series?category_id=125").doGetAsSeriessDataset (spark).collect ()

    assertEquals (2, rows.length)
    assertEquals ("BOMTVLM133S", rows (0).seriesId)
    assertEquals ("M", rows (0).seriesFrequency)
    assertEquals ("Monthly", rows (0).seriesFrequencyLong)
    assertEquals ("2017-07-06", rows (0).seriesLastUpdated.toString)
    rows.foreach (row => assertEquals ("Annual", row.seriessFilterValue))
  }

  @Test (expected = classOf[FileNotFoundException])
  /**
   * The unknown path's answer comes out of URL's stream as FileNotFoundException, thrown by the
   * Dataset call itself.
   */
  def aFailedRequestThrows (): Unit = queryBuilder ("nothing?").doGetAsCategoriesDataset (spark)

  @Test def stringOperatorsEvaluateOnlyTheChosenBranch (): Unit = {
    val nothing: String = null

    // The unchosen branch holds sys.error, so either assertion fails with evaluated if ? or |
    // evaluates that branch eagerly.
    assertEquals ("set", "s" ? "set" | sys.error ("evaluated"))
    assertEquals ("unset", nothing ? sys.error ("evaluated") | "unset")
  }
}
