/*
 * Adds the sxr compiler plugin 0.2.7, pinned by single % to sxr_2.9.0.
 */
import sbt._

object SxrCompilerPluginSettingsModule
{
  def sbtdef = addCompilerPlugin("org.scala-tools.sxr" % "sxr_2.9.0" % "0.2.7")
}
