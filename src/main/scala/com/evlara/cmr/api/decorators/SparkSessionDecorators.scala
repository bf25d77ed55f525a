/*
 * Lets any SparkSession call cmr(), which returns a fresh CMR each time.
 */
package com.evlara.cmr.api.decorators

import com.evlara.cmr.api.builders.CMR
import org.apache.spark.sql.SparkSession

object SparkSessionDecorators {

  implicit class SparkSessionDecorator(sparkSession : SparkSession) {

    def cmr() = new CMR
  }
}
