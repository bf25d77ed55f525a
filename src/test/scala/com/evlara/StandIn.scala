package com.evlara

import org.apache.spark.sql.SparkSession
import stubs.WebServicesStandIn

/**
 * The tests' local SparkSession, and the base URL of the stand-in, started on a free port over
 * stubs/data.
 */
object StandIn {

  lazy val spark = SparkSession.builder ().master ("local[1]").getOrCreate ()

  lazy val base = s"http://localhost:${WebServicesStandIn.start (0, "stubs/data").getAddress.getPort}"
}
