/*
 * Names the assembly jar TypeChef-<version>.jar, placed two directory levels up.
 */
import sbt._
import Keys._
import sbtassembly.Plugin._
import AssemblyKeys._

object JarNameSettingsModule {
  def sbtdef = defaultJarName in assembly := "../../TypeChef-" + version.value + ".jar"
}
