/*
 * Builds an sbt setting that adds the sbt-pgp plugin, version 0.8.
 */
import sbt._

object PgpPluginSettingsModule
{
  def sbtdef = addSbtPlugin("com.typesafe.sbt" % "sbt-pgp" % "0.8")
}
