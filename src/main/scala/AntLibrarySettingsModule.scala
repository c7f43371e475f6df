/*
 * Adds the Apache Ant library to the build's library dependencies.
 */
import sbt._
import Keys._

object AntLibrarySettingsModule {

  def sbtdef =
    libraryDependencies += "org.apache.ant" % "ant" % "1.8.2"

}
