package com.evlara.cmr.api.builders

/**
 * What SparkSessionDecorators.cmr () returns; it has no members.
 */
class CMR
