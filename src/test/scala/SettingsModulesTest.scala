/*
 * Checks each settings module by appending it to a small fixed build and resolving the result for
 * one project, `p`, with sbt's settings engine. `resolved` builds the settings and `get` reads a
 * value from them. `dependencies` lists the keys that a compiled setting reads. The implicit
 * delegates, scope-local and display values must be in scope for `Project.transform`, `Def.make`
 * and `Def.compiled`.
 */
import java.nio.file.Files

import org.junit.Assert._
import org.junit.Test
import sbt._
import Keys._
import sbtassembly.Plugin._
import AssemblyKeys._

// Each test evaluates modules' settings with sbt's own settings engine, resolved to one project.
class SettingsModulesTest {
  val ref = ProjectRef(uri("file:/p/"), "p")
  /**
   * Every key is read at this project scope, with no config, task or extra axis selected.
   */
  val scope = Scope(Select(ref), Zero, Zero, Zero)
  // What the build around the modules defines, for the keys that they and the assembly read.
  val build: Seq[Setting[_]] = Seq(name := "p", version := "1.0", libraryDependencies := Nil,
    resolvers := Nil, scalaBinaryVersion := "2.12", sbtBinaryVersion := "1.0", crossTarget := file("t"),
    test in sbt.Test := {}, fullClasspath in Runtime := Nil, packageSrc in Compile := file("s.jar"), streams := null)

  implicit val delegates: Scope => Seq[Scope] =
    // Lookup tries the scope itself, then the scope with no task, then the scope with no config
    // and no task, so `excludedFiles in assembly` can fall back to a project-wide value.
    s => Seq(s, s.copy(task = Zero), s.copy(config = Zero, task = Zero)).distinct
  /**
   * No settings are added per scope, so only the build and the modules define values.
   */
  implicit val scopeLocal: Def.ScopeLocal = _ => Nil
  implicit val display: Show[ScopedKey[_]] = Def.showFullKey

  /**
   * Modules come after the build, so their `:=` replaces the build's value for the same key; every
   * build URI resolves to the root project `p`.
   */
  def resolved(modules: Seq[Setting[_]]) =
    Project.transform(Scope.resolveScope(scope, ref.build, _ => "p"), build ++ modules)

  /**
   * Fills the key's This axes from `scope` and keeps any axis the key selects itself.
   */
  def inProject(key: Scoped): ScopedKey[_] = Def.ScopedKey(Scope.replaceThis(scope)(key.scope), key.key)

  def get[T](modules: Seq[Setting[_]], key: SettingKey[T]): T =
    // Throws `NoSuchElementException` when nothing defines the key.
    Def.make(resolved(modules)).get(inProject(key).scope, key.key).get

  def dependencies(modules: Seq[Setting[_]], key: Scoped): Set[ScopedKey[_]] =
    // With `actual = true`, the keys listed are the ones found after delegation, not the ones
    // written in the setting.
    Def.compiled(resolved(modules), actual = true).apply(inProject(key)).dependencies.toSet

  @Test def declaresLibraryDependencies(): Unit = {
    val deps = get(Seq(AntLibrarySettingsModule.sbtdef, Kiama120SettingsModule.sbtdef, Kiama290TestSettingsModule.sbtdef,
      Log4jApiLibrarySettingsModule.sbtdef, Log4jCoreLibrarySettingsModule.sbtdef, Sat4jDependencySettingsModule.sbtdef),
      libraryDependencies)
    assertEquals(Seq("org.apache.ant:ant:1.8.2", "com.googlecode.kiama:kiama_2.12:1.2.0",
      "com.googlecode:kiama_2.9.0:1.1.0:test", "org.apache.logging.log4j:log4j-api:2.0-beta4",
      "org.apache.logging.log4j:log4j-core:2.0-beta4", "org.sat4j:org.sat4j.core:2.3.1"),
      deps.map(CrossVersion("2.12.20", "2.12")).map(_.toString))
  }

