/*
 * Sets assembleArtifact false for packageSrc, so assembly leaves that artifact out.
 */
import sbt._
import Keys._
import sbtassembly.Plugin._
import AssemblyKeys._

object PackageSrcSettingsModule {
  def sbtdef = assembleArtifact in packageSrc := false
}
