/**
 * Builds the assembly excludedFiles setting: flatMap over the bases, take the direct entries under
 * META-INF, and keep those whose lowercased name contains .rsa, .dsa or .sf, or is manifest.mf.
 */
object ExcludeSignatureFiles2Setting {
  import sbt._
  import sbtassembly.Plugin._
  import AssemblyKeys._

  // Excludes signature files and the manifest found under each base's META-INF
  def sbtdef =
    excludedFiles in assembly := { (bases: Seq[File]) =>
      bases flatMap { base =>
        (base / "META-INF" * "*").get collect {
          case file if file.getName.toLowerCase.contains(".rsa") => file
          case file if file.getName.toLowerCase.contains(".dsa") => file
          case file if file.getName.toLowerCase.contains(".sf") => file
          case file if file.getName.toLowerCase == "manifest.mf" => file
        }
      }
    }
}
