/*
 * Appends the log4j-api library to the build's existing library dependencies.
 */
import sbt._
import Keys._

object Log4jApiLibrarySettingsAltModule {
  def sbtdef = libraryDependencies += "org.apache.logging.log4j" % "log4j-api" % "2.0-beta4"
}
