/*
 * Turns the debt and security records fetched through a QueryBuilder into Spark Datasets of flat
 * rows in which every field is optional. Importing the object's members adds two methods to any
 * QueryBuilder. Each method fetches its list once and maps every record, in list order, into a
 * FlatDebts or FlatSecurities row. It then converts the collected rows with the SparkSession's
 * implicit encoders. A JAMon monitor times the fetch and the mapping, and its figures are printed
 * and logged before the Dataset is built. Private helpers turn java.util.Date values and
 * yyyy-MM-dd strings into java.sql dates and timestamps, so that Spark stores them as date and
 * timestamp columns.
 */
package com.evlara.treasurydirect.client.core.builders

import java.util.{ Date => UtilDate }
import java.sql.{ Date => SQLDate, Timestamp => SQLTimestamp }
import java.text.SimpleDateFormat
import scala.collection.mutable.MutableList
import scala.collection.JavaConversions._
import scala.math.BigDecimal
import org.apache.spark.sql.{ Dataset, SparkSession }

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import com.jamonapi.Monitor
import com.jamonapi.MonitorFactory;

/**
 * The implicit conversion is in force only where BuilderDecorators._ or the class is imported.
 * Only then do calls such as queryBuilder.doGetAsDebtsDataset(spark) compile.
 */
object BuilderDecorators {

