/*
 * Adds kiama_2.9.0 1.1.0 for tests only; single % keeps that fixed name.
 */
import sbt._
import Keys._

object Kiama290TestSettingsModule
{
  def sbtdef = libraryDependencies += "com.googlecode" % "kiama_2.9.0" % "1.1.0" % "test"
}
