// Stand-in for the sbtassembly.Plugin object of sbt-assembly 0.8.6, whose API no registry serves
// for sbt 1.x. It holds only the members that the settings modules call, written from them.
package sbtassembly

import sbt._
import Keys._

object Plugin {
  object AssemblyKeys {
    lazy val assembly = TaskKey[File]("assembly", "Builds one jar of the project and its runtime classpath.")
    lazy val excludedFiles = SettingKey[Seq[File] => Seq[File]]("excludedFiles", "Given the bases, the files left out of the jar.")
    lazy val mergeStrategy = SettingKey[String => MergeStrategy]("mergeStrategy", "Given a path, how its copies merge.")
    lazy val defaultJarName = SettingKey[String]("defaultJarName", "The jar's name, relative to crossTarget.")
    lazy val assembleArtifact = SettingKey[Boolean]("assembleArtifact", "Whether the artifact goes into the jar.")
  }
  import AssemblyKeys._

  /** Picks, for one path, the file that goes into the jar from the copies that several bases hold. */
  trait MergeStrategy {
    def apply(path: String, copies: Seq[File]): File
  }

  object MergeStrategy {
    val first: MergeStrategy = (_, copies) => copies.head
  }

  // Keeps one copy where all copies are the same, or the first copy of a file under META-INF (the
  // notices and lists that each jar carries), and fails where the copies of any other path differ.
  private val deduplicate: MergeStrategy = (path, copies) =>
    if (path.startsWith("META-INF/") || copies.map(f => Hash.toHex(Hash(f))).distinct.size == 1) copies.head
    else sys.error("assembly: different copies of " + path + ": " + copies.mkString(", "))

  lazy val assemblySettings: Seq[Setting[_]] = Seq(
    excludedFiles in assembly := { (bases: Seq[File]) => Nil },
    mergeStrategy in assembly := { (path: String) => deduplicate },
    defaultJarName in assembly := name.value + "-assembly-" + version.value + ".jar",
    test in assembly := (test in Test).value,
    assembleArtifact in packageSrc := true,
    assembly := {
      (test in assembly).value
      val unpacked = streams.value.cacheDirectory / "unpacked"
      IO.delete(unpacked)
      // packageSrc runs only when its artifact goes into the jar.
      val sources = Def.taskIf {
        if ((assembleArtifact in packageSrc).value) Seq((packageSrc in Compile).value) else Nil
      }.value
      val artifacts = (fullClasspath in Runtime).value.files ++ sources
      val bases = artifacts.zipWithIndex collect {
        case (dir, _) if dir.isDirectory => dir
        case (jar, i) if jar.isFile =>
          val base = unpacked / (i + "-" + jar.getName)
          IO.unzip(jar, base)
          base
      }
      val excluded = (excludedFiles in assembly).value(bases).toSet
      val copies = for {
        base <- bases
        (file, path) <- Path.allSubpaths(base) if file.isFile && !excluded(file)
      } yield (file, path)
      val strategy = (mergeStrategy in assembly).value
      val mappings = copies.groupBy(_._2).toSeq.sortBy(_._1) map {
        case (path, Seq((file, _))) => (file, path)
        case (path, held) => (strategy(path)(path, held.map(_._1)), path)
      }
      val jar = (crossTarget.value / (defaultJarName in assembly).value).getCanonicalFile
      IO.zip(mappings, jar, None)
      streams.value.log.info("Assembled " + jar)
      jar
    }
  )
}
