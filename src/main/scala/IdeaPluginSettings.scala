/*
 * Builds an sbt setting that adds the sbt-idea plugin, version 1.2.0.
 */
import sbt._

object IdeaPluginSettingsModule
{
  def sbtdef = addSbtPlugin("com.github.mpeltonen" % "sbt-idea" % "1.2.0")
}
