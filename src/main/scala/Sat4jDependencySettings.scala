/*
 * Appends the Java artifact org.sat4j.core 2.3.1 to libraryDependencies, without Scala suffix.
 */
import sbt._
import Keys._

object Sat4jDependencySettingsModule
{
  def sbtdef = libraryDependencies += "org.sat4j" % "org.sat4j.core" % "2.3.1"
}
