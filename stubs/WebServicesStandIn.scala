// Stand-in for the four web services (FRED, OpenFIGI, TreasuryDirect, the World Bank API), which no
// machine here can reach. It answers on the loopback address from the JSON documents of a data folder.
package stubs

import java.io.File
import java.net.{InetAddress, InetSocketAddress}
import java.nio.file.Files

import com.fasterxml.jackson.databind.{JsonNode, ObjectMapper}
import com.sun.net.httpserver.HttpServer

object WebServicesStandIn {

  private val mapper = new ObjectMapper ()

  private val idFields = Map ("TICKER" -> "ticker", "ID_BB_GLOBAL" -> "figi")

  /**
   * GET /some/path answers the document data/some/path.json; POST /some/path maps the posted
   * OpenFIGI jobs on the instruments listed there. Either answers 404 where there is no document.
   */
  def start (port: Int, data: String): HttpServer = {
    val server = HttpServer.create (new InetSocketAddress (InetAddress.getLoopbackAddress, port), 0)

    server.createContext ("/", exchange => {
      val document = new File (data, exchange.getRequestURI.getPath + ".json")
      val answer =
        if (!document.isFile) null
        else if (exchange.getRequestMethod == "POST") map (mapper.readTree (exchange.getRequestBody), mapper.readTree (document))
        else Files.readAllBytes (document.toPath)

      if (answer == null) exchange.sendResponseHeaders (404, -1)
      else {
        exchange.getResponseHeaders.set ("Content-Type", "application/json")
        exchange.sendResponseHeaders (200, answer.length)
        exchange.getResponseBody.write (answer)
      }
      exchange.close ()
    })
    server.start ()
    server
  }

  /**
   * One answer a job, in the jobs' order: the instruments whose field for the job's idType equals
   * its idValue, or an error where none does.
   */
  private def map (jobs: JsonNode, instruments: JsonNode) = {
    val answers = mapper.createArrayNode ()

    jobs.forEach { job =>
      val field = idFields.get (job.path ("idType").asText)
      val found = mapper.createArrayNode ()

      instruments.forEach { instrument =>
        if (field.exists (instrument.path (_).asText == job.path ("idValue").asText)) found.add (instrument)
      }
      if (found.isEmpty) answers.addObject ().put ("error", "No identifier found.")
      else answers.addObject ().replace ("data", found)
    }
    mapper.writeValueAsBytes (answers)
  }

  /**
   * Arguments: the port, and the data folder (stubs/data by default). Serves until stopped.
   */
  def main (args: Array[String]): Unit = {
    val server = start (args (0).toInt, if (args.length > 1) args (1) else "stubs/data")

    println (s"http://${server.getAddress.getHostString}:${server.getAddress.getPort}")
  }
}
