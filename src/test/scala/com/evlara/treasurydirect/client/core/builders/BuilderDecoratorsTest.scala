/*
 * Checks the TreasuryDirect Datasets for debts and securities, which come back with Option
 * columns: a present value is Some, an empty one is None, or Some of the empty string for text.
 */
package com.evlara.treasurydirect.client.core.builders

import com.evlara.StandIn.{base, spark}
import com.evlara.treasurydirect.client.core.builders.BuilderDecorators._
import org.junit.Assert.assertEquals
import org.junit.Test

class BuilderDecoratorsTest {

  @Test def debts (): Unit = {
    val rows = new QueryBuilder (s"$base/NP_WS/debt/search?format=json").doGetAsDebtsDataset (spark).collect ()

    assertEquals (3, rows.length)
    assertEquals ("2017-03-14", rows (0).effectiveDate.get.toString)
    assertEquals (BigDecimal ("5540087479541.20"), rows (0).governmentHoldings.get)
    assertEquals (BigDecimal ("19868736954125.22"), rows (0).totalDebt.get)
  }

  @Test def securitiesReadTextAndLeaveEmptyValuesEmpty (): Unit = {
    // The pattern needs exactly two rows; any other count throws a MatchError.
    val Array (note, bill) = new QueryBuilder (s"$base/TA_WS/securities/search?format=json").doGetAsSecuritiesDataset (spark).collect ()

    assertEquals ("912828W55", note.cusip.get)
    assertEquals ("2019-02-28", note.maturityDate.get.toString)
    assertEquals (BigDecimal ("1.125"), note.interestRate.get)
    assertEquals (Some (2), note.allocationPercentageDecimals)
    assertEquals (Some (12965316000L), note.competitiveAccepted)
    assertEquals (Some (true), note.backDated)
    assertEquals (Some (false), note.callable)
    assertEquals ("Note", note.typeOf.get)
    // Only a time of day is written, so the value sits on the epoch's first day, shown in the
    // JVM's zone.
    assertEquals ("1970-01-01 13:00:00.0", note.closingTimeCompetitive.get.toString)
    assertEquals ("2017-03-13 13:03:38.0", note.updatedTimestamp.get.toString)

    assertEquals ("2017-03-16", bill.issueDate.get.toString)
    assertEquals (Some (true), bill.cashManagementBillCMB)
    // An empty decimal reads as null and arrives as None.
    assertEquals (None, bill.interestRate)
    assertEquals (None, bill.allocationPercentageDecimals)
    assertEquals (None, bill.datedDate)
    // Text is taken as written, so the empty value stays Some("").
    assertEquals (Some (""), bill.corpusCusip)
  }
}
