/*
 * Checks that spark.cmr builds a new CMR on every call instead of handing back one shared
 * instance.
 */
package com.evlara.cmr.api.decorators

import com.evlara.StandIn.spark
import com.evlara.cmr.api.decorators.SparkSessionDecorators._
import org.junit.Assert.assertNotSame
import org.junit.Test

class SparkSessionDecoratorsTest {

  @Test def eachCallGivesANewCMR (): Unit = assertNotSame (spark.cmr (), spark.cmr ())
}
