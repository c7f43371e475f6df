/*
 * Wraps the previous assembly merge strategy: entries under org/fusesource/ keep the first copy,
 * and any other path defers to the old strategy.
 */
import sbt._
import sbtassembly.Plugin._
import AssemblyKeys._

object MergeStrategySettingsModule {
  def sbtdef = {
    mergeStrategy in assembly ~= {
      (old) =>
        {
          case s if s.startsWith("org/fusesource/") => MergeStrategy.first
          case s => old(s)
        }
    }
  }
}
