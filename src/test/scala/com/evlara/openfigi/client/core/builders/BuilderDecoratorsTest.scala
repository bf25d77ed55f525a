/*
 * Posts two ticker jobs to the mapping path and checks the rows that come back. The first job's
 * two data entries come first, then one row for the job that found none, which holds only its
 * error text with every data column null.
 */
package com.evlara.openfigi.client.core.builders

import com.evlara.StandIn.{base, spark}
import com.evlara.coherent.data.adapter.openfigi.client.core.builders.QueryBuilder
import com.evlara.openfigi.client.core.builders.BuilderDecorators._
import org.junit.Assert.{assertEquals, assertNull}
import org.junit.Test

class BuilderDecoratorsTest {

  @Test def dataRowsThenAnErrorRowForTheJobThatFoundNone (): Unit = {
    val jobs = """[{"idType":"TICKER","idValue":"IBM"},{"idType":"TICKER","idValue":"NONE"}]"""
    val rows = new QueryBuilder (s"$base/v1/mapping", jobs).doGetAsDataDataset (spark).collect ()

    assertEquals (3, rows.length)
    assertEquals (List ("BBG000BLNNH6", "BBG000BLNQ16"), rows.take (2).map (_.figi).toList)
    assertEquals (List ("US", "UN"), rows.take (2).map (_.exchangeCode).toList)
    assertNull (rows (0).error)
    assertEquals (FlatData (null, null, null, null, null, null, null, null, null, null, "No identifier found."), rows (2))
  }
}
