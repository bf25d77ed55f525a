package com.evlara.wb.client.core.builders

/**
 * An enumeration of the indicator column types.
 */
object IndicatorsColumnType extends Enumeration {
    /**
     * Ids follow declaration order (source 0, indicatorTopic 1); toString returns the declared
     * names.
     */
    val source, indicatorTopic = Value
}