  /**
   * Decorator for the TreasuryDirectQueryBuilder that provides implementations which return a Dataset[FlatDebts]
   * and a Dataset[FlatSecurities].
   */
  implicit class TreasuryDirectQueryBuilderDecorator (queryBuilder : QueryBuilder) {
    
    /**
     * Each implicit conversion makes a new decorator instance, so this logger is looked up once
     * for each wrapped call.
     */
    final private val log : Logger = LoggerFactory.getLogger (classOf[TreasuryDirectQueryBuilderDecorator])
  
    /**
     * Writes the message to standard output between dashed lines and also to the SLF4J logger at
     * info level. The timing therefore shows on the console even when no logging backend is set
     * up.
     */
    private def printAndLog (message : String) : Unit = {
      println ("-----");
      println (message);
      println ("-----");
      
      log.info (message)
    }
    
    /**
     * Fetches the debt records once through the wrapped builder. It returns them as a local
     * Dataset with one FlatDebts row per record, in list order. An empty debt list gives an empty
     * Dataset that still has the four-column schema. Exceptions from the fetch or the mapping are
     * not caught here and pass to the caller.
     */
    def doGetAsDebtsDataset (spark : SparkSession) : Dataset[FlatDebts] = {
      
      import spark.implicits._
  
      // JAMon keys monitors by label, so the printed statistics build up over every call made
      // under this label in the JVM, not only this one. The timed span covers the fetch and the
      // row mapping but not the creation of the Dataset.
      val monitor : Monitor = MonitorFactory.start ("doGetAsDebtsDataset")

      // Rows are appended while iterating, and MutableList keeps insertion order, which becomes
      // the row order of the Dataset.
      val result : MutableList[FlatDebts] = MutableList[FlatDebts] ()
      
      // The query runs here, once per call. Neither this method nor anything else in this object
      // retries it.
      val debts = queryBuilder.doGetAsDebts

      // Each debt is copied into a new FlatDebts value, so the result does not depend on this list
      // after the loop ends.
      val debtList = debts.getDebtList()

      // The JavaConversions import lets this for loop walk the returned list as a Scala collection
      // when it is a Java collection.
      for (debt <- debtList) {
        // Each getter result is wrapped with Option, so a null becomes None and then a null cell
        // in the Dataset, not an error. The effective date first goes through whichever toSQLDate
        // overload matches its type.
        result += FlatDebts (
          effectiveDate = Option (toSQLDate(debt.getEffectiveDate())),
          governmentHoldings = Option (debt.getGovernmentHoldings()),
          publicDebt = Option (debt.getPublicDebt()),
          totalDebt = Option (debt.getTotalDebt())
        )
      }

      // Stopping before the message is built makes the printed figures include this call.
      monitor.stop()
      
      // The monitor's string form carries its label and the figures gathered under it.
      val message = s"Method performance: ${monitor}"
      
      // Output goes both to the console and to the log, through the helper above.
      printAndLog (message)
      
      // toDS comes from spark.implicits._, which derives the Encoder from the FlatDebts fields and
      // turns a local Seq into a Dataset. All rows are built on the driver, so the whole list is
      // held in memory before Spark receives it.
      result.toDS ()
    }
    
    /**
     * Follows the same steps as doGetAsDebtsDataset for the security list and returns one
     * FlatSecurities row per security, in list order. An empty list yields an empty Dataset with
     * the full FlatSecurities schema.
     */
    def doGetAsSecuritiesDataset (spark : SparkSession) : Dataset[FlatSecurities] = {
      
      import spark.implicits._
  
      // A separate label keeps the securities timings apart from the debt timings.
      val monitor : Monitor = MonitorFactory.start ("doGetAsSecuritiesDataset")

      // Collects the rows in iteration order, as in the debts method.
      val result : MutableList[FlatSecurities] = MutableList[FlatSecurities] ()
      
      // Exceptions from this query are not caught and leave the method before any row is built.
      val securities = queryBuilder.doGetAsSecurities

      // The list is read once, and each element is copied field by field into a new row.
      val securityList = securities.getSecurityList()

      // Like the debt loop, this iteration relies on the JavaConversions import when the list is a
      // Java collection.
      for (security <- securityList) {
        
        // Every field follows one of three mappings. Plain values are wrapped with Option, so a
        // null getter result becomes None. Date values go through the matching toSQLDate overload,
        // or toSQLTimestamp where the time of day counts.
        // Decimal values are checked for null first, so the BigDecimal constructor is never called
        // with null.
        result += FlatSecurities (
          cusip = Option (security.getCusip),
          issueDate = Option (toSQLDate (security.getIssueDate)),
          securityType = Option (security.getSecurityType),
          securityTerm = Option (security.getSecurityTerm),
          maturityDate = Option (toSQLDate (security.getMaturityDate)),
          interestRate = if (security.getInterestRate == null) None else Option (new BigDecimal (security.getInterestRate)),
          refCpiOnIssueDate = if (security.getRefCpiOnIssueDate == null) None else Option (new BigDecimal (security.getRefCpiOnIssueDate)),
          refCpiOnDatedDate = if (security.getRefCpiOnDatedDate == null) None else Option (new BigDecimal (security.getRefCpiOnDatedDate)),
          announcementDate = Option (toSQLDate (security.getAnnouncementDate)),
          auctionDate = Option (toSQLDate (security.getAuctionDate)),
          auctionDateYear = Option (security.getAuctionDateYear),
          datedDate = Option (toSQLDate (security.getDatedDate)),
          accruedInterestPer1000 = if (security.getAccruedInterestPer1000 == null) None else Option (new BigDecimal (security.getAccruedInterestPer1000)),
          accruedInterestPer100 = if (security.getAccruedInterestPer100 == null) None else Option (new BigDecimal (security.getAccruedInterestPer100)),
          adjustedAccruedInterestPer1000 = if (security.getAdjustedAccruedInterestPer1000 == null) None else Option (new BigDecimal (security.getAdjustedAccruedInterestPer1000)),
          adjustedPrice = if (security.getAdjustedPrice == null) None else Option (new BigDecimal (security.getAdjustedPrice)),
          allocationPercentage = if (security.getAllocationPercentage == null) None else Option (new BigDecimal (security.getAllocationPercentage)),
          allocationPercentageDecimals = Option (security.getAllocationPercentageDecimals),
          announcedCusip = Option (security.getAnnouncedCusip),
          auctionFormat = Option (security.getAuctionFormat),
          averageMedianDiscountRate = if (security.getAverageMedianDiscountRate == null) None else Option (new BigDecimal (security.getAverageMedianDiscountRate)),
          averageMedianInvestmentRate = if (security.getAverageMedianInvestmentRate == null) None else Option (new BigDecimal (security.getAverageMedianInvestmentRate)),
          averageMedianPrice = if (security.getAverageMedianPrice == null) None else Option (new BigDecimal (security.getAverageMedianPrice)),
          averageMedianDiscountMargin = if (security.getAverageMedianDiscountMargin == null) None else Option (new BigDecimal (security.getAverageMedianDiscountMargin)),
          averageMedianYield = if (security.getAverageMedianYield == null) None else Option (new BigDecimal (security.getAverageMedianYield)),
          backDated = Option (security.getBackDated ()),
          backDatedDate = Option (toSQLDate (security.getBackDatedDate)),
          bidToCoverRatio = if (security.getBidToCoverRatio == null) None else Option (new BigDecimal (security.getBidToCoverRatio)),
          callDate = Option (security.getCallDate),
          callable = Option (security.getCallable ()),
          calledDate = Option (security.getCalledDate),
          cashManagementBillCMB = Option (security.getCashManagementBillCMB ()),
          closingTimeCompetitive = Option (toSQLTimestamp (security.getClosingTimeCompetitive)),
          closingTimeNoncompetitive = Option (toSQLTimestamp (security.getClosingTimeNoncompetitive)),
          competitiveAccepted = Option (security.getCompetitiveAccepted ()),
          competitiveBidDecimals = Option (security.getCompetitiveBidDecimals),
          competitiveTendered = Option (security.getCompetitiveTendered ()),
          competitiveTendersAccepted = Option (security.getCompetitiveTendersAccepted ()),
          corpusCusip = Option (security.getCorpusCusip),
          cpiBaseReferencePeriod = Option (security.getCpiBaseReferencePeriod),
          currentlyOutstanding = Option (security.getCurrentlyOutstanding),
          directBidderAccepted = Option (security.getDirectBidderAccepted ()),
          directBidderTendered = Option (security.getDirectBidderTendered ()),
          estimatedAmountOfPubliclyHeldMaturingSecuritiesByType = Option (security.getEstimatedAmountOfPubliclyHeldMaturingSecuritiesByType),
          fimaIncluded = Option (security.getFimaIncluded ()),
          fimaNoncompetitiveAccepted = if (security.getFimaNoncompetitiveAccepted == null) None else Option (new BigDecimal (security.getFimaNoncompetitiveAccepted)),
          fimaNoncompetitiveTendered = if (security.getFimaNoncompetitiveTendered == null) None else Option (new BigDecimal (security.getFimaNoncompetitiveTendered)),
          firstInterestPeriod = Option (security.getFirstInterestPeriod),
          firstInterestPaymentDate = Option (toSQLDate (security.getFirstInterestPaymentDate)),
          floatingRate = Option (security.getFloatingRate),
          frnIndexDeterminationDate = Option (toSQLDate (security.getFrnIndexDeterminationDate)),
          frnIndexDeterminationRate = if (security.getFrnIndexDeterminationRate == null) None else Option (new BigDecimal (security.getFrnIndexDeterminationRate)),
          highDiscountRate = if (security.getHighDiscountRate == null) None else Option (new BigDecimal (security.getHighDiscountRate)),
          highInvestmentRate = if (security.getHighInvestmentRate == null) None else Option (new BigDecimal (security.getHighInvestmentRate)),
          highPrice = Option (security.getHighPrice),
          highDiscountMargin = if (security.getHighDiscountMargin == null) None else Option (new BigDecimal (security.getHighDiscountMargin)),
          highYield = if (security.getHighYield == null) None else Option (new BigDecimal (security.getHighYield)),
          indexRatioOnIssueDate = if (security.getIndexRatioOnIssueDate == null) None else Option (new BigDecimal (security.getIndexRatioOnIssueDate)),
          indirectBidderAccepted = Option (security.getIndirectBidderAccepted ()),
          indirectBidderTendered = Option (security.getIndirectBidderTendered ()),
          interestPaymentFrequency = Option (security.getInterestPaymentFrequency),
          lowDiscountRate = if (security.getLowDiscountRate == null) None else Option (new BigDecimal (security.getLowDiscountRate)),
          lowInvestmentRate = if (security.getLowInvestmentRate == null) None else Option (new BigDecimal (security.getLowInvestmentRate)),
          lowPrice = if (security.getLowPrice == null) None else Option (new BigDecimal (security.getLowPrice)),
          lowDiscountMargin = if (security.getLowDiscountMargin == null) None else Option (new BigDecimal (security.getLowDiscountMargin)),
          lowYield = if (security.getLowYield == null) None else Option (new BigDecimal (security.getLowYield)),
          maturingDate = Option (toSQLDate (security.getMaturingDate)),
          maximumCompetitiveAward = if (security.getMaximumCompetitiveAward == null) None else Option (new BigDecimal (security.getMaximumCompetitiveAward)),
          maximumNoncompetitiveAward = if (security.getMaximumNoncompetitiveAward == null) None else Option (new BigDecimal (security.getMaximumNoncompetitiveAward)),
          maximumSingleBid = if (security.getMaximumSingleBid == null) None else Option (new BigDecimal (security.getMaximumSingleBid)),
          minimumBidAmount = if (security.getMinimumBidAmount == null) None else Option (new BigDecimal (security.getMinimumBidAmount)),
          minimumStripAmount = Option (security.getMinimumStripAmount),
          minimumToIssue = Option (security.getMinimumToIssue),
          multiplesToBid = Option (security.getMultiplesToBid),
          multiplesToIssue = Option (security.getMultiplesToIssue),
          nlpExclusionAmount = Option (security.getNlpExclusionAmount ()),
          nlpReportingThreshold = Option (security.getNlpReportingThreshold),
          noncompetitiveAccepted = Option (security.getNoncompetitiveAccepted ()),
          noncompetitiveTendersAccepted = Option (security.getNoncompetitiveTendersAccepted ()),
          offeringAmount = Option (security.getOfferingAmount ()),
          originalCusip = Option (security.getOriginalCusip),
          originalDatedDate = Option (toSQLDate (security.getOriginalDatedDate)),
          originalIssueDate = Option (toSQLDate (security.getOriginalIssueDate)),
          originalSecurityTerm = Option (security.getOriginalSecurityTerm),
          pdfFilenameAnnouncement = Option (security.getPdfFilenameAnnouncement),
          pdfFilenameCompetitiveResults = Option (security.getPdfFilenameCompetitiveResults),
          pdfFilenameNoncompetitiveResults = Option (security.getPdfFilenameNoncompetitiveResults),
          pdfFilenameSpecialAnnouncement = Option (security.getPdfFilenameSpecialAnnouncement),
          pricePer100 = if (security.getPricePer100 == null) None else Option (new BigDecimal (security.getPricePer100)),
          primaryDealerAccepted = Option (security.getPrimaryDealerAccepted ()),
          primaryDealerTendered = Option (security.getPrimaryDealerTendered ()),
          reopening = Option (security.getReopening ()),
          securityTermDayMonth = Option (security.getSecurityTermDayMonth),
          securityTermWeekYear = Option (security.getSecurityTermWeekYear),
          series = Option (security.getSeries),
          somaAccepted = Option (security.getSomaAccepted ()),
          somaHoldings = Option (security.getSomaHoldings ()),
          somaIncluded = Option (security.getSomaIncluded ()),
          somaTendered = Option (security.getSomaTendered ()),
          spread = if (security.getSpread == null) None else Option (new BigDecimal (security.getSpread)),
          standardInterestPaymentPer1000 = if (security.getStandardInterestPaymentPer1000 == null) None else Option (new BigDecimal (security.getStandardInterestPaymentPer1000)),
          strippable = Option (security.getStrippable ()),
          term = Option (security.getTerm),
          tiinConversionFactorPer1000 = if (security.getTiinConversionFactorPer1000 == null) None else Option (new BigDecimal (security.getTiinConversionFactorPer1000)),
          tips = Option (security.getTips ()),
          totalAccepted = Option (security.getTotalAccepted ()),
          totalTendered = Option (security.getTotalTendered ()),
          treasuryDirectAccepted = Option (security.getTreasuryDirectAccepted ()),
          treasuryDirectTendersAccepted = Option (security.getTreasuryDirectTendersAccepted ()),
          typeOf = Option (security.getType),
          unadjustedAccruedInterestPer1000 = if (security.getUnadjustedAccruedInterestPer1000 == null) None else Option (new BigDecimal (security.getUnadjustedAccruedInterestPer1000)),
          unadjustedPrice = if (security.getUnadjustedPrice == null) None else Option (new BigDecimal (security.getUnadjustedPrice)),
          updatedTimestamp = Option (toSQLTimestamp (security.getUpdatedTimestamp)),
          xmlFilenameAnnouncement = Option (security.getXmlFilenameAnnouncement),
          xmlFilenameCompetitiveResults = Option (security.getXmlFilenameCompetitiveResults),
          xmlFilenameSpecialAnnouncement = Option (security.getXmlFilenameSpecialAnnouncement)
        )
        
      }

      // Stopped once every row is mapped, so the time for the wide row mapping is included.
      monitor.stop()

      // Same message format as the debts method. The two are told apart by the monitor's label.
      val message = s"Method performance: ${monitor}"
      
      // Reports the timing before the Dataset is created.
      printAndLog (message)
      
      // The Encoder is derived from the FlatSecurities declaration. Column order therefore follows
      // the order of the case class fields, not the order of the named arguments above. A new
      // field must be added both to the case class and to the constructor call, or compilation
      // fails.
      result.toDS ()
    }

    /**
     * A null input gives a null output, so the caller's Option wrap turns a missing date into
     * None. The epoch milliseconds are kept whole. Once the value is encoded as a Spark date
     * column, only the calendar day remains, so 18:30 on 15 March 2021 is stored as 15 March 2021.
     */
    private def toSQLDate (originalDate : UtilDate) : SQLDate =
      if (originalDate == null)
        null
      else
        // getTime gives milliseconds since the epoch, so this step applies no time zone shift and
        // no field-by-field conversion.
        new SQLDate (originalDate.getTime)

    /**
     * Same as toSQLDate for a Date, as a java.sql.Timestamp, which Spark encodes as a timestamp
     * column and so keeps the time of day.
     */
    private def toSQLTimestamp (originalDate : UtilDate) : SQLTimestamp =
      // As in the Date overload, a null passes through, and the Option wrap turns it into None.
      if (originalDate == null)
        null
      else
        // The millisecond value is copied, so the time of day survives, and the nanosecond part
        // holds only whole milliseconds.
        new SQLTimestamp (originalDate.getTime)

    /**
     * Parses a yyyy-MM-dd string as midnight of that day in the JVM's default time zone. For
     * example, "2021-03-15" gives the start of 15 March 2021 in that zone.
     */
    private def toSQLDate (originalDate : String) : SQLDate = {

      // A new formatter is made per call because SimpleDateFormat keeps mutable parsing state and
      // cannot be shared across threads. Lenient parsing stays on by default, so an out-of-range
      // day rolls over: "2021-02-30" parses as 2 March 2021.
      val simpleDateFormat = new SimpleDateFormat ("yyyy-MM-dd")

      // DateFormat.parse reads from the start of the string and ignores trailing text, so
      // "2021-03-15T10:00" also gives 15 March. A string that does not begin with a date in the
      // pattern throws java.text.ParseException, which is not caught here.
      val parsedDate = simpleDateFormat.parse (originalDate)

      // The parsed milliseconds are wrapped unchanged, so the stored day is the one that midnight
      // falls on in the default zone.
      new SQLDate (parsedDate.getTime)
    }
  }
}
/**
 * One row of the debts Dataset, where field order fixes column order. Each Option field becomes a
 * nullable column, with None stored as null. The scala.math.BigDecimal fields are encoded as
 * decimal columns.
 */
