// Stands in for the device's dex listing: under Robolectric there is no classes.dex, so ARouter's scan reads the class path.
package com.pelnevel.android.host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/** Makes DexFile.entries() list the classes of the class-path directories (target/classes etc.). */
@Implements(DexFile.class)
public class ClasspathDexFileShadow extends ShadowDexFile {
    /**
     * Unlike Android's DexFile, this ignores its own file and lists classes from class-path
     * directories only, never jars.
     */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Paths.get(e);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                names.addAll(s.map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList()));
            }
        }
        return Collections.enumeration(names);
    }
}
