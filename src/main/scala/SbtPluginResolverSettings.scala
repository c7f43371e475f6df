/*
 * Appends a resolver named sbt-plugin-releases that reads the remote repository with Ivy-style
 * path patterns.
 */
import sbt._
import Keys._
import java.net.URL

object SbtPluginResolverSettingsModule
{
  def sbtdef = resolvers += Resolver.url("sbt-plugin-releases", new URL("https://scalasbt.artifactoryonline.com/scalasbt/sbt-plugin-releases/"))(Resolver.ivyStylePatterns)
}
