/*
 * Appends kiama 1.2.0, suffixed with the build's Scala version, to libraryDependencies.
 */
import sbt._
import Keys._

object Kiama120SettingsAlt3Module
{
  def sbtdef = libraryDependencies += "com.googlecode.kiama" %% "kiama" % "1.2.0"
}
