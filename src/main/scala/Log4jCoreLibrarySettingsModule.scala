/*
 * Appends the log4j-core library to the build's existing library dependencies.
 */
import sbt._
import Keys._

object Log4jCoreLibrarySettingsModule {
  def sbtdef = libraryDependencies += "org.apache.logging.log4j" % "log4j-core" % "2.0-beta4"
}