case class FlatDebts (
  effectiveDate : Option[java.sql.Date],
  governmentHoldings : Option[BigDecimal],
  publicDebt : Option[BigDecimal],
  totalDebt : Option[BigDecimal]
)

/**
 * One row of the securities Dataset. Field names and their order define the column names and
 * order. typeOf holds the value of getType, because type is a reserved word in Scala. Date fields
 * use java.sql.Date so that Spark encodes them as date columns; the closing times and the update
 * timestamp use java.sql.Timestamp, so that their time of day is kept.
 */
case class FlatSecurities (
  cusip : Option[String],
  issueDate : Option[java.sql.Date],
  securityType : Option[String],
  securityTerm : Option[String],
  maturityDate : Option[java.sql.Date],
  interestRate : Option[BigDecimal],
  refCpiOnIssueDate : Option[BigDecimal],
  refCpiOnDatedDate : Option[BigDecimal],
  announcementDate : Option[java.sql.Date],
  auctionDate : Option[java.sql.Date],
  auctionDateYear : Option[String],
  datedDate : Option[java.sql.Date],
  accruedInterestPer1000 : Option[BigDecimal],
  accruedInterestPer100 : Option[BigDecimal],
  adjustedAccruedInterestPer1000 : Option[BigDecimal],
  adjustedPrice : Option[BigDecimal],
  allocationPercentage : Option[BigDecimal],
  allocationPercentageDecimals : Option[Integer],
  announcedCusip : Option[String],
  auctionFormat : Option[String],
  averageMedianDiscountRate : Option[BigDecimal],
  averageMedianInvestmentRate : Option[BigDecimal],
  averageMedianPrice : Option[BigDecimal],
  averageMedianDiscountMargin : Option[BigDecimal],
  averageMedianYield : Option[BigDecimal],
  backDated : Option[Boolean],
  backDatedDate : Option[java.sql.Date],
  bidToCoverRatio : Option[BigDecimal],
  callDate : Option[String],
  callable : Option[Boolean],
  calledDate : Option[String],
  cashManagementBillCMB : Option[Boolean],
  closingTimeCompetitive : Option[java.sql.Timestamp],
  closingTimeNoncompetitive : Option[java.sql.Timestamp],
  competitiveAccepted : Option[Long],
  competitiveBidDecimals : Option[Integer],
  competitiveTendered : Option[Long],
  competitiveTendersAccepted : Option[Boolean],
  corpusCusip : Option[String],
  cpiBaseReferencePeriod : Option[String],
  currentlyOutstanding : Option[String],
  directBidderAccepted : Option[Long],
  directBidderTendered : Option[Long],
  estimatedAmountOfPubliclyHeldMaturingSecuritiesByType : Option[String],
  fimaIncluded : Option[Boolean],
  fimaNoncompetitiveAccepted : Option[BigDecimal],
  fimaNoncompetitiveTendered : Option[BigDecimal],
  firstInterestPeriod : Option[String],
  firstInterestPaymentDate : Option[java.sql.Date],
  floatingRate : Option[String],
  frnIndexDeterminationDate : Option[java.sql.Date],
  frnIndexDeterminationRate : Option[BigDecimal],
  highDiscountRate : Option[BigDecimal],
  highInvestmentRate : Option[BigDecimal],
  highPrice : Option[String],
  highDiscountMargin : Option[BigDecimal],
  highYield : Option[BigDecimal],
  indexRatioOnIssueDate : Option[BigDecimal],
  indirectBidderAccepted : Option[Long],
  indirectBidderTendered : Option[Long],
  interestPaymentFrequency : Option[String],
  lowDiscountRate : Option[BigDecimal],
  lowInvestmentRate : Option[BigDecimal],
  lowPrice : Option[BigDecimal],
  lowDiscountMargin : Option[BigDecimal],
  lowYield : Option[BigDecimal],
  maturingDate : Option[java.sql.Date],
  maximumCompetitiveAward : Option[BigDecimal],
  maximumNoncompetitiveAward : Option[BigDecimal],
  maximumSingleBid : Option[BigDecimal],
  minimumBidAmount : Option[BigDecimal],
  minimumStripAmount : Option[Integer],
  minimumToIssue : Option[Integer],
  multiplesToBid : Option[Integer],
  multiplesToIssue : Option[Integer],
  nlpExclusionAmount : Option[Long],
  nlpReportingThreshold : Option[String],
  noncompetitiveAccepted : Option[Long],
  noncompetitiveTendersAccepted : Option[Boolean],
  offeringAmount : Option[Long],
  originalCusip : Option[String],
  originalDatedDate : Option[java.sql.Date],
  originalIssueDate : Option[java.sql.Date],
  originalSecurityTerm : Option[String],
  pdfFilenameAnnouncement : Option[String],
  pdfFilenameCompetitiveResults : Option[String],
  pdfFilenameNoncompetitiveResults : Option[String],
  pdfFilenameSpecialAnnouncement : Option[String],
  pricePer100 : Option[BigDecimal],
  primaryDealerAccepted : Option[Long],
  primaryDealerTendered : Option[Long],
  reopening : Option[Boolean],
  securityTermDayMonth : Option[String],
  securityTermWeekYear : Option[String],
  series : Option[String],
  somaAccepted : Option[Long],
  somaHoldings : Option[Long],
  somaIncluded : Option[Boolean],
  somaTendered : Option[Long],
  spread : Option[BigDecimal],
  standardInterestPaymentPer1000 : Option[BigDecimal],
  strippable : Option[Boolean],
  term : Option[String],
  tiinConversionFactorPer1000 : Option[BigDecimal],
  tips : Option[Boolean],
  totalAccepted : Option[Long],
  totalTendered : Option[Long],
  treasuryDirectAccepted : Option[Long],
  treasuryDirectTendersAccepted : Option[Boolean],
  typeOf : Option[String],
  unadjustedAccruedInterestPer1000 : Option[BigDecimal],
  unadjustedPrice : Option[BigDecimal],
  updatedTimestamp : Option[java.sql.Timestamp],
  xmlFilenameAnnouncement : Option[String],
  xmlFilenameCompetitiveResults : Option[String],
  xmlFilenameSpecialAnnouncement : Option[String]
)
