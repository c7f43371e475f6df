/*
 * Builds an sbt setting that adds the sbt-assembly plugin, version 0.8.6.
 */
import sbt._

object AssemblyPluginSettingsModule
{
  def sbtdef = addSbtPlugin("com.eed3si9n" % "sbt-assembly" % "0.8.6")
}
