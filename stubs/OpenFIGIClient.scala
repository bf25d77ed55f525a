// A small working replacement of the OpenFIGI client that the OpenFIGI decorator imports, which no
// registry serves: its mapping QueryBuilder, the beans of its answer and their Serializable base,
// with only the members that the decorator calls.
package com.evlara.coherent.data {

  package model.core.domain {

    class SerializableBean extends Serializable
  }

  package adapter.openfigi.client.core.domain {

    import com.evlara.coherent.data.model.core.domain.SerializableBean
    import com.fasterxml.jackson.annotation.JsonProperty

    import scala.beans.BeanProperty

    /**
     * For each mapping job, in the jobs' order, the list of its DataEntry objects or of its one
     * ErrorEntry.
     */
    class Data (@BeanProperty val entries: java.util.List[java.util.List[SerializableBean]])

    class DataEntry extends SerializableBean {
      @BeanProperty var figi: String = _
      @BeanProperty var name: String = _
      @BeanProperty var ticker: String = _
      @BeanProperty @JsonProperty ("exchCode") var exchangeCode: String = _
      @BeanProperty var compositeFIGI: String = _
      @BeanProperty var uniqueID: String = _
      @BeanProperty var securityType: String = _
      @BeanProperty var marketSector: String = _
      @BeanProperty var shareClassFIGI: String = _
      @BeanProperty @JsonProperty ("uniqueIDFutOpt") var uniqueIDForFutureOption: String = _
    }

    class ErrorEntry extends SerializableBean {
      @BeanProperty var error: String = _
    }
  }

  package adapter.openfigi.client.core.builders {

    import java.net.{HttpURLConnection, URL}

    import com.evlara.coherent.data.adapter.openfigi.client.core.domain.{Data, DataEntry, ErrorEntry}
    import com.evlara.coherent.data.model.core.domain.SerializableBean
    import com.fasterxml.jackson.databind.{DeserializationFeature, ObjectMapper}

    import scala.collection.JavaConverters._

    /**
     * A mapping request: doGetAsData POSTs the JSON array of mapping jobs to the uri and maps the
     * answer. A failed request throws.
     */
    class QueryBuilder (uri: String, mappingJobs: String) {

      private val mapper = new ObjectMapper ().configure (DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

      def doGetAsData = {
        val connection = new URL (uri).openConnection ().asInstanceOf[HttpURLConnection]
        connection.setRequestMethod ("POST")
        connection.setRequestProperty ("Content-Type", "application/json")
        connection.setDoOutput (true)
        connection.getOutputStream.write (mappingJobs.getBytes ("UTF-8"))

        val entries = mapper.readTree (connection.getInputStream).asScala.map { answer =>
          val beans: Seq[SerializableBean] =
            if (answer.has ("data")) answer.get ("data").asScala.map (mapper.treeToValue (_, classOf[DataEntry])).toList
            else List (mapper.treeToValue (answer, classOf[ErrorEntry]))
          beans.asJava
        }

        new Data (entries.toList.asJava)
      }
    }
  }
}
