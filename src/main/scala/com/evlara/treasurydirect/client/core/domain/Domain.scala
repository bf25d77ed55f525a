/*
 * Jackson beans for TreasuryDirect's debt and securities answers, filled by the TreasuryDirect
 * QueryBuilder's mapper. That mapper sets no naming strategy, so each JSON key must match a
 * property name exactly as written, and unknown keys are skipped. Debts wraps an object's entries
 * list, while Securities takes the bare array through a delegating creator. Each Security field's
 * type decides how its text is read: Date through the mapper's day format or a JsonFormat pattern,
 * BigDecimal and Integer as numbers, Long as a primitive number, Boolean through the Yes flag
 * reader, and String unchanged.
 */
package com.evlara.treasurydirect.client.core.domain

import java.util.Date

import com.fasterxml.jackson.annotation.{JsonCreator, JsonFormat, JsonProperty}

import scala.beans.BeanProperty

/**
 * The beans that TreasuryDirect's JSON answers map to.
 */
class Debts {
  // The answer's list sits under entries, and a missing key leaves debtList null.
  @BeanProperty @JsonProperty ("entries") var debtList: java.util.List[Debt] = _
}

class Debt {
  // This pattern overrides the mapper's day format: a full English month name, then the day with
  // no leading zero needed, a comma and a four-digit year.
  @BeanProperty @JsonFormat (pattern = "MMMM d, yyyy", locale = "en") var effectiveDate: Date = _
  /**
   * BigDecimal keeps the written digits and scale, so an amount such as 5540087479541.20 keeps its
   * trailing zero and isn't rounded the way a double would be.
   */
  @BeanProperty var governmentHoldings: java.math.BigDecimal = _
  @BeanProperty var publicDebt: java.math.BigDecimal = _
  @BeanProperty var totalDebt: java.math.BigDecimal = _
}

/**
 * The answer is a plain array of securities.
 */
class Securities @JsonCreator (mode = JsonCreator.Mode.DELEGATING) (@BeanProperty val securityList: java.util.List[Security])

/**
 * Every value comes as text; "" reads as null for dates, decimals and integers, as 0 and false for
 * the Long and Boolean fields, and stays "" for text.
 */
