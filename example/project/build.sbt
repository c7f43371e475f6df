// The modules and the assembly stand-in are this build's definition.
Compile / unmanagedSourceDirectories ++= Seq("src/main/scala", "stubs").map(baseDirectory.value / "../.." / _)
