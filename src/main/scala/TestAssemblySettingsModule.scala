/*
 * Replaces the test step run during assembly with a no-op, skipping tests.
 */
import sbt._
import Keys._
import sbtassembly.Plugin._
import AssemblyKeys._

object TestAssemblySettingsModule {
  def sbtdef = test in assembly := {}
}