  @Test def declaresSbtPluginsForTheBuildsVersions(): Unit = {
    val plugins = get(Seq(AssemblyPluginSettingsModule.sbtdef, IdeaPluginSettingsModule.sbtdef,
      PgpPluginSettingsModule.sbtdef), libraryDependencies)
    assertEquals(Seq("sbt-assembly", "sbt-idea", "sbt-pgp"), plugins.map(_.name))
    // The attributes come from the build's `sbtBinaryVersion` "1.0" and `scalaBinaryVersion`
    // "2.12".
    for (p <- plugins) assertEquals(Map("e:sbtVersion" -> "1.0", "e:scalaVersion" -> "2.12"), p.extraAttributes)
  }

  @Test def addsSxrCompilerPlugin(): Unit = {
    // The pattern throws `MatchError` unless the module yields exactly one dependency.
    val Seq(sxr) = get(Seq(SxrCompilerPluginSettingsModule.sbtdef), libraryDependencies)
    assertEquals("org.scala-tools.sxr:sxr_2.9.0:0.2.7:plugin->default(compile)", sxr.toString)
  }

  @Test def addsIvyStyleSbtPluginResolver(): Unit = {
    val Seq(repo: URLRepository) = get(Seq(SbtPluginResolverSettingsModule.sbtdef), resolvers)
    assertEquals("sbt-plugin-releases", repo.name)
    assertEquals(Seq("https://scalasbt.artifactoryonline.com/scalasbt/sbt-plugin-releases/" + Resolver.localBasePattern),
      repo.patterns.ivyPatterns)
  }

  @Test def enablesAssembly(): Unit =
    assertTrue(Def.make(resolved(AssemblySettingsModule.sbtdef)).get(scope, assembly.key).isDefined)

  @Test def excludesSignatureFilesAndManifests(): Unit = {
    val dir = Files.createTempDirectory("bases").toFile
    // Indexes 0, 1, 5, 6 and 7 must be excluded; `LICENSE`, `sub/X.RSA`, which sits one directory
    // deeper, and `Y.class` must be kept.
    val paths = Seq("a/META-INF/FOO.RSA", "a/META-INF/foo.rsa.txt", "a/META-INF/LICENSE", "a/META-INF/sub/X.RSA",
      "a/x/Y.class", "b/META-INF/BAR.DSA", "b/META-INF/BAZ.SF", "b/META-INF/MANIFEST.MF")
    for (p <- paths) IO.touch(dir / p)
    for (module <- Seq(ExcludedMetaFiles.sbtdef, ExcludeSignatureFiles1Setting.sbtdef)) {
      val excluded = get(Seq(module), excludedFiles in assembly)(Seq(dir / "a", dir / "b"))
      assertEquals(Set(0, 1, 5, 6, 7).map(i => dir / paths(i)), excluded.toSet)
    }
    IO.delete(dir)
  }

  @Test def keepsFirstFusesourceCopy(): Unit = {
    val default = get(assemblySettings, mergeStrategy in assembly)
    val merged = get(assemblySettings :+ MergeStrategySettingsModule.sbtdef, mergeStrategy in assembly)
    // `assertSame` checks identity, so the module must return `MergeStrategy.first` itself for the
    // fusesource path.
    assertSame(MergeStrategy.first, merged("org/fusesource/jansi/Ansi.class"))
    assertSame(default("a/B.class"), merged("a/B.class"))
    assertNotSame(MergeStrategy.first, merged("a/B.class"))
  }

  @Test def leavesSourcesOut(): Unit =
    assertFalse(get(assemblySettings :+ PackageSrcSettingsModule.sbtdef, assembleArtifact in packageSrc))

  @Test def assemblesWithoutTests(): Unit =
    // By default `test in assembly` reads `test in sbt.Test`, so this passes only if the module
    // removes that dependency.
    assertFalse(dependencies(assemblySettings :+ TestAssemblySettingsModule.sbtdef, test in assembly)
      .contains(inProject(test in sbt.Test)))

  @Test def namesTheJar(): Unit =
    for (module <- Seq(JarNameSettingsModule.sbtdef, TypeChefJarNameSettingsModule.sbtdef))
      // The path is relative to `crossTarget`, and "1.0" comes from the build's `version`.
      assertEquals("../../TypeChef-1.0.jar", get(assemblySettings :+ module, defaultJarName in assembly))
}
