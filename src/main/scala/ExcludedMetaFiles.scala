/*
 * Builds an sbt setting that hands the assembly task a function choosing which files to drop from
 * each base directory.
 */
import java.io.File

import sbt._
import sbtassembly.Plugin
import Plugin.AssemblyKeys._

object ExcludedMetaFiles {
  // Leaves signature files and manifests under META-INF out of the assembly
  def sbtdef = excludedFiles in assembly := {
    (bases: Seq[File]) => {
      // Only direct children of each base's META-INF are checked, not subfolders.
      bases flatMap { base =>
        (base / "META-INF" * "*").get collect {
          // Names are lowercased and tested with contains, so "CERT.RSA" matches, as would
          // "x.sfoo".
          case f if f.getName.toLowerCase.contains(".rsa") => f
          case f if f.getName.toLowerCase.contains(".dsa") => f
          case f if f.getName.toLowerCase.contains(".sf") => f
          case f if f.getName.toLowerCase=="manifest.mf" => f
        }
      }
    }
  }

}
