/*
 * Exposes the sbt-assembly plugin's default settings as one settings sequence.
 */
import sbt._

object AssemblySettingsModule {
  def sbtdef = Seq(sbtassembly.Plugin.assemblySettings: _*)
}