class Security {
  @BeanProperty var cusip: String = _
  /**
   * The value is read as a leading yyyy-MM-dd; DateFormat.parse stops after the day and ignores
   * any time written after it, so the value lands at midnight.
   */
  @BeanProperty var issueDate: Date = _
  @BeanProperty var securityType: String = _
  @BeanProperty var securityTerm: String = _
  @BeanProperty var maturityDate: Date = _
  @BeanProperty var interestRate: java.math.BigDecimal = _
  @BeanProperty var refCpiOnIssueDate: java.math.BigDecimal = _
  @BeanProperty var refCpiOnDatedDate: java.math.BigDecimal = _
  @BeanProperty var announcementDate: Date = _
  @BeanProperty var auctionDate: Date = _
  @BeanProperty var auctionDateYear: String = _
  @BeanProperty var datedDate: Date = _
  @BeanProperty var accruedInterestPer1000: java.math.BigDecimal = _
  @BeanProperty var accruedInterestPer100: java.math.BigDecimal = _
  @BeanProperty var adjustedAccruedInterestPer1000: java.math.BigDecimal = _
  @BeanProperty var adjustedPrice: java.math.BigDecimal = _
  @BeanProperty var allocationPercentage: java.math.BigDecimal = _
  /**
   * Integer is boxed, so an empty value becomes null, and the tests see None for a bill.
   */
  @BeanProperty var allocationPercentageDecimals: Integer = _
  @BeanProperty var announcedCusip: String = _
  @BeanProperty var auctionFormat: String = _
  @BeanProperty var averageMedianDiscountRate: java.math.BigDecimal = _
  @BeanProperty var averageMedianInvestmentRate: java.math.BigDecimal = _
  @BeanProperty var averageMedianPrice: java.math.BigDecimal = _
  @BeanProperty var averageMedianDiscountMargin: java.math.BigDecimal = _
  @BeanProperty var averageMedianYield: java.math.BigDecimal = _
  /**
   * Scala's Boolean is the primitive type that the flags reader is registered for, so only the
   * exact text Yes gives true; No, "" or any other text gives false.
   */
  @BeanProperty var backDated: Boolean = _
  @BeanProperty var backDatedDate: Date = _
  @BeanProperty var bidToCoverRatio: java.math.BigDecimal = _
  /**
   * Kept as String, unlike the Date fields, so the text is taken as written and an empty value
   * stays empty.
   */
  @BeanProperty var callDate: String = _
  @BeanProperty var callable: Boolean = _
  @BeanProperty var calledDate: String = _
  @BeanProperty var cashManagementBillCMB: Boolean = _
  // The hh:mm a pattern holds no day, so the time lands on the epoch's first day: 01:00 PM reads
  // as 13:00, since hh is the 12-hour clock.
  @BeanProperty @JsonFormat (pattern = "hh:mm a", locale = "en") var closingTimeCompetitive: Date = _
  @BeanProperty @JsonFormat (pattern = "hh:mm a", locale = "en") var closingTimeNoncompetitive: Date = _
  /**
   * Long rather than Integer, since amounts such as 12965316000 exceed Int's range; being
   * primitive, it cannot hold null.
   */
  @BeanProperty var competitiveAccepted: Long = _
  @BeanProperty var competitiveBidDecimals: Integer = _
  @BeanProperty var competitiveTendered: Long = _
  @BeanProperty var competitiveTendersAccepted: Boolean = _
  @BeanProperty var corpusCusip: String = _
  @BeanProperty var cpiBaseReferencePeriod: String = _
  @BeanProperty var currentlyOutstanding: String = _
  @BeanProperty var directBidderAccepted: Long = _
  @BeanProperty var directBidderTendered: Long = _
  @BeanProperty var estimatedAmountOfPubliclyHeldMaturingSecuritiesByType: String = _
  @BeanProperty var fimaIncluded: Boolean = _
  @BeanProperty var fimaNoncompetitiveAccepted: java.math.BigDecimal = _
  @BeanProperty var fimaNoncompetitiveTendered: java.math.BigDecimal = _
  @BeanProperty var firstInterestPeriod: String = _
  @BeanProperty var firstInterestPaymentDate: Date = _
  @BeanProperty var floatingRate: String = _
  @BeanProperty var frnIndexDeterminationDate: Date = _
  @BeanProperty var frnIndexDeterminationRate: java.math.BigDecimal = _
  @BeanProperty var highDiscountRate: java.math.BigDecimal = _
  @BeanProperty var highInvestmentRate: java.math.BigDecimal = _
  /**
   * Text, while lowPrice beside it is a BigDecimal, so an empty highPrice stays "" where an empty
   * lowPrice becomes null.
   */
  @BeanProperty var highPrice: String = _
  @BeanProperty var highDiscountMargin: java.math.BigDecimal = _
  @BeanProperty var highYield: java.math.BigDecimal = _
  @BeanProperty var indexRatioOnIssueDate: java.math.BigDecimal = _
  @BeanProperty var indirectBidderAccepted: Long = _
  @BeanProperty var indirectBidderTendered: Long = _
  @BeanProperty var interestPaymentFrequency: String = _
  @BeanProperty var lowDiscountRate: java.math.BigDecimal = _
  @BeanProperty var lowInvestmentRate: java.math.BigDecimal = _
  @BeanProperty var lowPrice: java.math.BigDecimal = _
  @BeanProperty var lowDiscountMargin: java.math.BigDecimal = _
  @BeanProperty var lowYield: java.math.BigDecimal = _
  @BeanProperty var maturingDate: Date = _
  @BeanProperty var maximumCompetitiveAward: java.math.BigDecimal = _
  @BeanProperty var maximumNoncompetitiveAward: java.math.BigDecimal = _
  @BeanProperty var maximumSingleBid: java.math.BigDecimal = _
  @BeanProperty var minimumBidAmount: java.math.BigDecimal = _
  @BeanProperty var minimumStripAmount: Integer = _
  @BeanProperty var minimumToIssue: Integer = _
  @BeanProperty var multiplesToBid: Integer = _
  @BeanProperty var multiplesToIssue: Integer = _
  @BeanProperty var nlpExclusionAmount: Long = _
  @BeanProperty var nlpReportingThreshold: String = _
  @BeanProperty var noncompetitiveAccepted: Long = _
  @BeanProperty var noncompetitiveTendersAccepted: Boolean = _
  @BeanProperty var offeringAmount: Long = _
  @BeanProperty var originalCusip: String = _
  @BeanProperty var originalDatedDate: Date = _
  @BeanProperty var originalIssueDate: Date = _
  @BeanProperty var originalSecurityTerm: String = _
  @BeanProperty var pdfFilenameAnnouncement: String = _
  @BeanProperty var pdfFilenameCompetitiveResults: String = _
  @BeanProperty var pdfFilenameNoncompetitiveResults: String = _
  @BeanProperty var pdfFilenameSpecialAnnouncement: String = _
  @BeanProperty var pricePer100: java.math.BigDecimal = _
  @BeanProperty var primaryDealerAccepted: Long = _
  @BeanProperty var primaryDealerTendered: Long = _
  @BeanProperty var reopening: Boolean = _
  @BeanProperty var securityTermDayMonth: String = _
  @BeanProperty var securityTermWeekYear: String = _
  @BeanProperty var series: String = _
  @BeanProperty var somaAccepted: Long = _
  @BeanProperty var somaHoldings: Long = _
  @BeanProperty var somaIncluded: Boolean = _
  @BeanProperty var somaTendered: Long = _
  @BeanProperty var spread: java.math.BigDecimal = _
  @BeanProperty var standardInterestPaymentPer1000: java.math.BigDecimal = _
  @BeanProperty var strippable: Boolean = _
  @BeanProperty var term: String = _
  @BeanProperty var tiinConversionFactorPer1000: java.math.BigDecimal = _
  @BeanProperty var tips: Boolean = _
  @BeanProperty var totalAccepted: Long = _
  @BeanProperty var totalTendered: Long = _
  @BeanProperty var treasuryDirectAccepted: Long = _
  @BeanProperty var treasuryDirectTendersAccepted: Boolean = _
  /**
   * Backquoted because type is a Scala keyword; the bean accessors become getType and setType, so
   * the JSON key stays type.
   */
  @BeanProperty var `type`: String = _
  @BeanProperty var unadjustedAccruedInterestPer1000: java.math.BigDecimal = _
  @BeanProperty var unadjustedPrice: java.math.BigDecimal = _
  // Unlike the day-only dates, this pattern has a literal T between day and time and keeps hours,
  // minutes and seconds.
  @BeanProperty @JsonFormat (pattern = "yyyy-MM-dd'T'HH:mm:ss") var updatedTimestamp: Date = _
  @BeanProperty var xmlFilenameAnnouncement: String = _
  @BeanProperty var xmlFilenameCompetitiveResults: String = _
  @BeanProperty var xmlFilenameSpecialAnnouncement: String = _
}
